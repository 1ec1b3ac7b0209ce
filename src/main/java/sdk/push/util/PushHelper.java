package sdk.push.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts JPush and turns its push service back on.
 */
public final class PushHelper {

    private PushHelper() {
    }

    public static void initPush(Context context) {
        JPushInterface.init(context.getApplicationContext());
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context.getApplicationContext());
    }
}
