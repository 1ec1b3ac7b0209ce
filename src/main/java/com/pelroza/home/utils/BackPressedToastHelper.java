package com.pelroza.home.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Press back twice within EXIT_INTERVAL_MILLIS to exit; the first press shows a hint.
 */
public class BackPressedToastHelper {
    private static final long EXIT_INTERVAL_MILLIS = 2000;

    private final Context context;
    private long lastPressedTime;

    public BackPressedToastHelper(Context context) {
        this.context = context;
    }

    /**
     * @return true when this press follows the previous one within the interval
     */
    public boolean onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        if (lastPressedTime > 0 && now - lastPressedTime < EXIT_INTERVAL_MILLIS) {
            return true;
        }
        lastPressedTime = now;
        Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }
}
