package com.lanmedex.animationmaker;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own, such as the pattern
 * shapes that decode their drawables.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
