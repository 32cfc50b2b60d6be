/*
 * Keeps a static reference to the running Application, assigned in onCreate, so getInstance
 * returns it from then on and null before.
 */
package com.melvolix.game;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private void setInstance(App app) {
        instance = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
    }
}
