/*
 * onAdLoaded and onNoAdError report the load's outcome; show, click and dismiss carry the shown
 * ad's AdInfo.
 */
package com.anythink.splash.listener;

import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;

/**
 * What the app hears of one splash load.
 */
public interface SplashAdListener {
    void onAdLoaded();

    void onNoAdError(AdError adError);

    void onAdShow(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onAdDismiss(AdInfo adInfo);
}
