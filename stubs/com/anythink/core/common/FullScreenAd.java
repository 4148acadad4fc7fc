// Stand-in for the ad SDK's full-screen ad of one placement, in the names the game calls: a()
// loads, filling from the first ad source when the ad server's settings name the placement; b()
// is ready; c() plays. The rewarded video and the interstitial tell their own listeners.
package com.anythink.core.common;

import com.anythink.core.common.base.TaskRunner;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;
import com.anythink.core.entity.ErrorFactory;
import com.anythink.core.strategy.model.PlacementStrategy;

public abstract class FullScreenAd {
    private final String placementId;
    private final String formatId;
    private AdInfo ready;

    protected FullScreenAd(String placementId, String formatId) {
        this.placementId = placementId;
        this.formatId = formatId;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError adError);

    /** Plays the ad, telling the listener each step. */
    protected abstract void onPlay(AdInfo adInfo);

    public void a() {
        final PlacementStrategy strategy = PlacementStrategy.get(placementId);
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (strategy == null) {
                    onLoadFailed(ErrorFactory.create(ErrorFactory.NO_FILL, "no fill", placementId));
                    return;
                }
                ready = new AdInfo(strategy.adSources.get(0).newTrackingInfo(placementId, formatId, 0));
                onLoaded();
            }
        });
    }

    public boolean b() {
        return ready != null;
    }

    public void c() {
        final AdInfo adInfo = ready;
        ready = null;
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onPlay(adInfo);
            }
        });
    }
}
