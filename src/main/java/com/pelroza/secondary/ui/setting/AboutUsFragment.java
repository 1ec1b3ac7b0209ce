/*
 * Shows the about screen: the app version label plus four agreement and rule entries, each of
 * which asks the host activity, through SettingsNavigator, to open a titled web page. onAttach
 * captures the action bar and navigator from the host, so the host must be an AppCompatActivity
 * that implements SettingsNavigator. onViewCreated then sets the title and wires the clicks.
 */
package com.pelroza.secondary.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.app.AppPackageUtils;
import com.pelroza.secondary.R;

public class AboutUsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each URL constant is paired with a Chinese display title in onClick and passed on to
     * showProtocol.
     */
    private static final String PRIVACY_URL = "http://app.example/agreement/user2.html";
    private static final String USER_AGREEMENT_URL = "http://app.example/agreement/user1.html";
    private static final String ANCHOR_RULE_URL = "http://app.example/agreement/rule2.html";
    private static final String DANMAKU_RULE_URL = "http://app.example/agreement/rule1.html";

    ActionBar actionBar;
    private SettingsNavigator navigator;

    /**
     * 初始化View
     */
    private void initViews(View root) {
        TextView versionText = (TextView) root.findViewById(R.id.version);
        String versionName = AppPackageUtils.getVersionName(getContext());
        // The version name gets a "V" prefix, so a version name of 1.2 shows as V1.2.
        versionText.setText("V" + versionName);

        // 各种协议和规则
        root.findViewById(R.id.label_privacy_protocol).setOnClickListener(this);
        root.findViewById(R.id.label_service_protocol).setOnClickListener(this);
        root.findViewById(R.id.label_anchor_manage_rule).setOnClickListener(this);
        root.findViewById(R.id.label_danmaku_chat_rule).setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host is not an AppCompatActivity implementing
        // SettingsNavigator. The action bar can still be null if the host set none, which
        // updateTitle checks.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        navigator=(SettingsNavigator)context;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clicks from any other view fall through and are ignored.
        if (v.getId() == R.id.label_privacy_protocol) {
            openProtocol("用户隐私协议", PRIVACY_URL);
        } else if (v.getId() == R.id.label_service_protocol) {
            openProtocol("用户服务协议", USER_AGREEMENT_URL);
        } else if (v.getId() == R.id.label_anchor_manage_rule) {
            openProtocol("主播管理规范", ANCHOR_RULE_URL);
        } else if (v.getId() == R.id.label_danmaku_chat_rule) {
            openProtocol("弹幕聊天规范", DANMAKU_RULE_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_about_us, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitle();
        initViews(view);
    }

    protected void updateTitle() {
        if (actionBar != null) {
            actionBar.setTitle("关于我们");
        }
    }

    private void openProtocol(String title, String url){
        // Does nothing while no navigator has been captured.
        if(navigator!=null){
            navigator.showProtocol(title, url);
        }
    }
}
