/*
 * Callbacks reporting a banner adapter's load, show and click to its owner.
 */
package com.anythink.banner.adapter;

public interface AdEventListener {
    void onAdLoaded(BannerAdapter bannerAdapter);

    void onAdShown(BannerAdapter bannerAdapter);

    void onAdClicked(BannerAdapter bannerAdapter);
}
