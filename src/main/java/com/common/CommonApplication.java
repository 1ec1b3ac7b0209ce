package com.common;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;

import java.lang.reflect.Method;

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
        registerRoutes();
        ARouter.init(this);
        app.net.client.ApiManager.getInstance().initialize(this, false, com.pelroza.liveapp.BuildConfig.VERSION_NAME);
    }

    /**
     * Hands the route tables arouter-compiler generated (module "app") and those of arouter-api to
     * ARouter, as its register plugin does inside ARouter.init in a Gradle build; there is no dex
     * for ARouter to scan. register() reports a table that is missing through ARouter's logger.
     */
    private static void registerRoutes() {
        ARouter.logger = new DefaultLogger();
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
