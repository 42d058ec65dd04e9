// Stand-in for Google Analytics v3 (no analytics service here): a tracker that keeps what it is sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public void send(Map<String, String> params) {
        // Kept in memory, never sent to Analytics.
        sent.add(params);
    }
}
