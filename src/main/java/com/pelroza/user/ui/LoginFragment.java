/*
 * Password login screen that inflates its data-bound layout and wires the phone and password
 * fields to a LoginViewModel. It shows the view model's message as a toast each time that message
 * changes. Each text change asks the view model to refresh the login button and also recolours
 * that button here. The button is coloured only for an 11-character phone with a non-empty
 * password. The message callback is added in onCreate and removed in onDestroy, so it spans the
 * fragment's whole lifetime rather than that of its view, and a static helper strips spaces from
 * password input.
 */
package com.pelroza.user.ui;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.utils.ToastUtils;
import com.common.widget.edittext.ClearEditText;
import com.common.widget.edittext.OnTextChangedListener;
import com.pelroza.user.R;
import com.pelroza.user.databinding.FragLoginPwdBinding;
import com.pelroza.user.ui.viewmodel.LoginViewModel;

/**
 * 密码登录界面
 */
public class LoginFragment extends BaseLoginFragment<LoginViewModel> implements OnTextChangedListener {
    FragLoginPwdBinding binding;
    /**
     * Registered on the view model's message field, so each change notification of that field
     * produces one toast with its current value.
     */
    private Observable.OnPropertyChangedCallback loginChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ToastUtils.show(getViewModel().message.get());
        }
    };


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragLoginPwdBinding.inflate(inflater, container, false /* attachToRoot */);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onTextChanged() {
        getViewModel().refreshLoginButton();

        // Example: a 10-character phone with any password keeps the grey background; 11 characters
        // plus at least one password character switch to the coloured one. Length counts
        // characters, not digits.
        if (binding.phoneInput.getText().toString().length() == 11 && binding.passwordInput.getText().toString().length() > 0 ) {
            binding.loginButton.setBackgroundResource(R.drawable.shape_radius_5756a0_26);
        } else {
            binding.loginButton.setBackgroundResource(R.drawable.shape_26dp_aeaeae);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooked up in onCreate so the view callback and message listener exist for the fragment's
        // whole lifetime; onDestroy removes the listener to match.
        getViewModel().setViewCallback(this);
        getViewModel().message.addOnPropertyChangedCallback(loginChangeCallback);

    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the view model's message field no longer holds this
        // fragment's callback once the fragment is gone.
        getViewModel().message.removeOnPropertyChangedCallback(loginChangeCallback);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached after super.onViewCreated because binding is only assigned once
        // createContentView has inflated the view.
        binding.phoneInput.setOnTextChangedListener(this);
        addSpaceFilter(binding.passwordInput);
        binding.passwordInput.setOnTextChangedListener(this);
        binding.passwordInput.setVisibility(false);
        binding.passwordInput.setOnTextChangedListener(this);
        binding.passwordVisibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag first, then reads it back, so the button's activated state
                // and the field's masking both follow the new value.
                getViewModel().togglePasswordVisible();
                binding.passwordVisibilityButton.setActivated(getViewModel().passwordVisible.get());
                getViewModel().setPasswordVisibility(binding.passwordInput, getViewModel().passwordVisible.get());
            }
        });
    }

    @Override
    protected LoginViewModel createViewModel() {
        return new LoginViewModel(getContext());
    }

    /**
     * Installs a single filter that drops every space of an insertion, typed, pasted or styled.
     * Returning null keeps input without spaces as typed.
     */
    public static void addSpaceFilter(ClearEditText editText) {
        InputFilter iFilter = new android.text.InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range from start to end is examined; dest is left alone, so
                // spaces already in the field stay in it.
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")) return text.replace(" ", "");
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filters the field had before, such as
        // a length limit, are dropped.
        editText.setFilters(new InputFilter[]{iFilter});
    }
}
