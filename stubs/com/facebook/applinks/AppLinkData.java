package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for Facebook's AppLinkData (a plain stand-in: Facebook's deferred links cannot be
 * fetched). The deferred link is the one the system property "facebook.deferredAppLink" names;
 * with none set the answer is null. The answer comes on a background thread.
 */
public class AppLinkData {
    public static final String PROPERTY = "facebook.deferredAppLink";
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        // Reads a system property, whereas Facebook's version asks Facebook's servers for the
        // link.
        final String link = System.getProperty(PROPERTY);
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(Uri.parse(link)));
            }
        }).start();
    }
}
