// Stand-in for the Cocos2d-x engine's bridge to the game's script: it logs each script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * This stub only logs the script, unlike Cocos2d-x, which runs it in the game's JavaScript
     * engine.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
