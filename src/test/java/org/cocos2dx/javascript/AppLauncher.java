/*
 * A manual runner in the form of a test. It streams every log line to standard output and starts
 * AppActivity, then idles eleven seconds of looper time through the splash. Next it invokes each
 * named public static no-argument RewardVideoManager method by reflection, with one second of idle
 * after each.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the game's activity as the host does, prints the log, runs the main looper through the
 * splash, then makes the RewardVideoManager calls named in the system property calls, in order, as
 * the game's script does. Run it alone: mvn -q test -Dtest=AppLauncher -Dcalls=loadAd,playVideoAd
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        for (String call : System.getProperty("calls", "").split(",")) {
            // An empty property or a stray comma gives blank names, which are skipped.
            if (!call.trim().isEmpty()) {
                // A name that matches no such method throws NoSuchMethodException and ends the
                // run.
                RewardVideoManager.class.getMethod(call.trim()).invoke(null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
    }
}
