package com.pelroza.user.ui;

import static app.net.standin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import app.net.standin.TestBackend;
import com.common.data.LoginResult;
import com.pelroza.secondary.ui.setting.SettingsActivity;
import com.pelroza.user.databinding.DlgCodeBinding;
import com.pelroza.user.databinding.FragForgetPwdBinding;
import com.pelroza.user.databinding.FragLoginPwdBinding;
import com.pelroza.user.databinding.FragmentInputCodeBinding;
import com.pelroza.user.databinding.FragmentLoginYzmBinding;
import com.pelroza.user.databinding.FragmentSetPasswordBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800001111";

    @Rule
    public TestBackend backend = new TestBackend();

    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.isResumed() && !((ViewDataBinding) binding(f)).hasPendingBindings();
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** The captcha dialog a code screen opened, once its image has loaded. */
    public static CodeDialog captchaDialog(Fragment screen) {
        waitFor(() -> {
            CodeDialog d = (CodeDialog) screen.getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
            return d != null && d.getView() != null && d.viewModel.getCaptchaBitmap() != null
                    && !((ViewDataBinding) binding(d)).hasPendingBindings();
        });
        return (CodeDialog) screen.getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
    }

    /** Types the digits the server drew into the captcha dialog and confirms; the server then sends an SMS code. */
    public static void passCaptcha(TestBackend backend, Fragment screen, String phone) throws Exception {
        DlgCodeBinding dialog = DataBindingUtil.getBinding(captchaDialog(screen).getView());
        dialog.codeInput.setText(backend.issuedCaptcha(phone));
        dialog.confirmButton.performClick();
        waitFor(() -> screen.getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName()) == null);
    }

    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    private LoginActivity start() {
        return start(Robolectric.buildActivity(LoginActivity.class).setup());
    }

    private static LoginActivity start(ActivityController<LoginActivity> controller) {
        LoginActivity activity = controller.get();
        waitFor(() -> !((ViewDataBinding) binding(shownNow(activity))).hasPendingBindings());
        return activity;
    }

    private static LoginYzmFragment shownNow(LoginActivity activity) {
        return (LoginYzmFragment) activity.getSupportFragmentManager().findFragmentByTag(LoginYzmFragment.class.getName());
    }

    /** Phone typed on the entry screen, captcha passed: the SMS code screen is shown. */
    private static InputSmsCodeFragment requestSmsCode(TestBackend backend, LoginActivity activity, String phone) throws Exception {
        LoginYzmFragment entry = shownNow(activity);
        FragmentLoginYzmBinding yzm = binding(entry);
        yzm.phoneInput.setText(phone);
        yzm.backButton.performClick();
        passCaptcha(backend, entry, phone);
        return shown(activity, InputSmsCodeFragment.class);
    }

    /** A new phone registers on the log-in screen by its SMS code and sets a password, and the screen closes. */
    private static void register(TestBackend backend, LoginActivity activity, String phone) throws Exception {
        typeCode(requestSmsCode(backend, activity, phone), backend.issuedCode(phone));
        FragmentSetPasswordBinding setPwd = binding(shown(activity, SetPasswordFragment.class));
        setPwd.phoneEdit.setText("secret12");
        setPwd.confirmButton.performClick();
        waitFor(activity::isFinishing);
    }

    /** What the log-in screen that the app started hands back to it, once a new user has registered there. */
    public static Intent registeredThrough(TestBackend backend, Intent loginScreen, String phone) throws Exception {
        LoginActivity activity = start(Robolectric.buildActivity(LoginActivity.class, loginScreen).setup());
        register(backend, activity, phone);
        return shadowOf(activity).getResultIntent();
    }

    private static void typeCode(InputSmsCodeFragment screen, String code) {
        ViewGroup codeView = ((FragmentInputCodeBinding) binding(screen)).verifyCodeView;
        ((EditText) codeView.getChildAt(1)).setText(code);
    }

    @Test
    public void newPhoneRegistersBySmsCodeAndSetsItsPassword() throws Exception {
        LoginActivity activity = start();
        register(backend, activity, PHONE);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LoginResult result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_result_login_login_data");
        assertEquals(PHONE, result.phone);
        assertTrue(result.yzmResult.data.isRegister());
        assertEquals(result.yzmResult.data.userid,
                backend.api().login(PHONE, "secret12", "imei", "brand").blockingFirst().data.userid);
    }

    @Test
    public void knownPhoneLogsInBySmsCodeAndTellsTheAppOnClose() throws Exception {
        String userId = backend.logIn(PHONE).getUserId();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = start(controller);
        typeCode(requestSmsCode(backend, activity, PHONE), backend.issuedCode(PHONE));
        waitFor(activity::isFinishing);

        LoginResult result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_result_login_login_data");
        assertEquals(userId, result.yzmResult.data.userid);
        assertEquals("", result.password);
        controller.destroy();
        boolean refreshed = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshed |= "refresh".equals(sent.getAction());
        }
        assertTrue(refreshed);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheScreenStays() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = start(controller);
        InputSmsCodeFragment codeScreen = requestSmsCode(backend, activity, PHONE);
        String code = backend.issuedCode(PHONE);
        typeCode(codeScreen, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertTrue(codeScreen.isResumed());

        // Asking for a new code opens the captcha dialog, which a recreated screen shows again.
        ((FragmentInputCodeBinding) binding(codeScreen)).text4.performClick();
        captchaDialog(codeScreen);
        controller.recreate();
        captchaDialog(shown(controller.get(), InputSmsCodeFragment.class));
    }

    @Test
    public void wrongCaptchaSendsNoCodeAndTheDialogCloses() throws Exception {
        LoginActivity activity = start();
        LoginYzmFragment entry = shownNow(activity);
        FragmentLoginYzmBinding yzm = binding(entry);
        yzm.phoneInput.setText(PHONE);
        yzm.backButton.performClick();
        CodeDialog dialog = captchaDialog(entry);
        DlgCodeBinding code = DataBindingUtil.getBinding(dialog.getView());
        String captcha = backend.issuedCaptcha(PHONE);
        code.codeInput.setText(captcha.equals("0000") ? "1111" : "0000");
        code.confirmButton.performClick();
        waitFor(() -> "图形验证码错误".equals(dialog.viewModel.captchaMessage.get()));

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InputSmsCodeFragment.class.getName()));
        code.clearButton.performClick();
        waitFor(() -> entry.getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName()) == null);
    }

    /** Opens the password log-in from the entry screen and logs in with this password. */
    private LoginActivity logInWithPassword(String password) throws Exception {
        LoginActivity activity = start();
        ((FragmentLoginYzmBinding) binding(shownNow(activity))).voiceCodeButton.performClick();
        FragLoginPwdBinding pwd = binding(shown(activity, LoginFragment.class));
        pwd.phoneInput.setText(PHONE);
        pwd.passwordInput.setText(password);
        waitFor(pwd.loginButton::isEnabled);
        pwd.loginButton.performClick();
        return activity;
    }

    @Test
    public void passwordLoginReturnsTheAccount() throws Exception {
        String userId = backend.logIn(PHONE).getUserId();
        backend.api().login(PHONE, "secret12").blockingFirst();
        LoginActivity activity = logInWithPassword("secret12");
        waitFor(activity::isFinishing);

        LoginResult result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_result_login_login_data");
        assertEquals(userId, result.yzmResult.data.userid);
        assertEquals("secret12", result.password);
    }

    @Test
    public void wrongPasswordIsToldAndTheScreenStays() throws Exception {
        backend.logIn(PHONE);
        backend.api().login(PHONE, "secret12").blockingFirst();
        LoginActivity activity = logInWithPassword("wrong123");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        backend.logIn(PHONE);
        LoginActivity activity = start();
        ((FragmentLoginYzmBinding) binding(shownNow(activity))).voiceCodeButton.performClick();
        ((FragLoginPwdBinding) binding(shown(activity, LoginFragment.class))).backButton.performClick();

        ForgetPwdFragment forget = shown(activity, ForgetPwdFragment.class);
        FragForgetPwdBinding form = binding(forget);
        form.passwordInput.setText(PHONE);
        form.sendCodeText.performClick();
        passCaptcha(backend, forget, PHONE);
        form.confirmInput.setText(backend.issuedCode(PHONE));
        form.phoneInput.setText("newpass1");
        form.codeInput.setText("newpass1");
        waitFor(form.titleText::isEnabled);
        form.titleText.performClick();

        shown(activity, LoginFragment.class);
        assertEquals("200", backend.api().login(PHONE, "newpass1", "imei", "brand").blockingFirst().code);
    }

    @Test
    public void agreementLinkOpensTheProtocolPage() throws Exception {
        LoginActivity activity = start();
        ((FragmentLoginYzmBinding) binding(shownNow(activity))).agreementButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://sc.company.example/agreement/user1.html", next.getStringExtra("extra_protocol_h5link"));
        assertEquals(2, next.getIntExtra("extra_setting_type", 0));
    }
}
