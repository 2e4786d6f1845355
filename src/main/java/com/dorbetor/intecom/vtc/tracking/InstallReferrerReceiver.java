/*
 * Forwards campaign URLs to AnalyticsApplication.sendURLGA from two sources: Play Store install
 * referrer broadcasts and deferred Facebook app links. Each source is sent with its own event
 * name. Exceptions on both paths are caught and not rethrown.
 */
package com.dorbetor.intecom.vtc.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.applinks.AppLinkData;

public class InstallReferrerReceiver extends BroadcastReceiver {

  private static final String TAG = InstallReferrerReceiver.class.getSimpleName();
  private String link = "http://203.0.113.10/api/tracking";
  @Override
  public final void onReceive(Context context, Intent intent) {
    try {
      if (null != intent) {
       // A null action throws here, and the catch below absorbs it.
       if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
          String rawReferrer = intent.getStringExtra("referrer");
          Log.d("LogCats", "rawReferrer : " + rawReferrer);
          // If the broadcast carries no referrer extra, nothing is sent.
          if (rawReferrer != null) {
            AnalyticsApplication.sendURLGA(context, rawReferrer, "Campaign_Google");
          }
       }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Fetches deferred Facebook app link data and reports its target URI as a campaign.
   * @param mContext Context
   */
  public static void FacebookUrlReceiver(final Context mContext) {
    // Exceptions thrown while starting the fetch are silently ignored.
    try {
      // The handler runs later with the fetch result. Null link data or a null target URI sends
      // nothing.
      AppLinkData.fetchDeferredAppLinkData(mContext.getApplicationContext(), new AppLinkData.CompletionHandler() {

        @Override
        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
          Log.d("LogCats", "status :" + "TEST");
          if (appLinkData != null) {
            Uri uri = appLinkData.getTargetUri();                                                       //get data
            Log.d("LogCats", "status : " + uri);
            if (uri != null){
              AnalyticsApplication.sendURLGA(mContext, uri.toString(), "Campaign_Facebook");
            }
          }
        }
      });

    } catch (Exception e) {

    }
  }

}
