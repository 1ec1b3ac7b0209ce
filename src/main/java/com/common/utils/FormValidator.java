/*
 * Tracks a set of text fields and tells a listener, on each text change in any of them, whether
 * every field is non-empty. Typical use is to enable or disable a submit button. The constructor
 * attaches one watcher per field. setListener must be called before any watched text changes,
 * because each change calls the listener without a null check. The static helpers check password
 * length, six-character codes and phone format, and mask phone numbers and names for display.
 */
package com.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class FormValidator {

    OnFormChangeListener listener;

    public interface OnFormChangeListener {
        void onValidChanged(boolean commitEnabled);
    }

    private class FieldWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every field is re-checked on every keystroke. The listener is therefore called on
            // each change, even when the result is the same as before.
            if (allFilled()) {
                listener.onValidChanged(true);
            } else {
                listener.onValidChanged(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private TextView[] fields;

    /**
     * With no fields at all, allFilled returns true, so the first change would report the form as
     * valid.
     */
    public FormValidator(TextView... fields) {
        this.fields = fields;
        attachWatchers();
    }

    private boolean allFilled() {
        for (TextView textView : fields) {
            String txt = textView.getText().toString();
            // Only empty text fails. A field holding just spaces counts as filled.
            if (TextUtils.isEmpty(txt)) {
                return false;
            }
        }

        return true;
    }

    private void attachWatchers() {
        for (TextView textView : fields) {
            textView.addTextChangedListener(new FieldWatcher());
        }
    }

    public void setListener(OnFormChangeListener listener) {
        this.listener = listener;
    }

    public static boolean isLengthValid(String psw) {
        // Accepts 6 to 12 characters inclusive: "abcdef" passes, while "abcde" and a 13-character
        // string fail. Null fails.
        return !TextUtils.isEmpty(psw) && psw.length() >= 6 && psw.length() <= 12;
    }

    public static boolean isSixDigits(String code) {
        // Only the length is checked, so any six characters pass. Null or empty gives false.
        return !TextUtils.isEmpty(code) && code.length() == 6;
    }

    public static boolean isPhoneNumber(String number) {
        return number.matches(PHONE_REGEX);
    }

    /**
     * Matches exactly 11 characters: a leading 1 followed by ten digits. For example,
     * "13800000000" matches and "23800000000" does not.
     */
    public static final String PHONE_REGEX = "^[1]\\d{10}$";

    public static String maskPhone(String number) {
        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678".
        // Null, or any length other than 11, is returned unchanged.
        if (number != null && number.length() == 11) {
            return number.substring(0, 3) + "****" + number.substring(number.length() - 4, number.length());
        }
        return number;
    }

    public static String maskAllButFirst(String realName) {
        // Examples: null, "" or "a" give "*"; "ab" gives "a*"; "abc" gives "a*c"; "abcd" gives
        // "a**d". Only the first and last characters stay visible once the length reaches three.
        int length = realName == null ? 0 : realName.length();
        int end = length - 1;
        if (end <= 0) {
            return "*";
        }

        if (end < 2)
            return realName.substring(0, 1) + "*";

        StringBuilder ret = new StringBuilder(length);
        ret.append(realName.substring(0, 1));

        for (int i = 1; i < end; i++) {
            ret.append('*');
        }

        ret.append(realName.substring(end, length));

        return ret.toString();
    }
}
