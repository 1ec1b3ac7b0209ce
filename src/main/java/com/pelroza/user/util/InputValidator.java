/*
 * Checks login and profile form fields. Each method returns a localized error message, or null
 * when the value passes. The emptiness check comes first, so null and "" both give the empty-field
 * message.
 */
package com.pelroza.user.util;

import android.content.Context;
import android.text.TextUtils;

import com.common.utils.FormValidator;
import com.pelroza.user.R;

public class InputValidator {
    public static String validateCode(String code, Context context) {
        if (TextUtils.isEmpty(code)) {
            return context.getString(R.string.login_empty_code);
        }

        // The format rules live in FormValidator; this class only picks which message to return.
        if (!FormValidator.isSixDigits(code)) {
            return context.getString(R.string.login_invalid_code);
        }

        return null;
    }

    /**
     * Any non-empty nickname passes, since no format check is made.
     */
    public static String validateNickname(String nickname, Context context) {
        if (TextUtils.isEmpty(nickname)) {
            return context.getString(R.string.modify_empty_nickname);
        }

        return null;
    }

    public static String validatePassword(String password, Context context) {
        if (TextUtils.isEmpty(password)) {
            return context.getString(R.string.login_empty_password);
        }

        if (!FormValidator.isLengthValid(password)) {
            return context.getString(R.string.login_invalid_password);
        }

        return null;
    }

    /**
     * Runs the same checks as validatePassword; only the empty-field message differs.
     */
    public static String validateConfirmPassword(String password, Context context) {
        if (TextUtils.isEmpty(password)) {
            return context.getString(R.string.login_empty_password2);
        }

        if (!FormValidator.isLengthValid(password)) {
            return context.getString(R.string.login_invalid_password);
        }

        return null;
    }

    public static String validatePhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return context.getString(R.string.login_empty_phone);
        }

        if (!FormValidator.isPhoneNumber(phone)) {
            return context.getString(R.string.login_invalid_phone);
        }

        return null;
    }
}
