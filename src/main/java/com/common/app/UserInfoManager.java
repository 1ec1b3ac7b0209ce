package com.common.app;

import android.content.Context;

/**
 * The user store that screens create on their own context.
 */
public class UserInfoManager extends UserInfoStore {

    public UserInfoManager(Context context) {
        super(context);
    }
}
