/*
 * The Cocos2dx host activity: after the engine's own onCreate, it hands itself to
 * RewardVideoManager and then starts a SplashManager on itself.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.cocos2dx.javascript.TTAd.SplashManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It sets up the rewarded and interstitial ads for the script, then shows the
 * splash ad, whose end starts the hot update.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDKManager.startHotUpdate casts RewardVideoManager.getContext() to Cocos2dxActivity, so
        // this runs before the splash that leads there.
        RewardVideoManager.getInstance().init(this, this);
        new SplashManager(this).initSplashAd();
    }
}
