/*
 * Orders AppTraffic entries by traffic, largest first; for example, entries with 300 and 100 sort
 * as 300, 100. If either entry is null, the pair counts as equal.
 */
package com.taltedex.speedtest.fragment;

import java.util.Comparator;

import com.taltedex.speedtest.entities.AppTraffic;

class TrafficInfoComparator implements Comparator<AppTraffic> {

    final TrafficMessageHandler handler;

    TrafficInfoComparator(TrafficMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(AppTraffic left, AppTraffic right) {
        if (left != null && right != null) {
            if (left.getTraffic() > right.getTraffic()) {
                return -1;
            } else if (left.getTraffic() < right.getTraffic()) {
                return 1;
            } else if (left.getTraffic() == right.getTraffic()) {
                return 0;
            }
        }
        // This is reached only when one side is null, and it returns "equal", so a null keeps its
        // relative place in a stable sort.
        return 0;
    }
}
