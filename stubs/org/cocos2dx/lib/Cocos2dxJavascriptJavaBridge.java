// Stand-in for the Cocos2d-x engine's JavaScript bridge, which can't be had here. There is no
// JavaScript engine: each script that would be evaluated in the game is logged instead, so a run
// or a test sees what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
