/*
 * Reports whether the device has a usable Wi-Fi or mobile connection, through a lazily created
 * shared instance.
 */
package com.pelroza.user.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 */

public class NetworkUtils {
    static NetworkUtils instance;

    /**
     * 单例
     */
    public static NetworkUtils getInstance() {
        // Created on first use and reused afterwards; the class holds no state of its own.
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取NetworkInfo对象
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Every gate must pass: an active network, background data enabled, availability, a Wi-Fi
        // or mobile type, and a live connection. A connected network of any other type still
        // returns false.
        if (networkInfo != null && cm.getBackgroundDataSetting()) {
            // 判断NetworkInfo对象是否为空 并且能够连接
            if (networkInfo.isAvailable()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_MOBILE:
                        return networkInfo.isConnected();
                    default:
                        return false;
                }
            }
        }

        return false;
    }
}
