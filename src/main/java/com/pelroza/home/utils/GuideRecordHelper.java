package com.pelroza.home.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Remembers the app version whose guide pages were last shown.
 */
public class GuideRecordHelper {
    private static final String PREFS_NAME = "guide_record";
    private static final String KEY_GUIDE_VERSION = "guide_version_code";

    /**
     * True when the guide has not been shown for the installed version (first start or after an
     * upgrade).
     */
    public static boolean isVersionChanged(Context context) {
        return prefs(context).getInt(KEY_GUIDE_VERSION, -1) != versionCode(context);
    }

    public static void saveGuideShown(Context context) {
        prefs(context).edit().putInt(KEY_GUIDE_VERSION, versionCode(context)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
