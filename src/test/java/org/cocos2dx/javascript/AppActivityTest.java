/*
 * Starts AppActivity under Robolectric, drives the script's RewardVideoManager calls and reads the
 * log back. Script calls logged under Cocos2dxJavascriptJavaBridge and revenue JSON logged under
 * SDKManager form a trace that is compared with the expected list. Ad settings come from the file
 * named by the system property ad.settings. serve writes that file, and defaultSettings clears the
 * property after each test and also mid-test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cleaer.cube.idle.puzzle.game.R;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The game's start and the script's ad calls, through AppActivity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Settings where the splash source has no network unit id and no other placement is named. */
    private static final String NO_FILL = "YOUR_SPLASH_PLACEMENT_ID=com.anythink.network.placeholder.PlaceholderSplashAdapter, 1001, 66, , 0.5\n";

    @After
    public void defaultSettings() {
        // Without the property the default settings apply again, which fill.
        System.clearProperty("ad.settings");
    }

    private static void serve(String settings) throws Exception {
        File file = File.createTempFile("ad_settings", ".properties");
        // The file is removed only when the JVM exits; the property keeps naming it until cleared.
        file.deleteOnExit();
        Files.writeString(file.toPath(), settings);
        System.setProperty("ad.settings", file.getPath());
    }

    private static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Six seconds of looper time runs the splash through to its end and the hot update call.
        idle(6);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean logged(String message) {
        // Exact match only, e.g. "playVideoAd not ready".
        return ShadowLog.getLogsForTag("RewardVideoManager").stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The scripts the game's script was called with and the revenue events, in order. */
    private static List<String> trace() throws JSONException {
        List<String> trace = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Cocos2dxJavascriptJavaBridge")) {
                trace.add(item.msg);
            } else if (item.tag.equals("SDKManager") && item.msg.startsWith("{")) {
                JSONObject event = new JSONObject(item.msg);
                // Each event becomes its name plus publisher_revenue, e.g. "TAADEvent 0.02"; an
                // event without that key throws JSONException.
                trace.add(event.getString("event") + " " + event.getJSONObject("properties").getString("publisher_revenue"));
            }
        }
        return trace;
    }

    /** Makes the script's call, lets the looper run and checks what the script and the log got. */
    private static void call(Runnable call, String... expected) throws JSONException {
        // Clearing first leaves only what this call logs, so the later checks look at this call
        // alone.
        ShadowLog.clear();
        call.run();
        idle(1);
        assertEquals(List.of(expected), trace());
    }

    @Test
    public void splashShownReportsItsRevenueThenStartsTheHotUpdate() throws Exception {
        AppActivity activity = start();
        // Both revenue events come before the hot update call.
        assertEquals(List.of("Topon_ilrd 0.0012345", "TAADEvent 0.0012345", "jsCallbackStartHotUpdate()"), trace());
        // After the splash, the container's parent is GONE.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.splash_ad_container).getParent()).getVisibility());
    }

    @Test
    public void splashWithNoFillStartsTheHotUpdateAlone() throws Exception {
        // The splash source has no network unit id, so the splash gets no fill and only the hot
        // update runs.
        serve(NO_FILL);
        start();
        assertEquals(List.of("jsCallbackStartHotUpdate()"), trace());
    }

    @Test
    public void scriptLoadsAndPlaysTheRewardedVideo() throws Exception {
        start();
        call(RewardVideoManager::playVideoAd);
        // Playing before any load logs "not ready" and calls no script.
        assertTrue(logged("playVideoAd not ready"));
        serve(NO_FILL);
        // With no placement named, the load fails and the script gets the code quoted, here 4001.
        call(RewardVideoManager::loadAd, "jsCallbackAdLoadError(\"4001\")");
        defaultSettings();
        call(RewardVideoManager::loadAd, "jsCallbackAdLoadFinish()");
        // A second load while an ad is ready still reports finish to the script.
        call(RewardVideoManager::loadAd, "jsCallbackAdLoadFinish()");
        // The log was cleared for that second call, so this shows it went through no SDK load
        // callback.
        assertFalse(logged("onRewardedVideoAdLoaded"));
        // Playing gives the revenue events, then the start, reward, success and close calls, in
        // that order.
        call(RewardVideoManager::playVideoAd, "Topon_ilrd 0.02", "TAADEvent 0.02", "jsCallbackAdDidStart()",
                "jsCallbackAdRewardVerify()", "jsCallbackAdDidSucceed()", "jsCallbackAdDidClose()");
    }

    @Test
    public void scriptLoadsAndPlaysTheInterstitial() throws Exception {
        start();
        call(RewardVideoManager::playFullVideoAd);
        assertTrue(logged("playFullVideoAd not ready"));
        serve(NO_FILL);
        call(RewardVideoManager::loadFullAd, "jsCallbackFullAdLoadError(\"4001\")");
        defaultSettings();
        call(RewardVideoManager::loadFullAd, "jsCallbackFullAdLoadFinish()");
        call(RewardVideoManager::loadFullAd, "jsCallbackFullAdLoadFinish()");
        assertFalse(logged("onInterstitialAdLoaded"));
        // The interstitial has no reward step: revenue, then start, finish and close.
        call(RewardVideoManager::playFullVideoAd, "Topon_ilrd 0.015", "TAADEvent 0.015", "jsCallbackFullAdStart()",
                "jsCallbackFullAdFinish()", "jsCallbackFullAdClose()");
    }

    @Test
    public void revenueIsWrittenWithoutGroupingOrExponentWhateverTheLocale() throws Exception {
        // formatDouble is private, so reflection reaches it; invoke passes null because the method
        // is static.
        Method formatDouble = RewardVideoManager.class.getDeclaredMethod("formatDouble", double.class);
        formatDouble.setAccessible(true);
        Locale locale = Locale.getDefault();
        // Germany's locale uses a comma for decimals and a dot for grouping, so a locale-bound
        // format would give "12.345,5".
        Locale.setDefault(Locale.GERMANY);
        try {
            // A tiny value is written out in full, not as 1.5E-5.
            assertEquals("0.000015", formatDouble.invoke(null, 1.5E-5));
            assertEquals("12345.5", formatDouble.invoke(null, 12345.5));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
