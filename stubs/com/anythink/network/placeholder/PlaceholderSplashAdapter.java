// Stand-in for an ad network's splash adapter: in the container it shows a placeholder (a solid
// colour with the word "Ad") instead of the network's ad, reports it loaded and shown, a click on
// it as a click, and dismisses it after a 5 second countdown.
package com.anythink.network.placeholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.common.base.TaskRunner;
import com.anythink.core.entity.AdSourceInfo;
import com.anythink.splash.custom.adapter.CustomSplashEventListener;
import com.anythink.splash.custom.adapter.SplashNetworkAdapter;

import java.util.Map;

public class PlaceholderSplashAdapter extends SplashNetworkAdapter {
    private View placeholder;
    private Runnable dismiss;

    /** The view both placeholder adapters show. An empty network unit id is refused. */
    static TextView placeholder(Context context, Map<String, Object> localMap, int color) {
        Object unitId = localMap == null ? null : localMap.get(AdSourceInfo.UNIT_ID);
        if (unitId == null || unitId.toString().isEmpty()) {
            throw new IllegalArgumentException("empty network unit id");
        }
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    @Override
    public void loadSplashAd(Activity activity, ViewGroup container, View adView, Map<String, Object> localMap, CustomSplashEventListener listener) {
        placeholder = placeholder(activity, localMap, Color.rgb(0x0D, 0x47, 0xA1));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashAdClicked(PlaceholderSplashAdapter.this);
            }
        });
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdLoaded(this);
        listener.onSplashAdShow(this);
        dismiss = new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdDismiss(PlaceholderSplashAdapter.this);
            }
        };
        TaskRunner.getInstance().postDelayed(dismiss, 5000L);
    }

    @Override
    public String getNetworkName() {
        return "Placeholder";
    }

    @Override
    public void clean() {
        if (dismiss != null) {
            TaskRunner.getInstance().remove(dismiss);
        }
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
    }
}
