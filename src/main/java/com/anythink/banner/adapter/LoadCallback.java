/*
 * Receives a banner load's outcome, success or an AdError, with its adapter.
 */
package com.anythink.banner.adapter;

import com.anythink.core.entity.AdError;

public interface LoadCallback {
    void onError(BannerAdapter bannerAdapter, AdError adError);

    void onLoaded(BannerAdapter bannerAdapter);
}
