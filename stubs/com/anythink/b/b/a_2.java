// Stand-in for the ad SDK's rewarded video ad of one placement, in the names the game calls.
package com.anythink.b.b;

import android.content.Context;
import android.util.Log;

import com.anythink.core.common.FullScreenAd;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;

public class a_2 extends FullScreenAd {
    private b listener;

    public a_2(Context context, String placementId) {
        super(placementId, "1");
    }

    /** The user id and custom data a server-side reward carries. */
    public void a(String userId, String customData) {
        Log.d("RewardedAd", "user " + userId + " data " + customData);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.a();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        listener.a(adError);
    }

    @Override
    protected void onPlay(AdInfo adInfo) {
        listener.a(adInfo);
        listener.e(adInfo);
        listener.b(adInfo);
        listener.c(adInfo);
    }
}
