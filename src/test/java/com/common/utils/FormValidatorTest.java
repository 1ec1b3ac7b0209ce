package com.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    @Test
    public void commitEnabledOnlyWhenEveryFieldIsFilled() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        EditText code = new EditText(RuntimeEnvironment.getApplication());
        FormValidator validator = new FormValidator(phone, code);
        List<Boolean> states = new ArrayList<>();
        validator.setListener(states::add);

        phone.setText("13812345678");
        code.setText("123456");
        code.setText("");

        assertEquals(3, states.size());
        assertFalse(states.get(0));
        assertTrue(states.get(1));
        assertFalse(states.get(2));
    }

    @Test
    public void phoneAndCodeRules() {
        assertTrue(FormValidator.isPhoneNumber("13812345678"));
        assertFalse(FormValidator.isPhoneNumber("23812345678"));
        assertFalse(FormValidator.isPhoneNumber("1381234567"));
        assertTrue(FormValidator.isSixDigits("123456"));
        assertFalse(FormValidator.isSixDigits("12345"));
        assertTrue(FormValidator.isLengthValid("abcdef"));
        assertFalse(FormValidator.isLengthValid("abcdefghijklm"));
        assertEquals("138****5678", FormValidator.maskPhone("13812345678"));
        assertEquals("1381", FormValidator.maskPhone("1381"));
        assertEquals("a**d", FormValidator.maskAllButFirst("abcd"));
        assertEquals("*", FormValidator.maskAllButFirst(null));
    }
}
