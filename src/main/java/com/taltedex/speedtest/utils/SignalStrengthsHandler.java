/*
 * Keeps one shared instance that subscribes each SIM's TelephonyManager to signal-strength updates
 * through a SimSignalStateListener and passes every reading to the registered listeners. Listening
 * starts when the first listener is added and stops only in release, which also drops the instance
 * so that getInstance builds a fresh one. The second manager may be null, and each use of it
 * checks for that.
 */
package com.taltedex.speedtest.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The signal of SIM 1 (the default TelephonyManager) and SIM 2 (the manager TelephonyUtils finds
 * for the other subscription), in dBm, for the listeners on the main thread.
 */
public class SignalStrengthsHandler {

    public enum SimCard {
        SIM_CARD_1, SIM_CARD_2
    }

    public interface SignalListener {
        void onSimSignalChanged(SimCard simCard, int dBm);

        void onSimExistChanged(boolean isSim1Exist, boolean isSim2Exist);
    }

    private static SignalStrengthsHandler instance;

    private final TelephonyManager sim1Manager;
    private final TelephonyManager sim2Manager;
    private final SimSignalStateListener sim1Listener = new SimSignalStateListener(this, SimCard.SIM_CARD_1);
    private final SimSignalStateListener sim2Listener = new SimSignalStateListener(this, SimCard.SIM_CARD_2);
    private final List<SignalListener> listeners = new ArrayList<>();

    private SignalStrengthsHandler(Context context) {
        sim1Manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sim2Manager = TelephonyUtils.getTelephonyManagerForSubscription(context, sim1Manager);
    }

    public static synchronized SignalStrengthsHandler getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared instance
            // does not hold on to an activity.
            instance = new SignalStrengthsHandler(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The first listener starts the listening; each new one is told at once which SIMs exist.
     */
    public void addListener(SignalListener listener) {
        // Checked before adding, so listen runs only when the list goes from empty to one; adding
        // A and then B subscribes once.
        if (listeners.isEmpty()) {
            sim1Manager.listen(sim1Listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            if (sim2Manager != null) {
                sim2Manager.listen(sim2Listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Runs even for a listener already present, so adding it again refreshes its view of which
        // SIMs are ready.
        listener.onSimExistChanged(isReady(sim1Manager), isReady(sim2Manager));
    }

    public void removeListener(SignalListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops listening; the next getInstance finds the SIMs again.
     */
    public void release() {
        sim1Manager.listen(sim1Listener, PhoneStateListener.LISTEN_NONE);
        if (sim2Manager != null) {
            sim2Manager.listen(sim2Listener, PhoneStateListener.LISTEN_NONE);
        }
        listeners.clear();
        // Cleared under the class lock that getInstance holds, so a concurrent getInstance sees
        // either the old instance or none.
        synchronized (SignalStrengthsHandler.class) {
            instance = null;
        }
    }

    void dispatchSignal(SimCard simCard, int dBm) {
        // Iterates over a copy so a listener may add or remove listeners from inside its callback.
        for (SignalListener listener : new ArrayList<>(listeners)) {
            listener.onSimSignalChanged(simCard, dBm);
        }
    }

    private static boolean isReady(TelephonyManager manager) {
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
