package com.pelroza.user.ui.modify;

import static app.net.standin.Screens.waitFor;
import static com.pelroza.user.ui.LoginActivityTest.passCaptcha;
import static com.pelroza.user.ui.LoginActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import app.net.standin.TestBackend;
import com.common.app.UserInfoStore;
import com.pelroza.user.databinding.FragBindingPhoneBinding;
import com.pelroza.user.databinding.FragmentModifyNicknameBinding;
import com.pelroza.user.databinding.FragmentModifyPasswordBinding;
import com.pelroza.user.databinding.ModifyPhoneBinding;
import com.pelroza.user.databinding.VerifyOldPhoneBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyProfileTest {

    private static final String PHONE = "13800002222";
    private static final String NEW_PHONE = "13900003333";

    @Rule
    public TestBackend backend = new TestBackend();

    private static <T> T binding(Fragment fragment) {
        return (T) DataBindingUtil.getBinding(fragment.getView());
    }

    private Intent result(Activity activity) {
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Opens the nickname page, checks the price it announces and saves the new name with an SMS code. */
    private Intent changeNickname(String nickname, String price) throws Exception {
        ModifyNicknameActivity activity = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();
        ModifyNicknameFragment screen = shown(activity, ModifyNicknameFragment.class);
        FragmentModifyNicknameBinding form = binding(screen);
        waitFor(() -> ("本次修改昵称需花费" + price + "金币").equals(form.counterView.getText().toString()));
        form.nicknameCounterInput.setText(nickname);
        form.titleView.performClick();
        passCaptcha(backend, screen, PHONE);
        form.nicknameInput.setText(backend.issuedCode(PHONE));
        waitFor(form.saveButton::isEnabled);
        form.saveButton.performClick();
        return result(activity);
    }

    @Test
    public void firstNicknameChangeIsFreeAndReportedToTheCaller() throws Exception {
        UserInfoStore user = backend.logIn(PHONE);
        Intent data = changeNickname("新昵称", "0");

        assertEquals(3, data.getIntExtra("modify_type", -1));
        assertFalse(data.getBooleanExtra("extra_modify_nickname", true));
        assertEquals("新昵称", user.getNickname());
        assertEquals("新昵称", backend.api().getUserDetail(user.getUserId()).blockingFirst().data.nickName);
    }

    @Test
    public void laterNicknameChangeCostsGoldAndAsksForABalanceRefresh() throws Exception {
        UserInfoStore user = backend.logIn(PHONE);
        backend.api().sendPhoneCode(PHONE).blockingFirst();
        assertEquals("200", backend.api().submitNickname(user.getToken(), backend.issuedCode(PHONE), "first").blockingFirst().code);
        int gold = backend.api().getUserBalance(user.getUserId()).blockingFirst().data.goldCoin;

        Intent data = changeNickname("second", "100");

        assertTrue(data.getBooleanExtra("extra_modify_nickname", false));
        assertEquals(gold - 100, backend.api().getUserBalance(user.getUserId()).blockingFirst().data.goldCoin);
    }

    @Test
    public void passwordChangesWithAnSmsCodeAndEndsTheSession() throws Exception {
        backend.logIn(PHONE);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ModifyPasswordFragment screen = shown(activity, ModifyPasswordFragment.class);
        FragmentModifyPasswordBinding form = binding(screen);
        form.confirmPasswordInput.setText(PHONE);
        form.passwordHint.performClick();
        passCaptcha(backend, screen, PHONE);
        form.oldPasswordInput.setText(backend.issuedCode(PHONE));
        form.newPasswordInput.setText("changed1");
        waitFor(form.submitButton::isEnabled);
        form.submitButton.performClick();

        assertEquals(4, result(activity).getIntExtra("modify_type", -1));
        assertEquals("200", backend.api().login(PHONE, "changed1", "imei", "brand").blockingFirst().code);
    }

    @Test
    public void boundPhoneChangesAfterBothNumbersAreVerified() throws Exception {
        UserInfoStore user = backend.logIn(PHONE);
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        FragBindingPhoneBinding bound = binding(shown(activity, BindingPhoneFragment.class));
        assertEquals("138****2222", bound.phoneText.getText().toString());
        bound.actionText.performClick();

        VerifyOldPhoneFragment verify = shown(activity, VerifyOldPhoneFragment.class);
        VerifyOldPhoneBinding old = binding(verify);
        old.sendButton.performClick();
        passCaptcha(backend, verify, PHONE);
        old.phoneEdit.setText(backend.issuedCode(PHONE));
        waitFor(old.btHint::isEnabled);
        old.btHint.performClick();

        ModifyPhoneFragment change = shown(activity, ModifyPhoneFragment.class);
        assertEquals(PHONE, user.getPhone());
        ModifyPhoneBinding form = binding(change);
        form.confirmPasswordInput.setText(NEW_PHONE);
        form.hintText.performClick();
        passCaptcha(backend, change, NEW_PHONE);
        form.newPasswordInput.setText(backend.issuedCode(NEW_PHONE));
        waitFor(form.submitButton::isEnabled);
        form.submitButton.performClick();

        assertEquals(5, result(activity).getIntExtra("modify_type", -1));
        assertEquals(NEW_PHONE, user.getPhone());
        assertEquals(NEW_PHONE, backend.api().getUserDetail(user.getUserId()).blockingFirst().data.mobileNo);
    }

    @Test
    public void wrongCodeForTheOldPhoneKeepsTheStep() throws Exception {
        backend.logIn(PHONE);
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        ((FragBindingPhoneBinding) binding(shown(activity, BindingPhoneFragment.class))).actionText.performClick();
        VerifyOldPhoneFragment verify = shown(activity, VerifyOldPhoneFragment.class);
        VerifyOldPhoneBinding old = binding(verify);
        old.sendButton.performClick();
        passCaptcha(backend, verify, PHONE);
        String code = backend.issuedCode(PHONE);
        old.phoneEdit.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        old.btHint.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(verify.isResumed());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ModifyPhoneFragment.class.getName()));
    }
}
