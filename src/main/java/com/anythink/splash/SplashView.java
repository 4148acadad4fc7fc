/*
 * Serves as the AdLoadHandler for strategy-driven splash loads. startAdapterLoad hands each
 * network adapter to SplashAdapterLoader together with the container and the inner event listener.
 * That listener forwards load results to onAdapterLoaded and onAdapterFailed in the base class,
 * and handles show, click and dismiss itself by reporting, logging and calling the
 * SplashAdListener. notifyLoaded and notifyFailed post the final result to the listener on the
 * TaskRunner. The destroyed and dismissed flags, set by destroy or by the first dismiss, stop
 * later callbacks from reaching the listener.
 */
package com.anythink.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.common.AdLoadHandler;
import com.anythink.core.common.base.BaseCustomAdapter;
import com.anythink.core.common.base.TaskRunner;
import com.anythink.core.common.base.log.AdLogKeys;
import com.anythink.core.common.report.EventReporter;
import com.anythink.core.common.tracking.TrackingInfo;
import com.anythink.core.common.utils.IdUtils;
import com.anythink.core.common.utils.ImpressionUtils;
import com.anythink.core.common.utils.task.WorkExecutor;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;
import com.anythink.core.frequency.ImpressionRecorder;
import com.anythink.core.frequency.PacingRecorder;
import com.anythink.core.strategy.model.PlacementStrategy;
import com.anythink.splash.custom.adapter.CustomSplashEventListener;
import com.anythink.splash.custom.adapter.SplashNetworkAdapter;
import com.anythink.splash.listener.SplashAdListener;
import com.anythink.splash.manager.loader.SplashAdapterLoader;

import java.util.Map;

public final class SplashView extends AdLoadHandler {
    /**
     * Set by CustomSplashAdapter when the view is created; cleared after dismiss, failure or
     * destroy.
     */
    SplashAdListener adListener;

    private View adView;

    private ViewGroup container;
    boolean destroyed;
    boolean dismissed;

    /**
     * The adapter that reported a successful load; it is used for AdInfo, close logging and
     * cleanup.
     */
    private SplashNetworkAdapter splashAd;

    protected SplashView(Context context) {
        super(context);
    }

    private CustomSplashEventListener adEventListener = new CustomSplashEventListener() {
        @Override
        public final void onSplashAdLoaded(SplashNetworkAdapter adapter) {
            // Stored before the base class is told, so later show, dismiss and destroy act on this
            // adapter.
            splashAd = adapter;
            SplashView.this.onAdapterLoaded(adapter, null);
        }

        @Override
        public final void onSplashAdFailed(SplashNetworkAdapter adapter, AdError adError) {
            SplashView.this.onAdapterFailed(adapter, adError);
        }

        @Override
        public final void onSplashAdShow(final SplashNetworkAdapter adapter) {
            if (destroyed) {
                return;
            }
            // Show bookkeeping is handed to the WorkExecutor instead of running inline in the
            // adapter's callback.
            WorkExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    TrackingInfo trackingInfo = null;
                    if (adapter != null) {
                        trackingInfo = adapter.getTrackingInfo();
                        long now = System.currentTimeMillis();
                        // Unlike in SplashLoader, the show id here includes the tracking unit id
                        // along with the request id and timestamp.
                        trackingInfo.setShowId(IdUtils.createShowId(trackingInfo.getRequestId(), trackingInfo.getUnitId(), now));

                        ImpressionUtils.record(appContext, trackingInfo);
                        EventReporter.getInstance(appContext).reportWithTime(4, trackingInfo, now);
                        adapter.log(AdLogKeys.CUSTOM_SHOW, AdLogKeys.LOAD_TYPE_SUCCESS, "");

                        if (trackingInfo != null) {
                            trackingInfo.showTag = currentShowTag;
                        }
                    }
                    // The listener is read once: a dismiss on the main thread may clear the field.
                    SplashAdListener listener = adListener;
                    if (listener != null) {
                        listener.onAdShow(AdInfo.fromAdapter(splashAd));
                    }
                    if (trackingInfo != null) {
                        // Frequency and pacing records for the placement and the ad source are
                        // updated only when an adapter supplied tracking info; a null adapter
                        // skips them.
                        ImpressionRecorder.getInstance(appContext).recordImpression(trackingInfo.getFormatId(), placementKey, trackingInfo.getUnitId());
                        PacingRecorder.getInstance().recordPlacementShow(placementKey);
                        PacingRecorder.getInstance().recordAdSourceShow(placementKey, trackingInfo.getUnitId());
                    }
                }
            });
        }

        @Override
        public final void onSplashAdClicked(SplashNetworkAdapter adapter) {
            if (destroyed) {
                return;
            }
            if (adapter != null) {
                TrackingInfo trackingInfo = adapter.getTrackingInfo();
                EventReporter.getInstance(appContext).report(6, trackingInfo);
                adapter.log(AdLogKeys.CUSTOM_CLICK, AdLogKeys.LOAD_TYPE_SUCCESS, "");
            }
            if (adListener != null) {
                adListener.onAdClick(AdInfo.fromAdapter(splashAd));
            }
        }

        @Override
        public final void onSplashAdDismiss(SplashNetworkAdapter adapter) {
            // A dismiss after destroy, or a second dismiss, does nothing.
            if (destroyed) {
                return;
            }
            if (!dismissed) {
                dismissed = true;

                // The field is read once into a local, so logging, AdInfo and cleanup all use the
                // same adapter.
                SplashNetworkAdapter ad = splashAd;
                if (ad != null && ad.getTrackingInfo() != null) {
                    ad.log(AdLogKeys.CUSTOM_CLOSE, AdLogKeys.LOAD_TYPE_SUCCESS, "");
                }
                // View references are dropped before the listener runs, so the container is not
                // held after the ad closes.
                container = null;
                adView = null;
                if (adListener != null) {
                    adListener.onAdDismiss(AdInfo.fromAdapter(ad));
                }

                if (ad != null) {
                    ad.clean();
                }
                adListener = null;
            }
        }
    };

    @Override
    public final void notifyLoaded() {
        // The listener is read when the posted task runs, so a destroy before then suppresses
        // onAdLoaded.
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public final void setContainer(ViewGroup splashContainer) {
        // Must be set before startAdapterLoad, which passes this container to the network adapter.
        container = splashContainer;
    }

    /**
     * On the TaskRunner: hides the container, cleans the adapter and drops view references. It
     * then notifies the listener and clears it, so later calls find no listener.
     */
    @Override
    public final void notifyFailed(final AdError adError) {
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                }
                if (splashAd != null) {
                    splashAd.clean();
                }
                container = null;
                adView = null;
                if (adListener != null) {
                    adListener.onNoAdError(adError);
                }
                adListener = null;
            }
        });
    }

    @Override
    public final void startAdapterLoad(BaseCustomAdapter customAdapter, PlacementStrategy strategy, Map<String, Object> localMap) {
        // Loads only when the adapter is a splash adapter and the context reference still yields
        // an Activity; otherwise the call returns without reporting any result from here.
        if ((customAdapter instanceof SplashNetworkAdapter) && contextRef.get() instanceof Activity) {
            SplashAdapterLoader.load((Activity) this.contextRef.get(), container, adView, (SplashNetworkAdapter) customAdapter, localMap, adEventListener);
        }
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void destroy() {
        // Both flags block every later show, click and dismiss callback.
        destroyed = true;
        dismissed = true;
        if (splashAd != null) {
            // Unlike dismiss, destroy cleans the adapter but keeps the field, and clearing the
            // listener means any posted load notification finds nothing.
            splashAd.clean();
        }

        adListener = null;
    }
}
