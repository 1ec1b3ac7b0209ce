/*
 * Daily task list page that builds a MissionViewModel and a MissionAdapter once the activity
 * exists. It loads missions on each resume and detaches that observer on pause. Tapping a mission
 * asks the view model for feedback and toasts its message. On code "200" it marks that row
 * received and posts an EventBusMessageBean of type 1, which MissionCenterActivity answers by
 * reloading the experience header. The root view is kept across view re-creation, so the layout is
 * inflated only once.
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

public class DailyTasksFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View rootView;
    private MissionViewModel viewModel;
    private MissionAdapter adapter;
    private LiveData<MissionBean> missionsData;
    private Observer<MissionBean> missionsObserver;

    private void initRecyclerView(){
        recyclerView =  rootView.findViewById(R.id.refresh_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created directly through the factory instead of ViewModelProvider.get, so this instance
        // is neither shared with the activity nor cached across re-creation.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()).create(MissionViewModel.class);
        adapter = new MissionAdapter(null,getActivity(),2, new MissionAdapter.OnMissionClickListener() {
            @Override
            public void onMissionClick(String id,int position) {
                final LiveData<FeedbackResultBean> feedback = viewModel.loadFeedback(getActivity(),id);
                // observeForever ignores the lifecycle, so the observer removes itself on the
                // first value and handles exactly one result per tap.
                feedback.observeForever(new Observer<FeedbackResultBean>() {
                    @Override
                    public void onChanged(@Nullable FeedbackResultBean bean) {
                        feedback.removeObserver(this);
                        Toast.makeText(getActivity(),""+bean.message,0).show();
                        // Only the string "200" counts as success; any other code just shows the
                        // toast without marking the row or posting the refresh event.
                        if ("200".equals(bean.code)) {
                            adapter.markReceived(position);
                            EventBus.getDefault().post(new EventBusMessageBean(1));
                        }
                    }
                });
            }
        });
        // Runs after the adapter exists because initRecyclerView reads the adapter field; rootView
        // is already inflated since onCreateView precedes onActivityCreated.
        initRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_mission,container,false);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests the list again and attaches a new observer; the matching onPause
        // removes it, so observers do not pile up across resumes.
        missionsData = viewModel.loadMissions("1",getActivity());
        missionsObserver = new Observer<MissionBean>() {
            @Override
            public void onChanged(@Nullable MissionBean bean) {
                adapter.setData(bean,2);
            }
        };
        missionsData.observeForever(missionsObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the observer is removed; the LiveData reference is simply replaced on the next
        // resume.
        if (missionsData != null && missionsObserver != null) {
            missionsData.removeObserver(missionsObserver);
        }
    }
}
