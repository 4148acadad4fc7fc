/*
 * Turns each SplashAdListener callback into a short string in events, in call order, so tests
 * compare one list. A no-ad error keeps only its code, e.g. "no ad 2002".
 */
package com.anythink.splash;

import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;
import com.anythink.splash.listener.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

/** Records what a splash load tells the app. */
public class RecordingSplashListener implements SplashAdListener {
    /**
     * Each test builds its own listener, so one test's events never mix with another's.
     */
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onNoAdError(AdError adError) {
        events.add("no ad " + adError.a());
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        events.add("show");
    }

    @Override
    public void onAdClick(AdInfo adInfo) {
        events.add("click");
    }

    @Override
    public void onAdDismiss(AdInfo adInfo) {
        events.add("dismiss");
    }
}
