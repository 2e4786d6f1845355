/*
 * Starts analytics tracking for an activity. It stores the analytics ID in shared static fields,
 * asks the application for a tracker and records the tracker's client ID. It then sends the
 * app-start and uncaught-exception events.
 */
package com.dorbetor.intecom.vtc;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;
import com.dorbetor.intecom.vtc.common.VTCString;
import com.dorbetor.intecom.vtc.tracking.AnalyticsApplication;

public class Main {
    public static void StartSdk(Activity mActivity, String gaID) {
        VTCString.GA_ID = gaID;

        // The cast requires the activity's application class to be AnalyticsApplication; any other
        // application class throws ClassCastException here.
        AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
        Tracker mTracker = application.getDefaultTracker(mActivity, gaID);

        String clientId = mTracker.get("&cid");
        Log.d("Client ID", clientId);
        VTCString.CLIENT_ID = clientId;

        AnalyticsApplication.AnalyticsStartAppEvent(mActivity, VTCString.GA_ID);
        AnalyticsApplication.AnalyticsUncaughtExceptionsEvent(mActivity, VTCString.GA_ID);
    }

}
