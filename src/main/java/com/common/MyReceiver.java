/*
 * Broadcast receiver for push events. onReceive logs the action with a readable dump of the
 * extras. It then handles registration, custom messages, notification arrival, notification
 * opening, rich-push callbacks and connection changes by their action string. Only an opened
 * notification does more than log: it brings home to the front and parses the notification's extra
 * JSON. Any Exception raised while handling is caught and logged, so it never leaves onReceive.
 */
package com.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JIGUANG-Example";

    public static final String CUSTOM_PREFIX = "custom.";
    /**
     * Builds one text line per extra, and a null bundle gives "". Known keys are read with their
     * real types, and the extra JSON is expanded into one line per inner key; for example, an
     * extra of {"a":"1"} adds a line ending "value: [a - 1]".
     */
    private static String dumpExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.info(LOG_TAG, "This message has no Extra data");
                    // An empty extra is logged and skipped, adding no line.
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey)+"]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged, and the loop continues with the remaining keys.
                    LogUtils.error(LOG_TAG , "Get message extra JSON error!" );
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 接收自定义消息、通知、通知点击事件等
     * @param context   Context
     * @param intent    通知内容： title,message,extra
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.debug(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpExtras(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // bundle comes from getExtras and may be null; the resulting NullPointerException
                // lands in the catch below.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.debug(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.debug(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.debug(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");

                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.debug(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.debug(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
                // Uses NEW_TASK because the application context is not an activity, and CLEAR_TOP
                // with SINGLE_TOP reuses an existing home instance. Home opens before the extras
                // are parsed, so a parse failure still leaves home showing.
                LiveRouter.openHome(CommonApplication.getContext(), Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                handleNotificationOpen(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.debug(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            }else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
                // Read from the intent directly, defaulting to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.warn(LOG_TAG, "[MyReceiver]" + intent.getAction() +" connected istate change to "+connected);

            } else {
                LogUtils.debug(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            LogUtils.error(LOG_TAG, "[MyReceiver] onReceive error: " + e);
        }

    }

    private void handleNotificationOpen(Context context, Bundle bundle) {
        // 仅解析 target 字段，暂不据此跳转
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // A missing "target" key or an unparsable extra throws JSONException, which is printed and
        // dropped.
        try {
            JSONObject jsonObject = new JSONObject(extras);
            String target = jsonObject.getString("target");
            target.hashCode();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
