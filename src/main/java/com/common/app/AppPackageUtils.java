package com.common.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.CommonApplication;

/**
 * Facts about the installed app and the device that requests carry.
 */
public class AppPackageUtils {

    public static boolean isDebug() {
        return (CommonApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getVersionName() {
        return getVersionName(CommonApplication.getContext());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsName() {
        return "android";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The IMEI where the platform still gives it (READ_PHONE_STATE granted, before Android 10),
     * otherwise the device's ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            // not allowed to read it
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
