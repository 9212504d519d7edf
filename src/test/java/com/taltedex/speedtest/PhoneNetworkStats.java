package com.taltedex.speedtest;

import android.content.Context;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The phone's network statistics service, which Robolectric lacks, answering the real
 * NetworkStatsManager with the bytes a test gives: the device's, and each app's, received and sent
 * on mobile or Wi-Fi, whatever the period asked.
 */
class PhoneNetworkStats implements InvocationHandler {

    final Map<String, long[]> bytes = new HashMap<>();

    static PhoneNetworkStats install() {
        PhoneNetworkStats stats = new PhoneNetworkStats();
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                (INetworkStatsService) Proxy.newProxyInstance(INetworkStatsService.class.getClassLoader(),
                        new Class<?>[]{INetworkStatsService.class}, stats));
        return stats;
    }

    /**
     * uid -1 is the whole device.
     */
    PhoneNetworkStats set(boolean wifi, int uid, long rx, long tx) {
        bytes.put(wifi + "/" + uid, new long[]{rx, tx});
        return this;
    }

    private long[] of(NetworkTemplate template, int uid) {
        long[] value = bytes.get((template.getMatchRule() == NetworkTemplate.MATCH_WIFI) + "/" + uid);
        return value == null ? new long[2] : value;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "openSession":
            case "openSessionForUsageStats":
                return Proxy.newProxyInstance(INetworkStatsSession.class.getClassLoader(),
                        new Class<?>[]{INetworkStatsSession.class}, this);
            case "getDeviceSummaryForNetwork": {
                long[] device = of((NetworkTemplate) args[0], -1);
                return new NetworkStats(0, 1).insertEntry(null, device[0], 1, device[1], 1);
            }
            case "getHistoryIntervalForUid": {
                long[] app = of((NetworkTemplate) args[0], (Integer) args[1]);
                long start = (Long) args[5];
                NetworkStatsHistory history = new NetworkStatsHistory(60 * 60 * 1000L);
                history.recordData(start, start + 1, app[0], app[1]);
                return history;
            }
            case "getRelevantUids":
                return new int[0];
            default:
                if (method.getReturnType() == boolean.class) {
                    return false;
                }
                return method.getReturnType() == int.class ? (Object) 0 : null;
        }
    }
}
