package com.dorbetor.intecom.vtc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.analytics.Tracker;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Waits for background work and reads the Analytics hits that the runs wrote. */
public class TestSupport {

    /** Idles the main looper until the condition holds, for five seconds at most. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 10 ms make the five-second limit. Idling the main looper lets queued
        // onPostExecute calls run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a condition that turns true in the last round is still reported.
        return condition.call();
    }

    public static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.TAG)) {
            hits.add(item.msg);
        }
        return hits;
    }

    /** The hits holding every one of the given fields, such as "&ec=Authen". */
    public static List<String> hitsWith(String... fields) {
        List<String> found = new ArrayList<>();
        for (String hit : hits()) {
            boolean all = true;
            for (String field : fields) {
                // A field matches only when "," or "}" follows it, so "&ea=Login" does not also
                // match "&ea=LoginFacebook".
                all &= hit.contains(field + ",") || hit.contains(field + "}");
            }
            if (all) {
                found.add(hit);
            }
        }
        return found;
    }
}
