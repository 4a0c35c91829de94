/*
 * Common event-logging contract that the HMS and Firebase trackers implement and AnalyticsFacade
 * chooses between.
 */
package com.galtero.app.android.utilities;

import java.util.Map;

public interface AnalyticsTracker {
    void logEvent(String name);
    void logEvent(String name, Map<String, String> properties);
}
