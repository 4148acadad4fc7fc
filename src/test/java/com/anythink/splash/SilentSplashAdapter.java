/*
 * A test splash adapter whose load only keeps the listener, so a test can raise events later or
 * let the load time out. It also counts clean calls.
 */
package com.anythink.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.splash.custom.adapter.CustomSplashEventListener;
import com.anythink.splash.custom.adapter.SplashNetworkAdapter;

import java.util.Map;

/** A network adapter that never answers by itself: the test raises its events through listener. */
public class SilentSplashAdapter extends SplashNetworkAdapter {
    CustomSplashEventListener listener;
    /**
     * SplashViewTest expects 1 here after two dismisses.
     */
    int cleaned;

    @Override
    public void loadSplashAd(Activity activity, ViewGroup container, View adView, Map<String, Object> localMap, CustomSplashEventListener listener) {
        this.listener = listener;
    }

    @Override
    public String getNetworkName() {
        return "Silent";
    }

    @Override
    public void clean() {
        cleaned++;
    }
}
