/*
 * Sends Google Analytics event hits through one lazily created tracker per application instance.
 * Each static helper casts the given context's application to this class, gets the tracker from
 * getDefaultTracker, and sends an event built with HitBuilders. Static fields hold a tracking ID
 * and the last category and action. The click, login, register and UTM helpers write those fields
 * and then read them back. Whichever call first creates the tracker fixes its ID for the rest of
 * the process.
 */
package com.dorbetor.intecom.vtc.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorbetor.intecom.vtc.common.VTCString;

public class AnalyticsApplication extends Application {

  /**
   * Null until the first getDefaultTracker call, then reused by every later call.
   */
  private Tracker mTracker;
  /**
   * Read by the click, login, register and UTM helpers. It stays empty until setsIDGa runs, and it
   * only takes effect if one of those helpers is the first to create the tracker.
   */
  private static String sIDGa = "";
  /**
   * Overwritten by each event helper before sending, so it holds the category of the most recent
   * event.
   */
  private static String scategory = "";
  private static String saction = "";
  private static String slabel = "";

  /**
   * @return GA tracking ID
   */
  public static String getsIDGa() {
    return sIDGa;
  }

  /**
   * @return category
   */
  public static String getScategory() {
    return scategory;
  }

  /**
   * @return action
   */
  public static String getSaction() {
    return saction;
  }

  /**
   * @return label
   */
  public static String getSlabel() {
    return slabel;
  }

  /**
   * @param id  ID
   */
  public static void setsIDGa(String id) {
    AnalyticsApplication.sIDGa = id;
  }

  /**
   * @param category String category
   */
  public static void setScategory(String category) {
    AnalyticsApplication.scategory = category;
  }

  /**
   * @param action String action
   */
  public static void setSaction(String action) {
    AnalyticsApplication.saction = action;
  }

  /**
   * @param label String label
   */
  public static void setSlabel(String label) {
    AnalyticsApplication.slabel = label;
  }


  @Override
  public void onCreate() {
    super.onCreate();
  }

  /**
   * check_Tracker_Analytic_GA
   * @param mContext Context
   * @param ID String ID
   * @return Tracker
   */
  synchronized public Tracker getDefaultTracker(Context mContext, String ID) {
    // Only the first call's ID is used. If the first call passes ID A and a later call passes ID
    // B, both return the tracker built for A.
    if (mTracker == null) {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
      mTracker = analytics.newTracker(ID);
      // These options are set once, when the tracker is created, and apply to every hit sent
      // through it.
      mTracker.enableExceptionReporting(true);
      mTracker.enableAdvertisingIdCollection(true);
      mTracker.enableAutoActivityTracking(true);
    }

    return mTracker;
  }

  /**
   * Sends a campaign event built from the given URL
   * @param mContext Context
   * @param url String url
   * @param nameEvent String
   */
  public static void sendURLGA(Context mContext, String url, String nameEvent){
    // Throws ClassCastException unless the application declared for the app is this class or a
    // subclass of it.
    AnalyticsApplication application = (AnalyticsApplication) mContext.getApplicationContext();
    Tracker mTracker = application.getDefaultTracker(mContext, VTCString.GA_ID);
    // The category is the caller's event name and the campaign fields are parsed from the URL. No
    // action or label is set.
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(nameEvent).setCampaignParamsFromUrl(url).build()
    );
  }

  /**
   * CheckEvetntStart_App
   * @param mActivity Activity
   * @param gaID String
   */
  public static void AnalyticsStartAppEvent(Activity mActivity, String gaID) {
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    Tracker mTracker = application.getDefaultTracker(mActivity, gaID);
    // Fixed category and action with no label. The caller's gaID only matters if this call creates
    // the tracker.
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("inappEvent").setAction("firstOpen")
            .build());
  }

  /**
   * CheckEvetntStop_App
   * @param mActivity Activity
   * @param gaID String
   */
  public static void AnalyticsStopAppEvent(Activity mActivity, String gaID) {
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    Tracker mTracker = application.getDefaultTracker(mActivity, gaID);
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("inappEvent").setAction("closeApp")
            .build());
  }

  /**
   * CheckEvetntClick_Button_App
   * @param mActivity Activity
   * @param slabel String
   */
  public static void AnalyticsClickButtonEvent(Activity mActivity, String slabel) {
     // The label parameter shadows the static slabel field, so that field is never updated here.
     // Category and action go through the static fields and are read back below.
     setScategory("inappEvent");
     setSaction("Click");
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    // Uses the static ID, not a parameter, so the tracker must already exist or setsIDGa must have
    // been called.
    Tracker mTracker = application.getDefaultTracker(mActivity, getsIDGa());
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getScategory()).setAction(getSaction()).setLabel(slabel)
            .build());
  }

  /**
   * Login event
   * @param mActivity Activity
   * @param slabel String
   */
  public static void AnalyticsLoginEvent(Activity mActivity, String slabel) {
    setScategory("Authen");
    setSaction("Login");
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    Tracker mTracker = application.getDefaultTracker(mActivity, getsIDGa());
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getScategory()).setAction(getSaction()).setLabel(slabel)
            .build());
  }

  /**
   * Register event
   * @param mActivity Activity
   * @param slabel String
   */
  public static void AnalyticsRegisterEvent(Activity mActivity, String slabel) {
    setScategory("Authen");
    setSaction("Register");
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    Tracker mTracker = application.getDefaultTracker(mActivity, getsIDGa());
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getScategory()).setAction(getSaction()).setLabel(slabel)
            .build());
  }

  /**
   * Tracking (UTM) event
   * @param mActivity Activity
   * @param sAction String
   * @param slabel String
   */
  public static void AnalyticsUTMEvent(Activity mActivity, String sAction, String slabel) {
    // Only the category is stored. The action is passed straight to the builder, so saction keeps
    // whatever value an earlier helper wrote.
    setScategory("Tracking");
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    Tracker mTracker = application.getDefaultTracker(mActivity, getsIDGa());
    mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getScategory()).setAction(sAction).setLabel(slabel)
            .build());
  }

  /**
   * CheckEvetntUncaughtExceptions_App
   * @param mActivity Activity
   * @param gaID String
   */
  public static void AnalyticsUncaughtExceptionsEvent(Activity mActivity, String gaID ) {
    AnalyticsApplication application = (AnalyticsApplication) mActivity.getApplication();
    Tracker mTracker = application.getDefaultTracker(mActivity, gaID);
    // The reporter wraps the handler that is installed at this moment and passes exceptions on to
    // it after reporting. Each call therefore adds one more layer around the current handler.
    Thread.UncaughtExceptionHandler myHandler =
            new ExceptionReporter(mTracker, // Currently used Tracker.
                    Thread.getDefaultUncaughtExceptionHandler(), mActivity);
    Thread.setDefaultUncaughtExceptionHandler(myHandler);
  }
}
