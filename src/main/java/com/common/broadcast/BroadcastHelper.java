/*
 * Lets the app's screens tell each other about a log-in or a follow through the in-process
 * LocalBroadcastManager, not through system-wide broadcasts. A screen registers a receiver with
 * registerReceiver2 and removes it with unregisterReceiver2. Senders call sendLoginBroadcast or
 * sendFollowBroadcast, which build an intent with the matching action and, on Android 8.0 and
 * later, also set an explicit component. LOGIN_SUCCESS_ACTION is declared here, but nothing in
 * this class registers for it or sends it.
 */
package com.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.common.CommonApplication;

public class BroadcastHelper {

    //登录
    public static final String LOGIN_ACTION = "broadcast_action_login";
    //关注
    public static final String FOLLOW_ACTION = "bradcast_action_follow";
    //登录成功
    public static final String LOGIN_SUCCESS_ACTION = "bradcast_action_login_success";

    /**
     * 只注册登录关注
     *
     * @param context
     * @param receiver
     */
    public static void registerReceiver2(Context context, BroadcastReceiver receiver) {
        // The filter gets only the login and follow actions, so a receiver registered here does
        // not hear LOGIN_SUCCESS_ACTION.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LOGIN_ACTION);
        intentFilter.addAction(FOLLOW_ACTION);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(receiver, intentFilter);
    }

    /**
     * 解绑广播
     *
     * @param context
     * @param receiver
     */
    public static void unregisterReceiver2(Context context, BroadcastReceiver receiver) {
        // Pass the same receiver instance that was registered. Unregistering drops it from every
        // filter it was registered with on this manager.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.unregisterReceiver(receiver);
    }

    /**
     * 发送登录广播
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean sendLoginBroadcast(Context context, Intent intent) {
        // Copying the caller's intent keeps its extras for the receivers, and setting the action
        // on the copy leaves the caller's intent unchanged.
        Intent newIntent = new Intent(intent);
        newIntent.setAction(LOGIN_ACTION);
        //android 8.0及以上指定接收组件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = CommonApplication.getAppPackageName(context);
            if (!TextUtils.isEmpty(packageName)) {
                ComponentName componentName = new ComponentName(packageName, "com.pelroza.home.ui.base.BaseHomeFragment.HomeLocalBroadcast");
                newIntent.setComponent(componentName);
            }
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // LocalBroadcastManager returns true when at least one registered receiver matched the
        // intent, and false when none did.
        return manager.sendBroadcast(newIntent);
    }

    /**
     * 发送关注的消息
     *
     * @param context
     * @return
     */
    public static boolean sendFollowBroadcast(Context context) {
        // A follow broadcast has no extras, only the action and, on newer systems, the component.
        Intent intent = new Intent(FOLLOW_ACTION);
        //android 8.0及以上指定接收组件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = CommonApplication.getAppPackageName(context);
            if (!TextUtils.isEmpty(packageName)) {
                ComponentName componentName = new ComponentName(packageName, "com.pelroza.home.ui.base.BaseHomeFragment.HomeLocalBroadcast");
                intent.setComponent(componentName);
            }
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        return manager.sendBroadcast(intent);
    }
}
