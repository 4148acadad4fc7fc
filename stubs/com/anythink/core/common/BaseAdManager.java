// Stand-in for the ad SDK core's placement manager: it loads a placement from the ad server's
// settings (PlacementStrategy) through a format's load handler, or straight from one ad source.
package com.anythink.core.common;

import android.content.Context;

import com.anythink.core.common.tracking.TrackingInfo;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.ErrorFactory;
import com.anythink.core.strategy.model.PlacementStrategy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseAdManager {
    protected final Context context;
    protected final String placementId;
    /** The load handlers of this placement, by showing key. */
    protected final Map<String, AdLoadHandler> loadHandlers = new HashMap<>();

    public BaseAdManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd(Context context, String formatId, String placementId, AdRequest request) {
        if (request.adSourceInfo != null) {
            if (!loadWithAdSource(request.adSourceInfo.getNetworkUnitId(), request.adSourceInfo.getAdSourceId(), request)) {
                onLoadFailed(request, ErrorFactory.create("2002", "ad source load not started", ""));
            }
            return;
        }
        PlacementStrategy strategy = PlacementStrategy.get(placementId);
        if (strategy == null) {
            onLoadFailed(request, ErrorFactory.create(ErrorFactory.NO_FILL, "no ad source", placementId));
            return;
        }
        AdLoadHandler showing = loadHandlers.get(ShowKeyRegistry.getInstance().getShowingKey(placementId));
        if (showing != null && showing.loaded) {
            onLoadSuccess(request);
            return;
        }
        TrackingInfo trackingInfo = new TrackingInfo();
        trackingInfo.placementId = placementId;
        trackingInfo.setAdFormat(formatId);
        onStrategyReady(strategy, trackingInfo);
        AdLoadHandler handler = createLoadHandler(request);
        String key = UUID.randomUUID().toString();
        handler.currentShowTag = key;
        loadHandlers.put(key, handler);
        ShowKeyRegistry.getInstance().setShowingKey(placementId, key);
        handler.start(strategy, formatId);
    }

    public abstract void onLoadSuccess(AdRequest request);

    public abstract void onLoadFailed(AdRequest request, AdError adError);

    public abstract void onStrategyReady(PlacementStrategy strategy, TrackingInfo trackingInfo);

    public abstract boolean loadWithAdSource(String networkUnitId, String adSourceId, AdRequest request);

    public abstract AdLoadHandler createLoadHandler(AdRequest request);

    public abstract boolean isAdLoading();
}
