/*
 * Base for network banner adapters: subclasses implement loadBannerAd and report its outcome
 * through a LoadCallback, while show and click events go to the AdEventListener set here.
 */
package com.anythink.banner.adapter;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.base.BannerAdBase;
import com.anythink.core.entity.AdLoadExtra;

import java.util.Map;

public abstract class BannerAdapter extends BannerAdBase {
    public AdEventListener adEventListener;

    public LoadCallback loadCallback;

    public void setAdEventListener(AdEventListener bannerAdEventListener) {
        adEventListener = bannerAdEventListener;
    }

    public abstract void loadBannerAd(ATBannerView bannerView, Context context, Map<String, Object> localMap, AdLoadExtra loadExtra, LoadCallback loadCallback);

    @Override
    public boolean isAdReady() {
        // Ready only once getBannerView returns a non-null view; until a subclass produces one
        // this is false.
        return getBannerView() != null;
    }
}
