package com.pelroza.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.common.CommonApplication;
import com.common.LiveRouter;
import com.pelroza.home.R;

/**
 * First-start notice with links to the user agreement and the privacy policy. Agreeing is
 * remembered and the dialog is not shown again; disagreeing closes the app's screen.
 */
public class UserPrivacyDialog extends DialogFragment {
    private static final String PREFS_NAME = "user_privacy";
    private static final String KEY_ACCEPTED = "accepted";
    private static final String USER_AGREEMENT_URL = "http://app.example/agreement/user1.html";
    private static final String PRIVACY_URL = "http://app.example/agreement/user2.html";

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!prefs(CommonApplication.getContext()).getBoolean(KEY_ACCEPTED, false)) {
            super.show(manager, tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_user_privacy, container, false);
        TextView content = view.findViewById(R.id.tv_privacy_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！我们依据相关法律制定了");
        appendLink(text, "《用户协议》", USER_AGREEMENT_URL);
        text.append("和");
        appendLink(text, "《隐私政策》", PRIVACY_URL);
        text.append("，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述条款。");
        content.setText(text);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs(getContext()).edit().putBoolean(KEY_ACCEPTED, true).apply();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getActivity().finish();
            }
        });
        return view;
    }

    private void appendLink(SpannableStringBuilder text, final String title, final String url) {
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LiveRouter.openProtocol(widget.getContext(), title, url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
