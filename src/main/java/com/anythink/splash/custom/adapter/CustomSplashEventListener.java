/*
 * A network adapter reports its load and display through these callbacks. SplashAdapterLoader also
 * calls onSplashAdFailed itself, with code 2006, when loadSplashAd throws.
 */
package com.anythink.splash.custom.adapter;

import com.anythink.core.entity.AdError;

/**
 * Events a splash network adapter reports. Each one passes the adapter that raised it.
 */
public interface CustomSplashEventListener {
    void onSplashAdLoaded(SplashNetworkAdapter splashAd);

    void onSplashAdFailed(SplashNetworkAdapter splashAd, AdError adError);

    void onSplashAdShow(SplashNetworkAdapter splashAd);

    void onSplashAdClicked(SplashNetworkAdapter splashAd);

    void onSplashAdDismiss(SplashNetworkAdapter splashAd);
}
