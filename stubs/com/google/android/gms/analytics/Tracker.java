package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Analytics' Tracker (a working replacement): holds the tracking id (&tid) and
 * the client id (&cid), and writes each hit, merged with them, as one log line under the tag
 * "GoogleAnalytics".
 */
public class Tracker {
    public static final String TAG = "GoogleAnalytics";
    private final Map<String, String> fields = new HashMap<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(String trackingId, String clientId) {
        fields.put("&tid", trackingId);
        fields.put("&cid", clientId);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged = new TreeMap<>(fields);
        merged.putAll(hit);
        Log.i(TAG, "hit " + merged);
    }

    /**
     * Only stores the flag; the library's tracker installs an ExceptionReporter here.
     */
    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }
}
