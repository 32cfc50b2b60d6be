package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * 替身 (stand-in): Cocos2d-x 引擎的 Activity. 这里没有引擎和 GL 线程, GL 线程的任务在 UI 线程执行.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
