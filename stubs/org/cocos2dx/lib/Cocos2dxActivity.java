// Stand-in for the Cocos2d-x engine's activity, which can't be had here. It has no GL view and no
// GL thread: runOnGLThread runs the task on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.activity = this;
    }

    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
