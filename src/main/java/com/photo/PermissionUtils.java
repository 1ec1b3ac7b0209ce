package com.photo;

import android.content.pm.PackageManager;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when a permission request came back with every permission granted.
     */
    public static boolean isGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
