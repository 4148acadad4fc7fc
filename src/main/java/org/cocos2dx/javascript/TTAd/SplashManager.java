package org.cocos2dx.javascript.TTAd;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;
import com.anythink.splash.CustomSplashAdapter;
import com.anythink.splash.listener.SplashAdListener;
import com.cleaer.cube.idle.puzzle.game.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKManager;

/**
 * This object is passed as the listener for the splash ad, so its callbacks drive the close path.
 */
public class SplashManager implements SplashAdListener {
    private final AppActivity activity;
    private CustomSplashAdapter splashAd;
    private View splashView;

    public SplashManager(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Requires initSplashAd to have run, because both splashView and splashAd are set there. Hot
     * update starts only after the splash ends, whether it was dismissed or failed.
     */
    private void closeSplashAd(boolean isReward, Map<String, Object> map) {
        splashView.setVisibility(View.GONE);
        splashAd.release();
        SDKManager.setSplashResult(isReward, map);
        SDKManager.startHotUpdate();
    }

    /**
     * Same formatting as in RewardVideoManager: '.' separator, no grouping, up to 20 fraction
     * digits. For example, 0.0012345 gives "0.0012345".
     */
    private static String formatDouble(double value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(20);
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

    /**
     * Builds the impression-level revenue event from the ad info.
     * @param adInfo AdInfo model containing data to transfer to event
     * @return event
     */
    private static Map<String, Object> getThingBuild(AdInfo adInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("adunit_id", adInfo.g()); // Advertising Unit of the agent
        map.put("adunit_name", "");  // Advertising Unit Name of the agent
        map.put("adunit_format", adInfo.h());  //The format of Advertising Unit
        map.put("currency", adInfo.f()); // The currency unit for the auction eCPM
        // Note: Report the revenue (which is also eCPM) of this impression, formatted into a string with up to 20 digits after the decimal point.
        map.put("publisher_revenue", formatDouble(adInfo.e()));  // The auction price of the ad source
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

    public void initSplashAd() {
        Log.d("SplashAd", "app activity initSplashAd");
        splashView = View.inflate(activity, R.layout.splash_ad_show, null);
        // The 1024×1024 size applies to the inflated root view only. The ad container inside it is
        // then sized to the full display.
        activity.addContentView(splashView, new WindowManager.LayoutParams(1024, 1024));
        FrameLayout splashAdContainer = splashView.findViewById(R.id.splash_ad_container);

        ViewGroup.LayoutParams params = splashAdContainer.getLayoutParams();
        // These are raw pixel sizes of the display, for example 1080×2400, and they are written
        // into the container's existing params object.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = activity.getResources().getDisplayMetrics().heightPixels;

        splashAd = new CustomSplashAdapter(activity, "YOUR_SPLASH_PLACEMENT_ID");
        splashAd.startLoad(activity, splashAdContainer, null, this);
    }

    @Override
    public void onAdClick(AdInfo adInfo) {
        Log.i("SplashAd", "onAdClick:\n" + adInfo.toString());
    }

    @Override
    public void onAdDismiss(AdInfo adInfo) {
        Log.i("SplashAd", "finish ====================================== ");
        // A dismiss passes true together with the revenue map built from this impression.
        closeSplashAd(true, getThingBuild(adInfo));
    }

    @Override
    public void onAdLoaded() {
        Log.i("SplashAd", "onAdLoaded---------");
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        Log.i("SplashAd", "onAdShow:\n" + adInfo.toString());
    }

    public void onAdTick(long millisUntilFinished) {
        Log.i("SplashAd", "onAdTick---------：" + millisUntilFinished);
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("SplashAd", "error ====================================== ");
        // With no ad, the result is false with a null map, so setSplashResult must accept a null
        // map. Startup still continues through closeSplashAd.
        closeSplashAd(false, null);
    }

}
