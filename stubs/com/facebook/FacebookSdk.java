package com.facebook;

import android.content.Context;

/**
 * Stand-in for Facebook's FacebookSdk (a plain stand-in: Facebook's services cannot be reached,
 * so there is nothing to set up).
 */
public class FacebookSdk {

    /**
     * Does nothing here; Facebook's sdkInitialize sets up the SDK.
     */
    public static void sdkInitialize(Context context) {
    }

    public static void setApplicationId(String id) {
    }
}
