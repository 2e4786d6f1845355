package com.google.android.gms.analytics;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (a working replacement; the service is not served
 * here): one per process, with one client id that every tracker it makes sends.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    /**
     * New each launch; the library's client id persists.
     */
    private final String clientId = UUID.randomUUID().toString();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId, clientId);
    }
}
