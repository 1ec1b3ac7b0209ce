package com.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.CommonApplication;

import java.io.File;

/**
 * Short toasts on the application context; empty messages are not shown.
 */
public class ToastUtils {

    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(CommonApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        show(CommonApplication.getContext().getString(resId));
    }

    /**
     * Folder where downloaded files (the update package) are saved.
     */
    public static String getSavePath() {
        Context context = CommonApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
