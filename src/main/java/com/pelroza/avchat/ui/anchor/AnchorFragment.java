/*
 * Shows a host profile card. newInstance packs two strings and a bean into the arguments. Once the
 * view exists, onViewCreated binds the widgets and reads the bean back under "param3". Only when
 * that bean and its data are present does showAnchorInfo fill the avatar, name, id, domain,
 * popularity, fans and notice views.
 */
package com.pelroza.avchat.ui.anchor;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.utils.ImageLoader;
import com.core.bean.chatroom.AnchorInfoBean;
import com.pelroza.avchat.R;

/**
 * 主播信息
 */
public class AnchorFragment extends BaseFragment {

    private ImageView headPortrait;
    private TextView nickname, anchorId, domain, popularityNum, fansNum, notice;

    /**
     * The bean is cast to Parcelable before it is stored, so a bean that does not implement
     * Parcelable throws ClassCastException here. A null bean passes the cast, and the display is
     * then skipped later.
     */
    public static AnchorFragment newInstance(String param1, String param2, Object bean) {
        AnchorFragment fragment = new AnchorFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putParcelable("param3", (Parcelable) bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_anchor,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        headPortrait =view.findViewById(R.id.anchor_head_portrait);
        nickname =view.findViewById(R.id.anchor_nickname);
        anchorId =view.findViewById(R.id.anchor_id);
        domain =view.findViewById(R.id.anchor_domain);
        popularityNum =view.findViewById(R.id.popularity_num);
        fansNum =view.findViewById(R.id.fans_num);
        notice =view.findViewById(R.id.notice);

        // Both checks cover a fragment made without newInstance or given a null bean or empty
        // data; the views then keep whatever the layout defines.
        if (getArguments() != null) {
            AnchorInfoBean bean= getArguments().getParcelable("param3");
            if (bean != null && bean.getData() != null) {
                showAnchorInfo(bean);
            }
        }

    }

    /**
     * Requires a non-null getData(). The domain and notice texts get fixed label prefixes, while
     * the other fields are shown as stored.
     */
    private void showAnchorInfo(AnchorInfoBean bean){
        AnchorInfoBean.DataBean dataBean = bean.getData();
        ImageLoader.loadCircle(getContext(),headPortrait,dataBean.headImg);
        nickname.setText(dataBean.nickName);
        anchorId.setText(dataBean.roomId);
        domain.setText("主播领域："+dataBean.idomain);
        popularityNum.setText(dataBean.hotNum);
        fansNum.setText(dataBean.focusNum);
        notice.setText("直播间公告："+dataBean.gonggao);
    }
}
