package com.common.utils.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * Instance form of the status bar helpers: a transparent bar and the icon tone.
 */
public class StatusBarUtils2 {

    private static final StatusBarUtils2 INSTANCE = new StatusBarUtils2();

    public static StatusBarUtils2 getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        StatusBarUtils.setTransparent(activity);
    }

    public void setStatusBar(Activity activity) {
        StatusBarUtils.setTransparent(activity);
    }

    /**
     * dark: dark icons on a light bar; otherwise light icons.
     */
    public void setStatusBarMode(Activity activity, boolean dark) {
        if (dark) {
            StatusBarUtils.setLightMode(activity);
        } else {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
