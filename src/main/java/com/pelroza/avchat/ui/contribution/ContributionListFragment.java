/*
 * Shows one contribution ranking list for a room. onViewCreated sets up a vertical RecyclerView
 * over the rankList field. If arguments exist, it reads the room id and list type and requests the
 * ranking from the API. The call runs on an IO thread and the reply is handled on the main thread.
 * A successful reply replaces the list contents and refreshes the adapter. The request's
 * Disposable is kept in a field so onDestroy can cancel a request still in flight.
 */
package com.pelroza.avchat.ui.contribution;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.common.BeanObserver;
import com.common.app.DeviceUtils;
import com.core.bean.chatroom.RankListBean;
import com.pelroza.avchat.R;
import com.pelroza.avchat.adapter.ContributionAdapter;

import app.net.client.ApiManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContributionListFragment extends BaseFragment {

    /**
     * Holds the current request's subscription from onSubscribe until onTerminate or onDestroy
     * clears it.
     */
    private Disposable disposable;
    private RecyclerView recyclerView;
    private ContributionAdapter adapter;
    private List<RankListBean.DataBean> rankList =new ArrayList<>();
    private String roomId,type;

    public static ContributionListFragment newInstance(String param1, String param2) {
        ContributionListFragment fragment = new ContributionListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.frag_contribution_list, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.refresh_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so this list does not drive the scrolling of an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given the rankList field itself, which showRankList later refills in
        // place.
        adapter = new ContributionAdapter(getContext(), rankList);
        recyclerView.setAdapter(adapter);
        // Without arguments no request is made and the list stays empty.
        if (getArguments() != null) {
            roomId= getArguments().getString("param1");
            type= getArguments().getString("param2");
            loadRankList(roomId, type);
        }
    }

    private void loadRankList(String roomId,String type) {

        // Sends the device brand and IMEI along with the room id and type. subscribeOn runs the
        // call on the IO scheduler, and observeOn delivers results on the main thread, where the
        // adapter may be touched.
        ApiManager.getApi().getRankList(
                DeviceUtils.getBrand(),DeviceUtils.getImei(getContext()),roomId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<RankListBean>() {

                    @Override
                    public void onResultError(RankListBean body) {
                        super.onResultError(body);

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ContributionListFragment.this.disposable = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        disposable = null;
                    }

                    @Override
                    public void onSuccess(RankListBean bean) {
                        super.onSuccess(bean);
                        showRankList(bean.getData());
                    }
                });
    }

    /**
     * Clears and refills the list before notifying the adapter. For example, a reply of 5 entries
     * replacing 3 leaves exactly 5 rows.
     */
    private void showRankList(List<RankListBean.DataBean> list){
        rankList.clear();
        rankList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
