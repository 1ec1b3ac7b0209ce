/*
 * Shows the signed-in user's avatar and nickname from the local UserInfoStore, then requests the
 * user's level from the API and fills in the level labels, progress bar, remaining-experience hint
 * and privilege text. bindViews runs before loadLevel, so the view fields are set before any
 * response reaches bindLevel. The request's Disposable is kept so onDestroy can cancel it if it is
 * still running.
 */
package com.pelroza.secondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.BeanObserver;
import com.common.app.UserInfoStore;
import com.common.app.UserInfoManager;
import com.common.utils.ImageLoader;
import com.core.bean.mine.UserLevelBean;
import com.pelroza.secondary.R;

import app.net.client.ApiManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 我的等级
 */

public class MineLevelFragment extends BaseFragment {

    private UserInfoStore userInfoManager;
    /**
     * Held only while a level request is outstanding: set in onSubscribe and cleared in onFinish.
     */
    private Disposable disposable;

    private TextView levelText;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private ProgressBar progressBar;
    private TextView neededExperienceText;
    private TextView privilegeText;
    private TextView levelTagText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mine_level, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: bindLevel writes to the fields assigned here, so they must exist before
        // loadLevel can deliver a result.
        bindViews(view);
        loadLevel();
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void bindViews(View view) {
        ImageView headPortrait = (ImageView) view.findViewById(R.id.head_portrait);
        // Avatar and nickname come from locally stored user info, so they show without waiting for
        // the network.
        ImageLoader.loadCircleSized(getContext(), headPortrait, userInfoManager.getAvatarUrl(), R.string.default_head_portrait);

        TextView nickname = (TextView) view.findViewById(R.id.nickname);
        nickname.setText(userInfoManager.getNickname());

        levelText = (TextView) view.findViewById(R.id.level);
        currentLevelText = (TextView) view.findViewById(R.id.level_current);
        nextLevelText = (TextView) view.findViewById(R.id.level_next);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        neededExperienceText = (TextView) view.findViewById(R.id.needed_experience_value);
        privilegeText = (TextView) view.findViewById(R.id.privilege);
        levelTagText = (TextView) view.findViewById(R.id.tv_level);
    }

    /**
     * Expects a non-null data object, which loadLevel reads straight from result.data.
     */
    private void bindLevel(UserLevelBean.DataBean data) {
        levelText.setText(formatLevel(data.ilevel));
        currentLevelText.setText(formatLevel(data.ilevel));
        nextLevelText.setText(formatLevel(data.nextLevel));

        neededExperienceText.setText(experienceHint(data));
        // The bar spans 0 to ivalue and is filled to exp, so exp 320 of ivalue 500 fills it to 64
        // percent. The max is set before the progress so that a progress above the previous max is
        // not clamped to it.
        progressBar.setMax(data.ivalue);
        progressBar.setProgress(data.exp);

        privilegeText.setText(privilegeHint(data.ilevel));
        levelTagText.setText("lv" + data.ilevel);
    }

    private void loadLevel() {
        // The user id comes from the store created in onAttach; the call runs on an IO thread and
        // binds its result on the main thread.
        ApiManager.getApi().getUserLevel(userInfoManager.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<UserLevelBean>() {
                    @Override
                    public void onSuccess(UserLevelBean result) {
                        super.onSuccess(result);
                        bindLevel(result.data);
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
     * Prefixes the number with "lv", e.g. 13 becomes "lv13".
     */
    private String formatLevel(int level) {
        return "lv" + level;
    }

    private String experienceHint(UserLevelBean.DataBean data) {
        // 还需要x经验值达到lv14
        int need = data.exp;
        int needextion = data.ivalue;
        // Remaining experience is ivalue minus exp, floored at 0: ivalue 500 and exp 320 give 180,
        // while exp of 500 or more gives 0, so the hint never shows a negative number.
        int current = needextion > need ? (needextion - need) : 0;
        return "还需要" + current + "经验值达到" + formatLevel(data.nextLevel);
    }

    private String privilegeHint(int level) {
        return level + "级等级特权：敬请期待";
    }
}
