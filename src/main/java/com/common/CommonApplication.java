package com.common;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the instance that code without a context of its own reads.
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;

    public static CommonApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getAppPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app.net.client.ApiManager.getInstance().initialize(this, false, com.pelroza.liveapp.BuildConfig.VERSION_NAME);
    }
}
