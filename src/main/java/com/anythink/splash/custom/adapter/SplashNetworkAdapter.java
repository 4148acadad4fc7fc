/*
 * SplashAdapterLoader calls loadSplashAd on the TaskRunner and catches anything it throws.
 */
package com.anythink.splash.custom.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.common.base.BaseCustomAdapter;

import java.util.Map;

/**
 * Base for splash network adapters. The adapter shows its ad in the container and reports every
 * event to the listener.
 */
public abstract class SplashNetworkAdapter extends BaseCustomAdapter {
    /**
     * Results come only through listener, never as a return value, so a load may end later or
     * never.
     */
    public abstract void loadSplashAd(Activity activity, ViewGroup container, View adView, Map<String, Object> localMap, CustomSplashEventListener listener);
}
