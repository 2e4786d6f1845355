/*
 * Launches the example host activity and checks both halves of its start: a single first-open
 * Analytics event carrying its tracking id, and Login started for result.
 */
package com.dorbetor.intecom.vtc.example;

import static com.dorbetor.intecom.vtc.TestSupport.hitsWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dorbetor.intecom.vtc.login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: the example game starts the SDK and opens Login. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {

    @Test
    public void startsSdkAndOpensLogin() {
        ExampleGame game = Robolectric.setupActivity(ExampleGame.class);

        // hitsWith matches whole fields, so exactly one hit must carry this id, category and
        // action together.
        assertEquals(1, hitsWith("&tid=" + ExampleGame.GA_ID, "&ec=inappEvent", "&ea=firstOpen").size());
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), started.intent.getComponent().getClassName());
        // Printing the hit shows its full field list when a run is inspected.
        System.out.println("Login opened; first-open hit: " + hitsWith("&ea=firstOpen").get(0));
    }
}
