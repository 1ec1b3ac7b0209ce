/*
 * Holds the push message permission name as a constant string.
 */
package com.pelroza.liveapp;

public final class PushPermissions {

    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.pelroza.newliveapp.permission.JPUSH_MESSAGE";
    }
}
