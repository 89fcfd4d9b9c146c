// Stand-in for the app's analytics service, which this program does not rebuild: events go to the log.
package com.obvizo.v2.core.data.stats;

import com.obvizo.v2.core.common.utils.GBLog;

public class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String category, String action, String label) {
        GBLog.d("StatsManager", category + "/" + action + "/" + label);
    }
}
