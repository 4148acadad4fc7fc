/*
 * Starts a splash network adapter's load as a task posted to the shared TaskRunner. The adapter's
 * code therefore runs later, from that task. Every result reaches the listener from there, whether
 * the adapter reports it itself or the catch below turns a throw into a failure.
 */
package com.anythink.splash.manager.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.common.base.TaskRunner;
import com.anythink.core.entity.ErrorFactory;
import com.anythink.splash.custom.adapter.CustomSplashEventListener;
import com.anythink.splash.custom.adapter.SplashNetworkAdapter;

import java.util.Map;

public final class SplashAdapterLoader {
    /**
     * Runs the adapter load on the TaskRunner, not the caller's thread. Anything loadSplashAd
     * throws becomes an onSplashAdFailed with code 2006, carrying the throwable's message.
     */
    public static void load(Activity activity, ViewGroup container, View adView, SplashNetworkAdapter splashAd, Map<String, Object> localMap, CustomSplashEventListener listener) {
        // Posting returns at once, so the caller can't see any failure; the listener is the only
        // channel.
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    splashAd.loadSplashAd(activity, container, adView, localMap, listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // The adapter is passed back so the listener knows which source failed; the
                    // message is null for a throwable that has none.
                    listener.onSplashAdFailed(splashAd, ErrorFactory.create("2006", "", e.getMessage()));
                }
            }
        });
    }
}
