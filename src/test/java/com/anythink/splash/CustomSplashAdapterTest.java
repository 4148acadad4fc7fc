/*
 * Tests CustomSplashAdapter.startLoad, which loads a splash from one AdSourceInfo naming an
 * adapter class. The placeholder adapter shows, loads, takes a click and dismisses. A class that
 * is no splash adapter, or doesn't exist, fails with 2002. A silent adapter fails with 2001 at ten
 * seconds, and its loader is destroyed. After release, no further event arrives.
 */
package com.anythink.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.entity.AdSourceInfo;
import com.anythink.network.placeholder.PlaceholderSplashAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** A splash loaded straight from one ad source. */
@RunWith(RobolectricTestRunner.class)
public class CustomSplashAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final RecordingSplashListener listener = new RecordingSplashListener();
    private final CustomSplashAdapter splash = new CustomSplashAdapter(activity, "direct");

    private void load(String className) {
        splash.startLoad(activity, container, new AdSourceInfo(className, "9", 66, "unit_9", 0.5), listener);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loadsShowsAndDismissesOnce() {
        load(PlaceholderSplashAdapter.class.getName());
        // The load stays pending until the main looper runs its posted work.
        assertTrue(splash.isAdLoading());
        idle(0);
        assertFalse(splash.isAdLoading());
        container.getChildAt(0).performClick();
        // Five seconds lets the delayed work after the click run, so the dismiss is recorded.
        idle(5);
        // The expected order has show ahead of loaded.
        assertEquals(List.of("show", "loaded", "click", "dismiss"), listener.events);
    }

    @Test
    public void aClassThatIsNoSplashAdapterIsRefused() {
        load(Object.class.getName());
        load("no.such.Adapter");
        // Both refusals end the load at once, leaving nothing loading.
        assertFalse(splash.isAdLoading());
        // Eleven seconds passes the ten-second point where the silent test times out, so no 2001
        // follows either refusal.
        idle(11);
        assertEquals(List.of("no ad 2002", "no ad 2002"), listener.events);
    }

    @Test
    public void anAdapterThatNeverAnswersTimesOut() {
        load(SilentSplashAdapter.class.getName());
        // Nothing arrives at nine seconds and 2001 arrives at ten, which puts the timeout between
        // them.
        idle(9);
        assertEquals(List.of(), listener.events);
        idle(1);
        assertEquals(List.of("no ad 2001"), listener.events);
        // loader is read from the same package; destroyed shows that the timeout also tears the
        // loader down.
        assertTrue(splash.loader.destroyed);
    }

    @Test
    public void nothingReachesTheListenerAfterRelease() {
        load(PlaceholderSplashAdapter.class.getName());
        idle(0);
        View placeholder = container.getChildAt(0);
        // Released after the load; the click and any delayed dismiss then reach no listener.
        splash.release();
        placeholder.performClick();
        idle(5);
        assertEquals(List.of("show", "loaded"), listener.events);
    }
}
