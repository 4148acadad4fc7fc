// Stand-in for the ad SDK core's load handler: it tries a placement's ad sources in order until
// one loads; a format's handler loads each adapter and reports the result.
package com.anythink.core.common;

import android.content.Context;

import com.anythink.core.common.base.BaseCustomAdapter;
import com.anythink.core.common.utils.ReflectUtils;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdSourceInfo;
import com.anythink.core.entity.ErrorFactory;
import com.anythink.core.strategy.model.PlacementStrategy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public abstract class AdLoadHandler {
    protected final Context appContext;
    protected final WeakReference<Context> contextRef;
    protected String placementKey;
    protected String currentShowTag;
    boolean loaded;
    private PlacementStrategy strategy;
    private String formatId;
    private int next;

    public AdLoadHandler(Context context) {
        appContext = context.getApplicationContext();
        contextRef = new WeakReference<>(context);
    }

    void start(PlacementStrategy strategy, String formatId) {
        this.strategy = strategy;
        this.formatId = formatId;
        placementKey = strategy.placementId;
        prepare();
        loadNext(ErrorFactory.create(ErrorFactory.NO_FILL, "no ad source", placementKey));
    }

    private void loadNext(AdError lastError) {
        while (next < strategy.adSources.size()) {
            int priority = next++;
            AdSourceInfo source = strategy.adSources.get(priority);
            try {
                BaseCustomAdapter adapter = ReflectUtils.createAdapter(source.getClassName());
                adapter.setTrackingInfo(source.newTrackingInfo(placementKey, formatId, priority));
                adapter.getTrackingInfo().setNetworkName(adapter.getNetworkName());
                startAdapterLoad(adapter, strategy, source.getRequestParamMap());
                return;
            } catch (Exception e) {
                lastError = ErrorFactory.create("2002", "adapter not created", String.valueOf(e));
            }
        }
        notifyFailed(lastError);
    }

    public void onAdapterLoaded(BaseCustomAdapter adapter, List<?> ads) {
        loaded = true;
        notifyLoaded();
    }

    public void onAdapterFailed(BaseCustomAdapter adapter, AdError adError) {
        loadNext(adError);
    }

    public abstract void notifyLoaded();

    public abstract void notifyFailed(AdError adError);

    public abstract void startAdapterLoad(BaseCustomAdapter adapter, PlacementStrategy strategy, Map<String, Object> localMap);

    public abstract void prepare();

    public abstract void destroy();
}
