/*
 * Loads one splash ad straight from a given ad source, without a SplashView. loadAd builds
 * tracking info, creates the network adapter class named by the source through reflection, reports
 * start events, arms a 10-second timeout and starts the adapter through SplashAdapterLoader with
 * the inner event listener. That listener turns the adapter's loaded, failed, show, click and
 * dismiss callbacks into reports, logs and SplashAdListener calls. The finished flag lets only the
 * first of success, failure or timeout count. The destroyed and dismissed flags stop later show,
 * click and dismiss callbacks once the loader is torn down.
 */
package com.anythink.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.common.base.BaseCustomAdapter;
import com.anythink.core.common.base.TaskRunner;
import com.anythink.core.common.base.log.AdLogKeys;
import com.anythink.core.common.report.EventReporter;
import com.anythink.core.common.tracking.TrackingInfo;
import com.anythink.core.common.utils.IdUtils;
import com.anythink.core.common.utils.ReflectUtils;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;
import com.anythink.core.entity.AdSourceInfo;
import com.anythink.core.entity.ErrorFactory;
import com.anythink.splash.custom.adapter.CustomSplashEventListener;
import com.anythink.splash.custom.adapter.SplashNetworkAdapter;
import com.anythink.splash.listener.SplashAdListener;
import com.anythink.splash.manager.loader.SplashAdapterLoader;

public final class SplashLoader {
    /**
     * Set only by destroy; show, click and dismiss callbacks do nothing once it is true.
     */
    boolean destroyed;
    boolean dismissed;

    /**
     * True after the first load outcome; any later success, failure or timeout callback returns
     * early.
     */
    boolean finished;
    /**
     * Wall-clock start of the adapter load, used to compute the load time reported on success.
     */
    long startTime;

    SplashNetworkAdapter splashAd;

    SplashAdListener adListener;
    private Context context;

    private boolean loading;

    public SplashLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to a short-lived Activity
        // context.
        this.context = context.getApplicationContext();
    }

    public final void loadAd(Activity activity, String trafficGroupId, String adSourceId, ViewGroup splashContainer, AdSourceInfo adSource, SplashAdListener adListener) {
        this.adListener = adListener;
        TrackingInfo trackingInfo = new TrackingInfo();
        trackingInfo.setTrafficGroupId(trafficGroupId);
        trackingInfo.setUnitGroupId(adSourceId);
        trackingInfo.setNetworkFirmId(adSource.getNetworkFirmId());
        trackingInfo.setAdFormat("4");
        // An empty ad source id is tracked as "0" rather than left blank.
        trackingInfo.setAdSourceId(TextUtils.isEmpty(adSource.getAdSourceId()) ? "0" : adSource.getAdSourceId());
        trackingInfo.setRefreshFlag("0");
        try {
            BaseCustomAdapter customAdapter = ReflectUtils.createAdapter(adSource.getClassName());
            // The reflected class must be a SplashNetworkAdapter; anything else ends in the catch
            // below and is reported as "2002".
            if (!(customAdapter instanceof SplashNetworkAdapter)) {
                throw new Exception("The class isn't instanceof CustomSplashAdapter");
            }
            splashAd = (SplashNetworkAdapter) customAdapter;
            // Loading state is set only after the adapter class checks out, so a failed reflection
            // does not mark the loader as loading.
            loading = true;
            finished = false;
            startTime = System.currentTimeMillis();

            trackingInfo.setNetworkName(customAdapter.getNetworkName());
            trackingInfo.loadMode = 2;
            customAdapter.setTrackingInfo(trackingInfo);
            customAdapter.log(AdLogKeys.CUSTOM_LOAD, AdLogKeys.LOAD_TYPE_START, "");
            EventReporter.getInstance(context).report(10, trackingInfo);
            EventReporter.getInstance(context).report(1, trackingInfo);
            // Fails the load if the network has not answered within 10 seconds
            timeoutTask = new TimeoutTask(splashAd);
            // The task holds this adapter, so the failure it reports names the adapter that timed
            // out.
            TaskRunner.getInstance().postDelayed(timeoutTask, 10000L);
            // No existing ad view is passed; the adapter's events come back through
            // adEventListener below.
            SplashAdapterLoader.load(activity, splashContainer, null, splashAd, adSource.getRequestParamMap(), adEventListener);
        } catch (Throwable e) {
            // Any Throwable from setup, whether from reflection, reporting or the adapter start,
            // is reported here synchronously as "2002".
            if (adListener != null) {
                adListener.onNoAdError(ErrorFactory.create("2002", "", ""));
            }
        }
    }

    protected final boolean isLoading() {
        return loading;
    }

    public final void destroy() {
        // Both flags are set, so no later show, click or dismiss callback reaches the listener.
        destroyed = true;
        dismissed = true;
        if (splashAd != null) {
            // The adapter is cleaned and dropped and the listener cleared, so a posted onAdLoaded
            // task finds no listener.
            splashAd.clean();
            splashAd = null;
        }

        adListener = null;
    }

    /**
     * Pending timeout for the current load; whichever load result arrives first removes it from
     * the TaskRunner.
     */
    TimeoutTask timeoutTask;

    private CustomSplashEventListener adEventListener = new CustomSplashEventListener() {
        @Override
        public final void onSplashAdLoaded(final SplashNetworkAdapter splashAd) {
            // Ignored once a failure or timeout has already finished this load.
            if (finished) {
                return;
            }
            if (timeoutTask != null) {
                TaskRunner.getInstance().remove(timeoutTask);
            }
            if (splashAd != null) {
                // Load time is measured from the startTime set in loadAd; for example, a start at
                // 1,000 ms and success at 3,500 ms records 2,500.
                splashAd.getTrackingInfo().setLoadTime(System.currentTimeMillis() - startTime);
                splashAd.log(AdLogKeys.CUSTOM_LOAD_RESULT, AdLogKeys.LOAD_TYPE_SUCCESS, "");
                EventReporter.getInstance(context).report(12, splashAd.getTrackingInfo());
                EventReporter.getInstance(context).report(2, splashAd.getTrackingInfo());
            }
            finished = true;
            loading = false;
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

        @Override
        public final void onSplashAdFailed(final SplashNetworkAdapter splashAd, final AdError adError) {
            // Returns if a result was already taken, so a timeout that fires after success reports
            // no failure.
            if (finished) {
                return;
            }
            if (timeoutTask != null) {
                TaskRunner.getInstance().remove(timeoutTask);
            }
            if (splashAd != null) {
                splashAd.log(AdLogKeys.CUSTOM_LOAD_RESULT, AdLogKeys.LOAD_TYPE_FAIL, adError.getErrorInfo());
            }

            finished = true;
            loading = false;
            // The listener is taken now: the timeout destroys the loader, which clears the field,
            // before the posted task runs.
            final SplashAdListener listener = adListener;

            TaskRunner.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    // The adapter cleaned here is the one passed to this call, so it is cleaned
                    // even after destroy has nulled the field.
                    if (splashAd != null) {
                        splashAd.clean();
                    }
                    if (listener != null) {
                        listener.onNoAdError(adError);
                    }
                    // Clearing the field afterwards keeps any remaining callback from reaching the
                    // listener.
                    adListener = null;
                }
            });
        }

        @Override
        public final void onSplashAdShow(SplashNetworkAdapter splashAd) {
            // Once destroy has run, including the destroy the timeout triggers, shows are ignored.
            if (destroyed) {
                return;
            }
            if (splashAd != null) {
                TrackingInfo trackingInfo = splashAd.getTrackingInfo();
                long now = System.currentTimeMillis();
                // The show id is derived from the request id, an empty unit id and the same
                // timestamp that is sent with the show report.
                trackingInfo.setShowId(IdUtils.createShowId(trackingInfo.getRequestId(), "", now));

                EventReporter.getInstance(context).reportWithTime(4, trackingInfo, now);
                splashAd.log(AdLogKeys.CUSTOM_SHOW, AdLogKeys.LOAD_TYPE_SUCCESS, "");
            }
            if (adListener != null) {
                adListener.onAdShow(AdInfo.fromAdapter(splashAd));
            }
        }

        @Override
        public final void onSplashAdClicked(SplashNetworkAdapter splashAd) {
            if (destroyed) {
                return;
            }
            if (splashAd != null) {
                TrackingInfo trackingInfo = splashAd.getTrackingInfo();
                EventReporter.getInstance(context).report(6, trackingInfo);
                splashAd.log(AdLogKeys.CUSTOM_CLICK, AdLogKeys.LOAD_TYPE_SUCCESS, "");
            }
            if (adListener != null) {
                adListener.onAdClick(AdInfo.fromAdapter(splashAd));
            }
        }

        @Override
        public final void onSplashAdDismiss(SplashNetworkAdapter splashAd) {
            if (destroyed) {
                return;
            }
            // Only the first dismiss is handled; the flag stays set, so repeated dismiss callbacks
            // are dropped.
            if (!dismissed) {
                dismissed = true;

                if (splashAd != null && splashAd.getTrackingInfo() != null) {
                    splashAd.log(AdLogKeys.CUSTOM_CLOSE, AdLogKeys.LOAD_TYPE_SUCCESS, "");
                }
                if (adListener != null) {
                    adListener.onAdDismiss(AdInfo.fromAdapter(splashAd));
                }

                if (splashAd != null) {
                    // The adapter is cleaned only after the listener has heard the dismiss, and
                    // the listener is cleared last.
                    splashAd.clean();
                }
                adListener = null;
            }
        }
    };

    /**
     * Posted by loadAd with a 10-second delay; when it runs, it fails the load with "2001" through
     * the same path as a network failure and then destroys the loader.
     */
    final class TimeoutTask implements Runnable {
        SplashNetworkAdapter splashAd;

        TimeoutTask(SplashNetworkAdapter splashAd) {
            this.splashAd = splashAd;
        }

        @Override
        public final void run() {
            if (adEventListener != null) {
                adEventListener.onSplashAdFailed(splashAd, ErrorFactory.create("2001", "", ""));
            }
            // Destroying here also sets destroyed, so any show or click the adapter reports after
            // a timeout is ignored.
            destroy();
        }
    }
}
