package com.common.utils.statusbar;

import android.app.Activity;

/**
 * Applies the app's default status bar: transparent, content beneath it.
 */
public class StatusBarManager {

    private static final StatusBarManager INSTANCE = new StatusBarManager();

    public static StatusBarManager getInstance() {
        return INSTANCE;
    }

    public void apply(Activity activity) {
        StatusBarUtils.setTransparent(activity);
    }
}
