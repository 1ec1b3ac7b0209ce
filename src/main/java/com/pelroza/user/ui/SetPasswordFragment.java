/*
 * Login-flow screen driven by LoginViewModel2. A caller builds its arguments with newInstance,
 * which stores a phone number and a LoginYZMResultBean. onCreate copies both into the view model's
 * observable phone and loginResult fields, so the bound layout sees them. View-model messages are
 * toasted, and each edit of the bound input field refreshes the view model's button state.
 */
package com.pelroza.user.ui;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.common.widget.edittext.OnTextChangedListener;
import com.core.bean.login.LoginYZMResultBean;
import com.pelroza.user.databinding.FragmentSetPasswordBinding;
import com.pelroza.user.ui.viewmodel.LoginViewModel2;

/**
 * 输入用户名界面
 */
public class SetPasswordFragment extends BaseLoginFragment<LoginViewModel2> {

    private static final String TAG = SetPasswordFragment.class.getName();

    /**
     * Argument keys carry the class name as a prefix so they cannot clash with other keys in the
     * same Bundle.
     */
    private static final String ARG_PHONE = TAG + ".arguments_phone";
    private static final String ARG_LOGIN_RESULT = TAG + ".arguments_login_result_data";

    /**
     * Returns only the argument Bundle, not a fragment; the caller must attach it with
     * setArguments. The Bundle is sized for its two entries.
     */
    public static Bundle newInstance(String phone, LoginYZMResultBean baSuccessBean) {
        final Bundle arguments = new Bundle(2);
        arguments.putString(ARG_PHONE, phone);
        arguments.putParcelable(ARG_LOGIN_RESULT, baSuccessBean);
        return arguments;
    }

    FragmentSetPasswordBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSetPasswordBinding.inflate(inflater, container, false /* attachToRoot */);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().setViewCallback(this);

        getViewModel().message.addOnPropertyChangedCallback(passwordChangeCallback);

        // Without arguments, phone and loginResult keep whatever values the view model starts
        // with; a missing key within the Bundle sets that field to null.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final String phone = arguments.getString(ARG_PHONE);
            getViewModel().phone.set(phone);
            final LoginYZMResultBean loginYZMResultBean = arguments.getParcelable(ARG_LOGIN_RESULT);
            getViewModel().loginResult.set(loginYZMResultBean);
        }
    }

    @Override
    public void onDestroy() {
        getViewModel().message.removeOnPropertyChangedCallback(passwordChangeCallback);
        super.onDestroy();
    }

    private Observable.OnPropertyChangedCallback passwordChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ToastUtils.show(getViewModel().message.get());
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //输入用户姓名
        binding.phoneEdit.setOnTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged() {
                getViewModel().updateButtonState();
            }
        });

    }


    @Override
    protected LoginViewModel2 createViewModel() { return new LoginViewModel2(getContext(), AppPackageUtils.isDebug()); }
}
