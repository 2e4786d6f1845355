/*
 * Checks the Analytics calls through the hits they write. TestSupport reads them back from the log
 * under Tracker.TAG and matches them by Measurement Protocol fields: &t hit type, &tid tracking
 * id, &ec/&ea/&el category, action and label, and &cs/&cm/&cn campaign source, medium and name.
 * The tests cover the crash handler that StartSdk installs, the static event helpers, the
 * install-referrer broadcast, and the Facebook deferred link, which arrives on a background
 * thread.
 */
package com.dorbetor.intecom.vtc.tracking;

import static com.dorbetor.intecom.vtc.TestSupport.hits;
import static com.dorbetor.intecom.vtc.TestSupport.hitsWith;
import static com.dorbetor.intecom.vtc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorbetor.intecom.vtc.Main;
import com.facebook.applinks.AppLinkData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Analytics through the application class that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private Activity activity;

    @Before
    public void startActivity() {
        // A plain Activity is enough as the context the helpers need.
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void startSdkReportsACrashThenPassesItOn() {
        // The earlier default handler is saved and restored in finally, so later tests don't
        // inherit the SDK's handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passedOn = new Throwable[1];
        // Installed before StartSdk so it is the handler the SDK finds and passes crashes on to;
        // it records the throwable instead of ending the process.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn[0] = throwable);
        try {
            Main.StartSdk(activity, "UA-1-1");
            IllegalStateException crash = new IllegalStateException("crash");
            // Calls the newly installed default handler directly instead of throwing, so the test
            // thread keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // One exception hit under this tracking id, and the very same throwable handed on to
            // the earlier handler.
            assertEquals(1, hitsWith("&tid=UA-1-1", "&t=exception").size());
            assertSame(crash, passedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void eventCallsWriteCategoryActionAndLabel() {
        // Each helper writes one hit; the assertions below find each by its category, action and
        // label.
        AnalyticsApplication.AnalyticsStopAppEvent(activity, "UA-1-1");
        AnalyticsApplication.AnalyticsClickButtonEvent(activity, "btn_Play");
        AnalyticsApplication.AnalyticsLoginEvent(activity, "player1");
        AnalyticsApplication.AnalyticsRegisterEvent(activity, "player2");
        AnalyticsApplication.AnalyticsUTMEvent(activity, "utm_source", "google");

        assertEquals(1, hitsWith("&ec=inappEvent", "&ea=closeApp").size());
        assertEquals(1, hitsWith("&ec=inappEvent", "&ea=Click", "&el=btn_Play").size());
        assertEquals(1, hitsWith("&ec=Authen", "&ea=Login", "&el=player1").size());
        assertEquals(1, hitsWith("&ec=Authen", "&ea=Register", "&el=player2").size());
        assertEquals(1, hitsWith("&ec=Tracking", "&ea=utm_source", "&el=google").size());
    }

    @Test
    public void installReferrerBroadcastSendsACampaignHit() {
        Context application = RuntimeEnvironment.getApplication();
        Intent other = new Intent("com.example.OTHER").putExtra("referrer", "utm_source=google");
        // An intent with another action must give no hit, even when it carries a referrer extra.
        new InstallReferrerReceiver().onReceive(application, other);
        assertEquals(0, hits().size());

        // Sent through the application so the receiver the manifest registers is used; idling the
        // main looper then delivers it.
        application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=launch%20day"));
        shadowOf(Looper.getMainLooper()).idle();
        // The referrer is URL-decoded, so launch%20day arrives as the campaign name "launch day";
        // this path files the hit under Campaign_Google.
        assertEquals(1, hitsWith("&ec=Campaign_Google", "&cs=google", "&cm=cpc", "&cn=launch day").size());
    }

    @Test
    public void deferredFacebookLinkSendsACampaignHit() throws Exception {
        // The AppLinkData used in tests reads its deferred link from this system property; it is
        // cleared in finally so other tests see none.
        System.setProperty(AppLinkData.PROPERTY, "https://game.example/open?utm_source=facebook&utm_campaign=invite");
        try {
            InstallReferrerReceiver.FacebookUrlReceiver(RuntimeEnvironment.getApplication());
            // The link is delivered on a background thread, so the hit is polled with waitFor;
            // source and campaign come from the link's query.
            assertTrue(waitFor(() -> hitsWith("&ec=Campaign_Facebook", "&cs=facebook", "&cn=invite").size() == 1));
        } finally {
            System.clearProperty(AppLinkData.PROPERTY);
        }
    }
}
