/*
 * Game page built on the engine activity; once the base onCreate has run, it stores itself in the
 * static SdkRouter.activity field.
 */
package com.melvolix.game.activity;

import android.os.Bundle;

import com.melvolix.game.manager.SdkRouter;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主页面
 */
public class MainActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkRouter.activity = this;
    }
}
