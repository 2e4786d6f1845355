package com.facebook;

import android.content.Context;

/**
 * Stand-in for Facebook's FacebookSdk (a plain stand-in: Facebook's services cannot be reached).
 */
public class FacebookSdk {
    private static Context applicationContext;
    private static String applicationId;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
