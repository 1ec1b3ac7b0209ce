/*
 * Shows the settings list: the cache size with tap-to-clear, a push notification switch, and
 * entries for about, logout and youth mode. A SettingsPresenter created in onCreate does the cache
 * and push work and answers through the SettingsView methods here. Navigation, logout and counting
 * of push toggles go to the host activity as SettingsNavigator. The cache size is requested only
 * when onActivityCreated hands the saved state to the presenter, which comes after onViewCreated
 * has set cacheText.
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
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.utils.ToastUtils;
import com.core.bean.EventBusMessageBean;
import com.pelroza.secondary.R;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BaseFragment implements SettingsView {
    ActionBar actionBar;
    private SettingsPresenter presenter;
    private SettingsNavigator navigator;

    private TextView cacheText;
    private TextView youthModelText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onRestoreState runs on every creation, not only after recreation, and it is what starts
        // the cache size load.
        if (presenter != null) {
            presenter.onRestoreState(savedInstanceState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        // Throws ClassCastException if the host activity does not implement SettingsNavigator.
        navigator = (SettingsNavigator) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lasts as long as this fragment instance, across any recreation of its
        // view.
        presenter = new SettingsPresenter(getActivity());
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_settings, container, false);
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
            actionBar.setTitle("设置");
        }
    }

    /**
     * 初始化View
     */
    private void initViews(View root) {
        cacheText = (TextView) root.findViewById(R.id.cache);
        cacheText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.clearCache();
                }
            }
        });

        youthModelText=(TextView) root.findViewById(R.id.youth_model_us);
        Switch switchPush = (Switch) root.findViewById(R.id.switch_push);
        // The switch starts from the stored push preference, or off when there is no presenter.
        // The listener is attached after setChecked, so this initial state is not counted as a
        // toggle.
        boolean checked = presenter != null && presenter.isPushEnabled();
        switchPush.setChecked(checked);
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    // Each user toggle stores the preference and, if that succeeds, comes back
                    // through showPushSwitchResult.
                    presenter.setPushEnabled(isChecked);
                }
            }
        });

        root.findViewById(R.id.label_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutUs();
            }
        });
        root.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.logout();
                }
            }
        });

        youthModelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知打开青少年模式
                EventBus.getDefault().post(new EventBusMessageBean(10005));

            }
        });
    }

    private void openAboutUs() {
        if (navigator != null) {
            navigator.showAboutUs();
        }
    }

    @Override
    public void onCacheCleared(String cacheSize) {
        // Called on the main thread with the size left after clearing, which replaces the size
        // shown.
        ToastUtils.show("清理成功");
        cacheText.setText(cacheSize);
    }

    @Override
    public void showCacheSize(String cacheSize) {
        cacheText.setText(cacheSize);
    }

    @Override
    public void showPushSwitchResult(boolean pushEnabled) {
        ToastUtils.show(pushEnabled ? "您已打开推送通知" : "您已关闭推送通知");
        if (navigator != null) {
            // Each announced toggle raises the host's count, whose parity SettingsActivity.finish
            // uses to decide whether the push setting changed.
            navigator.recordPushSwitch();
        }
    }
}
