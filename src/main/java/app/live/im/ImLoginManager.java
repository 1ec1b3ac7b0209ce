package app.live.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * The app-wide IM session: logged in with the user's identifier and signature, logged out with the user.
 */
public final class ImLoginManager {
    private ImLoginManager() {
    }

    /** callback may be null when the caller doesn't need the result. */
    public static void login(String identifier, String userSig, final ImLoginCallback callback) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onLoginFailed(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
        });
    }

    public static void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
