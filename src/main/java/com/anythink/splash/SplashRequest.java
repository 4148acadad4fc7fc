/*
 * Carries the splash caller's activity, container and listener through the BaseAdManager load as
 * an AdRequest.
 */
package com.anythink.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.common.AdRequest;
import com.anythink.splash.listener.SplashAdListener;

public final class SplashRequest extends AdRequest {
    Activity activity;
    SplashAdListener adListener;
    ViewGroup container;
}
