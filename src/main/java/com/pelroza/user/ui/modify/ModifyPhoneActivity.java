/*
 * Runs the phone-change flow as fragments swapped in one container. It starts with
 * BindingPhoneFragment. onVerifySuccess replaces the current fragment with VerifyOldPhoneFragment,
 * and onStepBack replaces it with ModifyPhoneFragment. Both transactions go on the back stack
 * under BACK_STACK_TAG, so Back returns to the previous step. onPhoneChanged sets RESULT_OK with
 * modify_type 5 and finishes.
 */
package com.pelroza.user.ui.modify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.LiveRouter;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.user.R;

@Route(path = "/user/live/modifyPhone")
public class ModifyPhoneActivity extends BaseActivity implements ModifyStepListener {

    /**
     * The name given to every back-stack entry this activity adds.
     */
    public static final String BACK_STACK_TAG = "verify_phone";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this);
        int lightMode = StatusBarUtils.setLightMode(this);
        if (lightMode == 0) {
            StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        }
        setContentView(R.layout.activity_modify_phone);

        FragmentUtils.addFragment(getSupportFragmentManager(), BindingPhoneFragment.class, R.id.container);
    }

    @Override
    public void onVerifySuccess() {
        // Reuses a fragment already registered under this tag; the isAdded check skips the
        // transaction when it is already showing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VerifyOldPhoneFragment.class.getName());
        if (fragment == null) {
            fragment = new VerifyOldPhoneFragment();
        }
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the swap go through even after state has been saved, in
            // which case the change can be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, VerifyOldPhoneFragment.class.getName()).addToBackStack(BACK_STACK_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void onPhoneChanged() {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, new Intent().putExtra("modify_type", 5));
        finish();
    }

    @Override
    public void onSendCode() {
        // Delegates to LiveRouter.openFeedback with this activity.
        LiveRouter.openFeedback(this);
    }

    @Override
    public void onStepBack() {
        // Follows the same reuse-or-create and isAdded steps as onVerifySuccess, with
        // ModifyPhoneFragment's tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ModifyPhoneFragment.class.getName());
        if (fragment == null) {
            fragment = new ModifyPhoneFragment();
        }
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ModifyPhoneFragment.class.getName()).addToBackStack(BACK_STACK_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Going through onBackPressed pops the fragment back stack first, so the up arrow moves
        // back one step and finishes only when no step is left.
        onBackPressed();
        return true;
    }
}
