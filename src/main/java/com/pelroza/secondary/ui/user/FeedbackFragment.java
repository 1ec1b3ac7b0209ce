/*
 * Collects a problem description and a contact, checks that both are non-empty after trimming, and
 * posts them with the stored user id through the API on an IO thread. The reply is observed on the
 * main thread, and a success tells the host FeedbackNavigator to show the success screen. The
 * in-flight request's Disposable is kept so onDestroy can cancel a request still running when the
 * fragment goes away.
 */
package com.pelroza.secondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.BeanObserver;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.FormValidator;
import com.common.utils.ToastUtils;
import com.core.bean.mine.FeedbackResultBean;
import com.pelroza.secondary.R;

import app.net.client.ApiManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 问题反馈
 */

public class FeedbackFragment extends BaseFragment {

    /**
     * Created in onAttach from the application context; it supplies the user id sent with each
     * submission.
     */
    private UserInfoStore userInfoManager;

    FeedbackNavigator navigator;
    /**
     * Set in onSubscribe and cleared in onFinish, so it is non-null only while a request is
     * outstanding.
     */
    private Disposable disposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FeedbackNavigator; any other host makes this cast throw
        // ClassCastException.
        this.navigator = (FeedbackNavigator) context;
        userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText problemEdit = (EditText) view.findViewById(R.id.edit_problem);
        final EditText contactEdit = (EditText) view.findViewById(R.id.edit_contact);
        final TextView commitButton = (TextView) view.findViewById(R.id.commit);

        // 按钮可用状态随输入变化
        new FormValidator(problemEdit, contactEdit)
                .setListener(new FormValidator.OnFormChangeListener() {
                    @Override
                    public void onValidChanged(boolean isValid) {
                        // The commit button is enabled only while the validator last reported the
                        // two fields valid.
                        commitButton.setEnabled(isValid);
                    }
                });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are trimmed before validation, so input of only spaces counts as
                // empty.
                submitFeedback(problemEdit.getText().toString().trim(), contactEdit.getText().toString().trim());
            }
        });
    }

    private void submitFeedback(@NonNull String problemSuggestion, @NonNull String phoneEmail) {

        // The problem text is checked first: with both fields empty only the problem prompt is
        // shown, and in either failing case no request is sent.
        if (TextUtils.isEmpty(problemSuggestion)) {
            ToastUtils.show("请输入问题或建议");
            return;
        } else if (TextUtils.isEmpty(phoneEmail)) {
            ToastUtils.show("请输入联系方式");
            return;
        }

        // subscribeOn moves the network call to an IO thread, while observeOn delivers the
        // callbacks on the main thread, where the navigator can swap fragments.
        ApiManager.getApi().feedback(userInfoManager.getUserId(), problemSuggestion, phoneEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<FeedbackResultBean>() {
                    @Override
                    public void onSuccess(FeedbackResultBean result) {
                        super.onSuccess(result);
                        onFeedbackSubmitted();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        disposable = null;
                    }
                });

    }

    /**
     * Skipped when no navigator is attached.
     */
    private void onFeedbackSubmitted() {
        if (navigator != null) {
            navigator.showFeedbackSuccess();
        }
    }
}
