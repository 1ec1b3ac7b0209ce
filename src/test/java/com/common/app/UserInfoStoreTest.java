package com.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.common.data.LoginResult;
import com.core.bean.login.LoginYZMResultBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Logs in with a result as the login screen returns it, through a parcel.
     */
    private void logIn() {
        LoginResult result = new LoginResult();
        result.phone = "13812345678";
        result.yzmResult = new Gson().fromJson(
                "{\"code\":\"200\",\"data\":{\"userid\":\"42\",\"token\":\"tok\",\"userSig\":\"sig\"}}",
                LoginYZMResultBean.class);
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        new UserInfoManager(context).saveLoginResult(LoginResult.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void loginIsKeptForEveryStore() {
        assertFalse(new UserInfoManager(context).isLoggedIn());
        logIn();

        UserInfoStore store = new UserInfoManager(context);
        assertTrue(store.isLoggedIn());
        assertEquals("tok", store.getToken());
        assertEquals("42", store.getUserId());
        assertEquals("sig", store.getImSig());
        assertEquals("13812345678", store.getPhone());
    }

    @Test
    public void logoutForgetsTheUserButKeepsSettings() {
        logIn();
        UserInfoStore store = new UserInfoManager(context);
        store.setPushEnabled(false);
        store.clear();

        UserInfoStore after = new UserInfoManager(context);
        assertFalse(after.isLoggedIn());
        assertNull(after.getUserId());
        assertFalse(after.isPushEnabled());
    }
}
