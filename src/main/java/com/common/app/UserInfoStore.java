package com.common.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.PreferenceStore;
import com.common.data.LoginResult;
import com.core.bean.login.LoginYZMResultBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;

/**
 * The signed-in user kept in the app's preferences: log-in state (a stored token), user id, IM
 * signature, profile and balance. Every store on the same context sees the same values. Some values
 * are read under more than one name, as the screens ask for them.
 */
public class UserInfoStore {

    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_SIG = "user_sig";
    /**
     * The same key VerifyPhoneViewModel writes through PreferenceStore.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_HEAD = "user_head";
    private static final String KEY_LEVEL = "user_level";
    private static final String KEY_GOLD_COIN = "user_gold_coin";
    private static final String KEY_JEWEL = "user_jewel";
    private static final String KEY_PUSH_ENABLED = "push_enabled";

    private final PreferenceStore preferences;

    public UserInfoStore(Context context) {
        preferences = PreferenceStore.getInstance(context);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Keeps what a log-in returned; a null result (no extra in the intent) changes nothing.
     */
    public void saveLoginResult(LoginResult result) {
        if (result == null) {
            return;
        }
        preferences.putString(KEY_PHONE, result.phone);
        preferences.remove(KEY_PASSWORD);
        LoginYZMResultBean.DataBean data = result.yzmResult == null ? null : result.yzmResult.data;
        if (data != null) {
            preferences.putString(KEY_TOKEN, data.token);
            preferences.putString(KEY_USER_ID, data.userid);
            preferences.putString(KEY_USER_SIG, data.userSig);
            if (!TextUtils.isEmpty(data.mobileNo)) {
                preferences.putString(KEY_PHONE, data.mobileNo);
            }
        }
    }

    /**
     * Logs out: forgets the user and the profile; the push setting stays.
     */
    public void clear() {
        preferences.remove(KEY_TOKEN, KEY_USER_ID, KEY_USER_SIG, KEY_PHONE, KEY_PASSWORD, KEY_NICKNAME,
                KEY_HEAD, KEY_LEVEL, KEY_GOLD_COIN, KEY_JEWEL);
    }

    public void clearUserInfo() {
        clear();
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public String getAuthToken() {
        return getToken();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void saveUserId(String userId) {
        preferences.putString(KEY_USER_ID, userId);
    }

    /**
     * The IM identifier is the user id.
     */
    public String getIdentifier() {
        return getUserId();
    }

    /**
     * The push alias is the user id; null while logged out.
     */
    public String getAlias() {
        return getUserId();
    }

    public String getUserSig() {
        return preferences.getString(KEY_USER_SIG, null);
    }

    public String getImSig() {
        return getUserSig();
    }

    public String getUserKey() {
        return getUserSig();
    }

    public String getPhone() {
        return preferences.getString(KEY_PHONE, "");
    }

    public void savePhone(String phone) {
        preferences.putString(KEY_PHONE, phone);
    }

    public void savePassword(String password) {
        preferences.putString(KEY_PASSWORD, password);
    }

    public String getNickname() {
        return preferences.getString(KEY_NICKNAME, null);
    }

    public String getUserName() {
        return getNickname();
    }

    public void saveNickname(String nickname) {
        preferences.putString(KEY_NICKNAME, nickname);
    }

    public void saveHeadImage(String url) {
        preferences.putString(KEY_HEAD, url);
    }

    public String getHeadImage() {
        return preferences.getString(KEY_HEAD, null);
    }

    public String getAvatar() {
        return getHeadImage();
    }

    public String getAvatarUrl() {
        return getHeadImage();
    }

    public String getUserLevel() {
        return preferences.getString(KEY_LEVEL, null);
    }

    /**
     * The gold coin count as text, "0" until known.
     */
    public String getBalance() {
        return preferences.getString(KEY_GOLD_COIN, "0");
    }

    public String getBalanceText() {
        return getBalance();
    }

    public void setGoldCoin(String goldCoin) {
        preferences.putString(KEY_GOLD_COIN, goldCoin);
    }

    public void saveGoldCoin(String goldCoin) {
        setGoldCoin(goldCoin);
    }

    public void updateBalance(String goldCoin) {
        setGoldCoin(goldCoin);
    }

    public void setJewel(String jewel) {
        preferences.putString(KEY_JEWEL, jewel);
    }

    /**
     * Keeps the profile (nickname, head, level, phone) and, when given, the balance.
     */
    public void updateUserInfo(UserDetailBean.DataBean detail, UserBalanceBean.DataBean balance, Activity activity) {
        if (detail != null) {
            saveNickname(detail.nickName);
            preferences.putString(KEY_HEAD, detail.head);
            preferences.putString(KEY_LEVEL, detail.vipLevel);
            if (!TextUtils.isEmpty(detail.mobileNo)) {
                savePhone(detail.mobileNo);
            }
        }
        if (balance != null) {
            setGoldCoin("" + balance.goldCoin);
            setJewel("" + balance.jewel);
        }
    }

    public void saveUserInfo(UserDetailBean.DataBean detail, UserBalanceBean.DataBean balance, Activity activity) {
        updateUserInfo(detail, balance, activity);
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean enabled) {
        preferences.putBoolean(KEY_PUSH_ENABLED, enabled);
    }

    /** The follow tab's flag: true while push is on, which hides its "开启推送" row. */
    public boolean isNightMode() {
        return isPushEnabled();
    }
}
