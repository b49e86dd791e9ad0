// Stand-in for the Cocos2d-x engine's helper, which can't be had here: it only knows the activity.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    static Activity activity;

    public static Activity getActivity() {
        return activity;
    }
}
