/*
 * Runs a splash placement on the shared BaseAdManager machinery. startLoad packs the activity,
 * container, listener and ad source into a SplashRequest for loadAd, and each override below casts
 * the AdRequest it receives back to that SplashRequest. createLoadHandler builds a SplashView
 * wired to the request's listener and container. loadWithAdSource starts a standalone SplashLoader
 * kept in the loader field, which isAdLoading and release consult. Load outcomes go to the
 * request's SplashAdListener when one is set.
 */
package com.anythink.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.common.AdLoadHandler;
import com.anythink.core.common.AdRequest;
import com.anythink.core.common.BaseAdManager;
import com.anythink.core.common.ShowKeyRegistry;
import com.anythink.core.common.tracking.TrackingInfo;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdSourceInfo;
import com.anythink.core.strategy.model.PlacementStrategy;
import com.anythink.splash.listener.SplashAdListener;

public final class CustomSplashAdapter extends BaseAdManager {
    /**
     * Set by loadWithAdSource and cleared by release; each later loadWithAdSource call overwrites
     * it.
     */
    SplashLoader loader;

    public CustomSplashAdapter(Context context, String unitId) {
        super(context, unitId);
    }

    public final void startLoad(Activity activity, ViewGroup splashContainer, AdSourceInfo adSource, SplashAdListener adListener) {
        SplashRequest splashRequest = new SplashRequest();
        splashRequest.activity = activity;
        splashRequest.container = splashContainer;
        splashRequest.adListener = adListener;
        splashRequest.adSourceInfo = adSource;
        // "4" is the splash ad format
        super.loadAd(context, "4", placementId, splashRequest);
    }

    @Override
    public final void onLoadSuccess(AdRequest baseAdRequest) {
        // The cast assumes the request came from startLoad; any other AdRequest type would throw
        // ClassCastException.
        SplashRequest splashRequest = (SplashRequest) baseAdRequest;
        if (splashRequest.adListener != null) {
            splashRequest.adListener.onAdLoaded();
        }
    }

    @Override
    public final void onLoadFailed(AdRequest baseAdRequest, AdError adError) {
        SplashRequest splashRequest = (SplashRequest) baseAdRequest;
        if (splashRequest.adListener != null) {
            splashRequest.adListener.onNoAdError(adError);
        }
    }

    @Override
    public final void onStrategyReady(PlacementStrategy strategy, TrackingInfo trackingInfo) {
    }

    @Override
    public final boolean loadWithAdSource(String networkUnitId, String adSourceId, AdRequest baseAdRequest) {
        SplashRequest splashRequest = (SplashRequest) baseAdRequest;
        loader = new SplashLoader(context);
        loader.loadAd(splashRequest.activity, networkUnitId, adSourceId, splashRequest.container, splashRequest.adSourceInfo, splashRequest.adListener);
        // Returns true once the loader has been started; the load's real outcome reaches the
        // listener, not this return value.
        return true;
    }

    @Override
    public final AdLoadHandler createLoadHandler(AdRequest baseAdRequest) {
        SplashRequest splashRequest = (SplashRequest) baseAdRequest;
        // The view gets the request's activity as its context, and its startAdapterLoad only
        // proceeds when that context is an Activity.
        SplashView splashView = new SplashView(splashRequest.activity);
        splashView.adListener = splashRequest.adListener;
        splashView.setContainer(splashRequest.container);
        return splashView;
    }

    public final void release() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
        // Only the handler for the scenario currently marked as showing for this placement is
        // destroyed; with an empty showing key, only the loader is released.
        String showingScenario = ShowKeyRegistry.getInstance().getShowingKey(placementId);
        if (!TextUtils.isEmpty(showingScenario)) {
            AdLoadHandler splashView = loadHandlers.get(showingScenario);
            if (splashView != null) {
                splashView.destroy();
            }
        }
    }

    @Override
    public final boolean isAdLoading() {
        // Reflects only the standalone SplashLoader path; a load running through a SplashView does
        // not count here.
        return loader != null && loader.isLoading();
    }
}
