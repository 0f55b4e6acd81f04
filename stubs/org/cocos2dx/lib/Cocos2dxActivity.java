/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: it draws nothing, and its
 * GL thread is the main looper, on which runOnGLThread queues the task to run later.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable task) {
        glThread.post(task);
    }
}
