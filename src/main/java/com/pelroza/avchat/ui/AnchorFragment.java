/*
 * Shows the profile of the current chat room's anchor: avatar, nickname, ID, field, popularity,
 * fan count and notice. When the delayed load fires, loadAnchorDetail reads the room ID from the
 * hosting ChatRoomActivity. It fetches the detail on an IO thread and hands the data to showAnchor
 * on the main thread. An empty room ID or null data fills every view with a dash placeholder
 * instead. showAnchor writes to the views found by bindViews, so onDelayViewCreated must have run
 * first. The pending request is kept in disposable so onDestroy can cancel it.
 */
package com.pelroza.avchat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.client.ApiManager;

import com.common.BeanObserver;
import com.common.app.AppPackageUtils;
import com.common.utils.ImageLoader;
import com.core.bean.avchat.AnchorDetailBean;
import com.pelroza.avchat.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import tzy.base.BaseDelayFragment2;

/**
 * 主播信息
 */
public class AnchorFragment extends BaseDelayFragment2 {

    private ImageView avatarView;

    private TextView nicknameView;
    private TextView idView;
    private TextView domainView;
    private TextView popularityView;
    private TextView fansView;

    private TextView noticeView;

    /**
     * Handle of the running detail request: set in onSubscribe, cleared in onFinish, and disposed
     * in onDestroy if still active.
     */
    private Disposable disposable;

    /**
     * 加载主播信息
     */
    private void loadAnchorDetail() {
        // This cast only succeeds when the fragment is hosted by ChatRoomActivity; any other host
        // throws ClassCastException.
        String roomId = ((ChatRoomActivity) getActivity()).getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            showAnchor(null);
            return;
        }
        // The request sends the room ID together with the device brand and IMEI taken from
        // AppPackageUtils.
        ApiManager.getApi()
                .getAnchorDetail(roomId, AppPackageUtils.getBrand(), AppPackageUtils.getImei(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<AnchorDetailBean>() {

                    @Override
                    public void onSuccess(AnchorDetailBean anchorDetailBean) {
                        super.onSuccess(anchorDetailBean);
                        // data may be null, in which case showAnchor shows the placeholder layout.
                        showAnchor(anchorDetailBean.data);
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

    @Override
    protected void onDelayLoad(boolean hasSaved) {
        super.onDelayLoad(hasSaved);
        loadAnchorDetail();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_anchor, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a request that is still running, so its callback does not reach this
        // fragment after it is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onDelayViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    private void bindViews(View rootView) {
        avatarView = rootView.findViewById(R.id.anchor_head_portrait);
        nicknameView = rootView.findViewById(R.id.anchor_nickname);
        idView = rootView.findViewById(R.id.anchor_id);
        domainView = rootView.findViewById(R.id.anchor_domain);
        popularityView = rootView.findViewById(R.id.popularity_num);
        fansView = rootView.findViewById(R.id.fans_num);
        noticeView = rootView.findViewById(R.id.notice);
    }

    /**
     * Shown in every field, after that field's label, when no anchor data is available.
     */
    private static final String EMPTY_TEXT = "——";

    private void showAnchor(AnchorDetailBean.DataBean data) {
        if (data == null) {
            ImageLoader.loadWithPlaceholder(getContext(), "", R.mipmap.default_head_portrait, avatarView);

            nicknameView.setText(EMPTY_TEXT);
            idView.setText("ID:" + EMPTY_TEXT);
            domainView.setText("主播领域：" + EMPTY_TEXT);
            popularityView.setText(EMPTY_TEXT);
            fansView.setText(EMPTY_TEXT);

            noticeView.setText(EMPTY_TEXT);
            return;
        }

        ImageLoader.loadWithPlaceholder(getContext(), data.headImg, R.mipmap.default_head_portrait, avatarView);
        nicknameView.setText(data.nickName);
        idView.setText("ID:" + data.roomId);
        domainView.setText("主播领域：" + data.domainName);
        // Popularity above 10000 is shown in units of 10000 using integer division. For example,
        // hotNum "25000" gives 2 and the text "2万", and "19999" gives "1万". Exactly "10000" is not
        // above the limit and stays "10000". hotNum must parse as a long, or parseLong throws
        // NumberFormatException.
        if (Long.parseLong(data.hotNum) > 10000) {
            long l = Long.parseLong(data.hotNum)/10000;
            popularityView.setText(l+"万");
        } else {
            popularityView.setText(data.hotNum);
        }
        String hotNum = data.hotNum;
        fansView.setText(data.focusNum);
        noticeView.setText("直播间公告："+data.gonggao);
    }
}
