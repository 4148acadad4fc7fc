/*
 * Runs a banner adapter's load on the TaskRunner and turns any exception thrown directly by the
 * adapter into an error callback.
 */
package com.anythink.banner.loader;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.adapter.BannerAdapter;
import com.anythink.banner.adapter.LoadCallback;
import com.anythink.core.common.base.TaskRunner;
import com.anythink.core.entity.ErrorFactory;

import java.util.Map;

public final class BannerLoader {
    public static void load(ATBannerView bannerView, Context context, BannerAdapter bannerAdapter, Map<String, Object> localMap, LoadCallback loadCallback) {
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // No AdLoadExtra is passed, so adapters receive null for it on this path.
                    bannerAdapter.loadBannerAd(bannerView, context, localMap, null, loadCallback);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Throwable is caught, so even errors from the adapter reach the callback, as
                    // code "2006" carrying the exception message.
                    loadCallback.onError(bannerAdapter, ErrorFactory.create("2006", "", e.getMessage()));
                }
            }
        });
    }
}
