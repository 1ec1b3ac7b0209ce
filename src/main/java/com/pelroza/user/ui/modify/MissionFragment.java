/*
 * Shows a list of missions in a RecyclerView and lets the user act on a single row. onCreateView
 * inflates and caches the root view. onActivityCreated then builds the view model and the adapter
 * and attaches the adapter to the list. Each onResume starts a mission load whose result replaces
 * the adapter data. Clicking a mission requests feedback for its id; a response with code "200"
 * marks that row received and posts an EventBus message. Both observers use observeForever, so the
 * list observer is removed by hand in onPause and the feedback observer removes itself.
 */
package com.pelroza.user.ui.modify;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.BaseFragment;
import com.core.bean.EventBusMessageBean;
import com.core.bean.mine.FeedbackResultBean;
import com.core.bean.mine.MissionBean;
import com.pelroza.user.R;
import com.pelroza.user.adapter.MissionAdapter;
import com.pelroza.user.ui.viewmodel.MissionViewModel;

import org.greenrobot.eventbus.EventBus;

public class MissionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MissionAdapter adapter;
    private View rootView;

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.refresh_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private MissionViewModel viewModel;
    private LiveData<MissionBean> missionsData;
    private Observer<MissionBean> missionsObserver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // AndroidViewModelFactory.create instantiates a new MissionViewModel on each call; it is
        // not kept in a ViewModelStore, so it lives only as long as this fragment instance holds
        // the reference.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()).create(MissionViewModel.class);

        // The adapter starts with null data and the mode value 1, the same value that setData
        // receives in onResume.
        adapter = new MissionAdapter(null, getActivity(), 1, new MissionAdapter.OnMissionClickListener() {
            @Override
            public void onMissionClick(String missionId, final int position) {
                try{
                    // The try block covers only starting the request and registering the observer;
                    // onChanged runs later, outside it.
                    final LiveData<FeedbackResultBean> feedback = viewModel.loadFeedback(getActivity(), missionId);
                    feedback.observeForever(new Observer<FeedbackResultBean>() {
                        @Override
                        public void onChanged(@Nullable FeedbackResultBean feedbackResultBean) {
                            // Removing the observer before handling the value makes the callback
                            // one-shot: only the first feedback value for this click is processed.
                            feedback.removeObserver(this);
                            Toast.makeText(getActivity(), "" + feedbackResultBean.message, Toast.LENGTH_SHORT).show();
                            // The code is compared as a String, and the row at the captured
                            // position is updated only on this exact value.
                            if ("200".equals(feedbackResultBean.code)) {
                                adapter.markReceived(position);
                                EventBus.getDefault().post(new EventBusMessageBean(1));
                            }
                        }
                    });
                }catch (Exception e){}

            }
        });

        // Needs rootView, which onCreateView has already set because onActivityCreated runs after
        // it.
        initRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and the same instance is returned on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mission, container, false);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new LiveData and observer are created on every resume; the fields keep only the latest
        // pair so onPause can detach it.
        missionsData = viewModel.loadMissions("0", getActivity());
        missionsObserver = new Observer<MissionBean>() {
            @Override
            public void onChanged(@Nullable MissionBean bean) {
                adapter.setData(bean, 1);
            }
        };
        missionsData.observeForever(missionsObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (missionsData != null && missionsObserver != null) {
            missionsData.removeObserver(missionsObserver);
        }
    }
}
