// Stand-in for an ad network's banner adapter: its banner is a placeholder (a solid colour with the
// word "Ad"), shown when attached to a window and clicked on a click.
package com.anythink.network.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.anythink.banner.adapter.BannerAdapter;
import com.anythink.banner.adapter.LoadCallback;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.entity.AdLoadExtra;

import java.util.Map;

public class PlaceholderBannerAdapter extends BannerAdapter {
    private View bannerView;

    @Override
    public void loadBannerAd(ATBannerView bannerView, Context context, Map<String, Object> localMap, AdLoadExtra loadExtra, LoadCallback loadCallback) {
        View view = PlaceholderSplashAdapter.placeholder(context, localMap, Color.rgb(0x1B, 0x5E, 0x20));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adEventListener != null) {
                    adEventListener.onAdClicked(PlaceholderBannerAdapter.this);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (adEventListener != null) {
                    adEventListener.onAdShown(PlaceholderBannerAdapter.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        this.bannerView = view;
        this.loadCallback = loadCallback;
        loadCallback.onLoaded(this);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }
}
