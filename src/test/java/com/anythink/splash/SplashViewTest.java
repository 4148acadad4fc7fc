/*
 * Tests SplashView through a SilentSplashAdapter. load() wires the recording listener and the
 * container, starts the adapter's load and idles the main looper, so loadSplashAd has run and
 * adapter.listener is set. Each test then raises the adapter's events by hand and checks what
 * reaches the app listener.
 */
package com.anythink.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.common.tracking.TrackingInfo;
import com.anythink.core.entity.ErrorFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The rules of the load handler that shows a placement's splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final RecordingSplashListener listener = new RecordingSplashListener();
    private final SplashView splashView = new SplashView(activity);
    private final SilentSplashAdapter adapter = new SilentSplashAdapter();

    @Before
    public void load() {
        splashView.adListener = listener;
        splashView.setContainer(container);
        // AdLoadHandler.loadNext also gives an adapter its tracking info before startAdapterLoad;
        // this keeps that order.
        adapter.setTrackingInfo(new TrackingInfo());
        // No strategy and an empty local map: the adapter is loaded directly.
        splashView.startAdapterLoad(adapter, null, Map.of());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dismissIsHandledOnce() {
        adapter.listener.onSplashAdLoaded(adapter);
        adapter.listener.onSplashAdDismiss(adapter);
        // The second dismiss is dropped: one dismiss event and one clean.
        adapter.listener.onSplashAdDismiss(adapter);
        assertEquals(List.of("dismiss"), listener.events);
        assertEquals(1, adapter.cleaned);
    }

    @Test
    public void nothingReachesTheListenerAfterDestroy() {
        // Destroyed before any event, so the show, click and dismiss that follow are all dropped.
        splashView.destroy();
        adapter.listener.onSplashAdShow(adapter);
        adapter.listener.onSplashAdClicked(adapter);
        adapter.listener.onSplashAdDismiss(adapter);
        assertEquals(List.of(), listener.events);
    }

    @Test
    public void aFailureHidesTheContainer() {
        splashView.notifyFailed(ErrorFactory.create(ErrorFactory.NO_FILL, "", ""));
        // The failure's effects run on the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        // ErrorFactory.NO_FILL reaches the listener as code 4001.
        assertEquals(List.of("no ad 4001"), listener.events);
    }
}
