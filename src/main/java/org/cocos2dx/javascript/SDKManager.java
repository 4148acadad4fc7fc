/*
 * Static helpers with no state of their own. analyticsTrack and TAADEvent both feed one private
 * log method. startHotUpdate reaches the script through the activity that RewardVideoManager
 * holds.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reports the ads' results: revenue events go to the log as JSON, and the hot update is handed to
 * the game's script.
 */
public class SDKManager {
    private static final String TAG = "SDKManager";

    /**
     * A splash that was shown reports its revenue map as the other ads do. A splash with no ad
     * passes a null map, and nothing is reported.
     */
    public static void setSplashResult(boolean isReward, Map<String, Object> map) {
        // Logged before the null check, so a splash with no ad still leaves this line;
        // AppActivityTest skips it because it doesn't start with a brace.
        Log.d(TAG, "setSplashResult " + isReward);
        if (map != null) {
            // One map gives two events, Topon_ilrd first and then TAADEvent; the tests expect that
            // order.
            analyticsTrack("Topon_ilrd", map);
            TAADEvent(map);
        }
    }

    /**
     * Tells the script, on the GL thread, to start its hot update.
     */
    public static void startHotUpdate() {
        ((Cocos2dxActivity) RewardVideoManager.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The string is evaluated as script source, so it must name the script's function
                // exactly, with its parentheses.
                Cocos2dxJavascriptJavaBridge.evalString("jsCallbackStartHotUpdate()");
            }
        });
    }

    public static void analyticsTrack(String eventName, Map<String, Object> properties) {
        log(eventName, properties);
    }

    public static void TAADEvent(Map<String, Object> properties) {
        log("TAADEvent", properties);
    }

    private static void log(String eventName, Map<String, Object> properties) {
        try {
            // One info line shaped {"event":name,"properties":{...}}; AppActivityTest parses it
            // back in that shape.
            Log.i(TAG, new JSONObject().put("event", eventName).put("properties", new JSONObject(properties)).toString());
        } catch (JSONException e) {
            // A JSONException is only logged, with the event name as the message, so it doesn't
            // reach the caller.
            Log.e(TAG, eventName, e);
        }
    }
}
