package app.live.sdk;

import android.content.Context;

import sdk.push.util.PushHelper;

/**
 * Brings up the outside SDKs: preInit sets them up, init starts their services.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void preInit(Context context) {
        PushHelper.initPush(context);
    }

    public static void init(Context context) {
        PushHelper.resumePush(context);
    }
}
