/*
 * Connects a rewarded ad object and an interstitial ad object to the Cocos2d-x JavaScript layer.
 * init stores the activity and context in static fields and creates each ad once, giving each a
 * listener whose callbacks log and queue a named jsCallback script call on the GL thread. The
 * static load and play entry points switch to the UI thread, fetch the ad from its map by a fixed
 * key, and then either report readiness right away or call into the ad object. On the rewarded
 * b(AdInfo) and interstitial c(AdInfo) callbacks, an impression revenue map is built and sent to
 * SDKManager before the script is told. init must run before any other static method, because all
 * of them use the stored activity.
 */
package org.cocos2dx.javascript.TTAd;

import android.content.Context;
import android.util.Log;

import com.anythink.b.b.a_2;
import com.anythink.b.b.b;
import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class RewardVideoManager {
    /**
     * The rewarded ad lives under key 1 and the interstitial under key 2. Code that
     * reads these maps uses the same literal keys, so both sides must change together.
     */
    private final static Map<Integer, a_2> AD_MAP = new ConcurrentHashMap<>();
    /**
     * ConcurrentHashMap is used for both maps, and it rejects null keys and values, so init must
     * only put non-null ads.
     */
    private final static Map<Integer, com.anythink.a.b.a_2> INT_AD_MAP = new ConcurrentHashMap<>();
    private static final String TAG = "RewardVideoManager";
    /**
     * Created lazily by getInstance. All other state is static, so the instance is only needed to
     * call init.
     */
    private static RewardVideoManager mInstance;
    /**
     * Set by init. Every load and play method and every listener callback dereferences this, so
     * nothing here works before init has run.
     */
    private static AppActivity mainActive;
    private static Context mainActiveContext;
    private static int errorCode = 0;

    /**
     * Builds the impression-level revenue event from the ad info.
     * @param adInfo AdInfo model containing data to transfer to event
     * @return event
     */
    private static Map<String, Object> getThingBuild(AdInfo adInfo) {
        // Names the ad-unit and adgroup fields that have no source get empty strings, so the map
        // always carries the same keys. The same map goes to both analyticsTrack and TAADEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("adunit_id", adInfo.g()); // Advertising Unit of the agent
        map.put("adunit_name", "");  // Advertising Unit Name of the agent
        map.put("adunit_format", adInfo.h());  //The format of Advertising Unit
        map.put("currency", adInfo.f()); // The currency unit for the auction eCPM
        // Note: Report the revenue (which is also eCPM) of this impression, formatted into a string with up to 20 digits after the decimal point.
        map.put("publisher_revenue", formatDouble(adInfo.e()));  // The auction price of the ad source
        // af_revenue repeats the formatted publisher_revenue value, so both receivers see the same
        // figure.
        map.put("af_revenue", formatDouble(adInfo.e()));
        map.put("network_name", adInfo.a());  // The name of the agent network
        map.put("network_placement_id", adInfo.j());    // Advertising Unit ID of the agent
        map.put("adgroup_name", "");    // Waterfall Ad Source Grouping Name
        map.put("adgroup_type", "");    // Waterfall Ad Source Grouping Type
        map.put("adgroup_priority", adInfo.c());    // Waterfall Ad Source Grouping Priority
        map.put("precision", adInfo.i());    // Estimate of revenue level
        map.put("adgroup_id", adInfo.b());    // Waterfall Ad Source Grouping ID
        map.put("id", adInfo.d());  // Publisher's Advertising Placement ID
        map.put("segment_id", adInfo.k());  // AB Test ID
        return map;
    }

    private static String formatDouble(double value) {
        // Locale.CHINA fixes the decimal separator as a dot whatever the device locale. With
        // grouping off, 12345.678 becomes "12345.678" rather than "12,345.678", and small values
        // such as 0.0000001 are written out in full instead of in exponent form.
        NumberFormat nf = NumberFormat.getInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(20);
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

    /**
     * Returns null until init has stored a context.
     */
    public static Context getContext() {
        return mainActiveContext;
    }

    public static RewardVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoManager();
        }
        return mInstance;
    }

    /**
     * Builds the rewarded ad object for adResId and registers one anonymous listener on it. Each
     * override logs and then queues one fixed jsCallbackAd… call, and the script side matches on
     * those names.
     */
    private static a_2 initATReward(AppActivity activity, String adResId, int adId) {
        a_2 rewardAd = new a_2(activity, adResId);
        rewardAd.a("test_userid_001", "");
        rewardAd.a(new b() {
            @Override
            public void a() {
                // 广告加载成功。
                Log.d(TAG, "onRewardedVideoAdLoaded");
                // Script evaluation is always queued through runOnGLThread rather than called
                // directly from the callback, and every other callback in this class does the
                // same.
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");
                    }
                });
            }
            @Override
            public void a(AdInfo adInfo) {
                // 开始播放视频广告，需记录该事件。
                Log.d(TAG, "onRewardedVideoAdPlayStart");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidStart()");
                    }
                });
            }

            @Override
            public void a(AdError adError) {
                // 广告加载失败。
                Log.d(TAG, "onRewardedVideoAdFailed error:" + adError.getErrorInfo());
                // The message is read into a local outside the Runnable so the inner class can
                // capture it. JSONObject.quote adds surrounding quotes and escapes, so a message
                // like bad "id" becomes the valid script literal "bad \"id\"".
                String failText = adError.a();
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadError(" + JSONObject.quote(failText) + ")");
                    }
                });
            }
            @Override
            public void a(AdError adError, AdInfo adInfo) {
                // 视频广告播放失败。
                Log.d(TAG, "onRewardedVideoAdPlayFailed error:" + adError.getErrorInfo());
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                "jsCallbackAdDidError()");
                    }
                });
            }

            @Override
            public void b(AdInfo adInfo) {
                // 视频广告播放结束，该视频素材被播放完毕。
                Log.d(TAG, "onRewardedVideoAdPlayEnd");
                // 广告播放时获取ILRD
                Map<String, Object> event = getThingBuild(adInfo);
                // 上报ILRD
                SDKManager.analyticsTrack("Topon_ilrd", event);
                // 上报TT广告
                SDKManager.TAADEvent(event);

                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidSucceed()");
                    }
                });
            }
            @Override
            public void c(AdInfo adInfo) {
                // 视频广告被关闭。
                Log.d(TAG, "onRewardedVideoAdClosed ");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                "jsCallbackAdDidClose()");
                    }
                });
            }
            @Override
            public void d(AdInfo adInfo) {
                // 视频广告被点击。
                Log.d(TAG, "onRewardedVideoAdPlayClicked");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdBarClick()");
                    }
                });
            }
            @Override
            public void e(AdInfo adInfo) {
                // 奖励发放
                Log.d(TAG, "onReward");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdRewardVerify()");
                    }
                });
            }
        });
        return rewardAd;
    }

    /**
     * Mirrors initATReward for the interstitial, but uses FullAd-named script callbacks. The
     * a(AdInfo) override sends nothing to the script.
     */
    private static com.anythink.a.b.a_2 initIntAD(AppActivity activity, String adResId) {
        com.anythink.a.b.a_2 interstitialAD = new com.anythink.a.b.a_2(activity, adResId);
        interstitialAD.a(new com.anythink.a.b.b(){

            @Override
            public void a() {
                Log.d(TAG, "onInterstitialAdLoaded");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge
                                .evalString("jsCallbackFullAdLoadFinish()");
                    }
                });
            }

            @Override
            public void a(AdError adError) {
                Log.d(TAG, "onInterstitialAdLoadFail error:" + adError.getErrorInfo());
                // The message is captured and quoted the same way as in the rewarded listener, so
                // it reaches jsCallbackFullAdLoadError as one string literal.
                String failText = adError.a();
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                "jsCallbackFullAdLoadError(" + JSONObject.quote(failText) + ")");
                    }
                });
            }

            @Override
            public void a(AdInfo adInfo) {

            }

            @Override
            public void b(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdVideoEnd");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge
                                .evalString("jsCallbackFullAdFinish()");
                    }
                });
            }

            @Override
            public void b(AdError adError) {
                Log.d(TAG, "onRewardedVideoAdPlayFailed error:" + adError.getErrorInfo());
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                "jsCallbackFullAdError()");
                    }
                });
            }

            @Override
            public void c(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdClose ");
                // 广告播放时获取ILRD
                Map<String, Object> event = getThingBuild(adInfo);
                // 上报ILRD
                SDKManager.analyticsTrack("Topon_ilrd", event);
                // 上报TT广告
                SDKManager.TAADEvent(event);
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                "jsCallbackFullAdClose()");
                    }
                });
            }

            @Override
            public void d(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdClicked");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge
                                .evalString("jsCallbackFullAdClick()");
                    }
                });
            }

            @Override
            public void e(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdShow");
                mainActive.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.
                                evalString("jsCallbackFullAdStart()");
                    }
                });
            }
        });
        return interstitialAD;
    }

    /**
     * Public entry that only logs and delegates, so callers never touch the maps directly.
     */
    public static void loadAd() {
        Log.d(TAG, "===== loadAd =====");
        loadRewardAd();
    }

    public static void loadFullAd() {
        Log.d(TAG, "loadFullAd");
        loadInterAd();
    }

    /**
     * Runs on the UI thread. If key 2 holds nothing, it only logs, and the script gets no callback
     * at all.
     */
    private static void loadInterAd() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.anythink.a.b.a_2 interstitialAD = INT_AD_MAP.get(2);
                if (interstitialAD == null) {
                    Log.d(TAG, "loadFullAd no instance");
                    return;
                }
                // When b() is true, jsCallbackFullAdLoadFinish is sent straight away and a() is
                // not called. Otherwise a() is called, and this method sends nothing itself.
                if (interstitialAD.b()) {
                    mainActive.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge
                                    .evalString("jsCallbackFullAdLoadFinish()");
                        }
                    });
                } else {
                    interstitialAD.a();
                }
            }
        });
    }

    private static void loadRewardAd() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Key 1 matches the key used in init. A missing ad only logs, so the script gets
                // no reply.
                a_2 rewardAD = AD_MAP.get(1);
                if (rewardAD == null) {
                    Log.d(TAG, "===== loadAd ======");
                    return;
                }

                // A true b() means the script is told jsCallbackAdLoadFinish at once, the same
                // call the listener's a() makes, so the script sees one signal either way.
                if (rewardAD.b()) {
                    mainActive.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // 广告准备就绪，在这里上报前端已经加载了广告
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");
                        }
                    });
                } else {
                    rewardAD.a();
                }
            }
        });
    }

    /**
     * If the ad is missing or b() is false, this only logs and no script callback is sent, so the
     * script must not wait for a start or error signal.
     */
    public static void playFullVideoAd() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.anythink.a.b.a_2 interstitialAD = INT_AD_MAP.get(2);
                if (interstitialAD == null) {
                    Log.d(TAG, "playVideoAd no instance");
                    return;
                }

                // c() is only called after b() returns true on the same UI-thread pass.
                if (interstitialAD.b()) {
                    // 展示广告
                    interstitialAD.c();
                } else {
                    Log.d(TAG, "playFullVideoAd not ready");
                }
            }
        });
    }

    /**
     * Same gating as playFullVideoAd: a missing or not-ready rewarded ad leads only to a log line
     * and no script callback.
     */
    public static void playVideoAd() {
        Log.d(TAG, "===== playVideoAd =====");
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a_2 rewardAD = AD_MAP.get(1);
                if (rewardAD == null) {
                    Log.d(TAG, "playVideoAd no such");
                    return;
                }
                if (rewardAD.b()) {
                    // 展示广告
                    rewardAD.c();
                } else {
                    Log.d(TAG, "playVideoAd not ready");
                }
            }
        });
    }

    public void init(Context c, AppActivity activity) {
        // The context and activity are overwritten on every call, even repeated ones, so callbacks
        // from ads created earlier use the latest activity.
        mainActiveContext = c;
        mainActive = activity;

        // 激励广告
        if (AD_MAP.size() > 0) return;
        // The third argument is passed as 1, matching the AD_MAP key. The early return above also
        // skips the interstitial block, so the interstitial is only created during the same call
        // that creates the rewarded ad.
        a_2 rewardAD = initATReward(activity, "YOUR_REWARD_PLACEMENT_ID", 1);
        AD_MAP.put(1, rewardAD);

        // 插屏广告
        if (INT_AD_MAP.size() > 0) return;
        // Stored under key 2, which loadInterAd and playFullVideoAd read back.
        com.anythink.a.b.a_2 interstitialAD = initIntAD(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        INT_AD_MAP.put(2, interstitialAD);
    }

}
