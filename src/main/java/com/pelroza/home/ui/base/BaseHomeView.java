/*
 * Callbacks a home screen implements to receive user detail, balance and avatar upload results,
 * request completion, and user-state and login notifications.
 */
package com.pelroza.home.ui.base;

import android.graphics.Bitmap;

import com.core.bean.mine.UploadImageResultBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;

public interface BaseHomeView {

    void onRequestFinished();

    void onAvatarUploaded(Bitmap bitmap, UploadImageResultBean bean);

    void onUserInfoLoaded(UserDetailBean.DataBean dataBean, UserBalanceBean.DataBean balance);

    void onBalanceUpdated(UserBalanceBean.DataBean balance);

    void onUserStateChanged();

    void onUploadFailed();

    void onLoginRequired();
}
