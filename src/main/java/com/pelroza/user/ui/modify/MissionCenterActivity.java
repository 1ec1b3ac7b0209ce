/*
 * Mission center screen, routed at /user/live/MissionCenter. It shows a header with the user's
 * avatar, name, level and experience progress above three tabbed pages of mission fragments.
 * MissionViewModel supplies two LiveData streams observed with observeForever. The user level is
 * re-requested on every resume and whenever an EventBus message of type 1 arrives; the unclaimed
 * counts are requested once in onCreate and redraw each tab with a red badge. onCreate must run
 * initViews and setupViewPager before observeNotClaimed, because the badge update uses the pager
 * adapter and the tabs. onDestroy unregisters from EventBus and removes both observers.
 */
package com.pelroza.user.ui.modify;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.app.UserInfoManager;
import com.common.utils.statusbar.StatusBarUtils;
import com.core.bean.EventBusMessageBean;
import com.core.bean.NotClaimedCenter;
import com.core.bean.mine.UserLevelBean;
import com.pelroza.user.ui.viewmodel.MissionViewModel;
import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.utils.TCImageLoaderUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/live/MissionCenter")
public class MissionCenterActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "MissionCenterActivity";
    /**
     * Tab order drives the rest: the page fragments, the badge mode numbers 0 to 2 and the
     * adapter's page count all line up with these three entries.
     */
    private String[] tabTitles = {"新手任务","日常任务","王者加冕"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private UserInfoManager userInfoManager;
    private MissionViewModel viewModel;
    private TextView experienceText;
    private ProgressBar progressBar;
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView levelText;
    private View firstTabView, secondTabView, thirdTabView;

    private MissionPagerAdapter pagerAdapter; //分页的适配器
    private LiveData<UserLevelBean> userLevelData;
    /**
     * A single final instance, so the same observer can be removed before re-observing and again
     * in onDestroy.
     */
    private final Observer<UserLevelBean> userLevelObserver = new Observer<UserLevelBean>() {
        @Override
        public void onChanged(@Nullable UserLevelBean data) {
            updateUserLevel(data);
        }
    };
    private LiveData<NotClaimedCenter> notClaimedData;
    private final Observer<NotClaimedCenter> notClaimedObserver = new Observer<NotClaimedCenter>() {
        @Override
        public void onChanged(@Nullable NotClaimedCenter data) {
            updateTabBadges(data);
        }
    };

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add( new MissionFragment());
        fragmentList.add( new DailyTasksFragment());
        fragmentList.add( new MissionKillFragment());
        // The list supplies pages by index; FragmentPagerAdapter keeps the fragments it has added
        // in this fragment manager.
        pagerAdapter = new MissionPagerAdapter(getSupportFragmentManager(),fragmentList,MissionCenterActivity.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 3 with three pages keeps every page alive, so switching tabs does not destroy
        // the others' views.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setCurrentItem(0);
        // setupWithViewPager builds one tab per page from the adapter's titles; updateTabBadges
        // later swaps custom views into these same tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Detaches the observer from the previous LiveData before requesting a new one, so resumes and
     * refresh events do not leave several observers each updating the header.
     */
    private void observeUserLevel() {
        if (userLevelData != null) {
            userLevelData.removeObserver(userLevelObserver);
        }
        userLevelData = viewModel.loadUserLevel(this);
        userLevelData.observeForever(userLevelObserver);
    }

    private void initViews() {
        tabLayout = findViewById(com.pelroza.user.R.id.tl_mission);
        viewPager = findViewById(com.pelroza.user.R.id.vp_mission);
        experienceText = findViewById(com.pelroza.user.R.id.tv_experience);
        progressBar = findViewById(com.pelroza.user.R.id.progressbar);
        userNameText = findViewById(com.pelroza.user.R.id.tv_user_name);
        levelText = findViewById(com.pelroza.user.R.id.tv_level);
        avatarImage = findViewById(com.pelroza.user.R.id.img_icon);
        // Only the back icon is given this click listener, so onClick needs to check just that id.
        findViewById(com.pelroza.user.R.id.iv_title_back).setOnClickListener(this);
        ((TextView) findViewById(com.pelroza.user.R.id.tv_title)).setText("任务中心");
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == com.pelroza.user.R.id.iv_title_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        // Registered here and unregistered in onDestroy, so refresh events are received for the
        // activity's whole life, including while another screen covers it.
        EventBus.getDefault().register(this);
        // When setLightMode returns 0, the status bar is coloured black instead.
        if(StatusBarUtils.setLightMode(this) == 0){
            StatusBarUtils.setColor(this, Color.BLACK);
        }
        setContentView(com.pelroza.user.R.layout.activity_mission_center);
        userInfoManager = new UserInfoManager(this);
        // Created through the factory directly, so it is a separate instance from the one
        // DailyTasksFragment creates.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(MissionViewModel.class);
        initViews();
        setupViewPager();
        observeNotClaimed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (userLevelData != null) {
            userLevelData.removeObserver(userLevelObserver);
        }
        if (notClaimedData != null) {
            notClaimedData.removeObserver(notClaimedObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requested on every resume, so the header is reloaded whenever the screen comes back
        // to the front.
        observeUserLevel();
    }

    /**
     * Called once from onCreate; unlike observeUserLevel it does not detach an earlier observer
     * first.
     */
    public void observeNotClaimed() {
        notClaimedData = viewModel.loadNotClaimed(this);
        notClaimedData.observeForever(notClaimedObserver);

    }

    /**
     * Delivered on the main thread, which observeForever inside observeUserLevel requires. Type 1
     * is the type DailyTasksFragment posts after a successful claim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExperience(EventBusMessageBean messageBean){
        if(messageBean.getMessageType() == 1){
            //刷新经验值
            observeUserLevel();
        }
    }

    private void updateUserLevel(UserLevelBean userLevelBean) {
        // Shows experience as exp/ivalue, for example 30/120.
        experienceText.setText(userLevelBean.data.exp+"/"+userLevelBean.data.ivalue);
        // For exp 30 and ivalue 120 the ratio is 0.25, which rounds half-up to 0.25, giving
        // progress 25. The product is rounded, so a ratio of 0.29 gives 29. An ivalue of 0 gives
        // progress 0.
        float gain = userLevelBean.data.ivalue == 0 ? 0 : userLevelBean.data.exp/(float)userLevelBean.data.ivalue;
        // new BigDecimal(float) takes the float's exact binary value, which setScale then rounds;
        // e.g. exp 1 and ivalue 3 give 0.3333…, then 0.33, then progress 33. A ratio above 1, such
        // as 150/120, gives 125, and ProgressBar caps that at its max.
        BigDecimal  bigDecimal  = new BigDecimal(gain);
        double  f1  = Math.round(bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()  * 100);
        progressBar.setProgress((int) f1);
        // Avatar and name come from UserInfoManager rather than the level data, and are refreshed
        // on every level update.
        TCImageLoaderUtils.loadCircleImage(this,avatarImage,userInfoManager.getAvatar(),R.drawable.icon_default,R.drawable.icon_default,false);
        levelText.setText("LV."+userLevelBean.data.ilevel);
        userNameText.setText(userInfoManager.getUserName());
    }

    /**
     * Builds three fresh tab views on each update, titles them, sets each red dot from the
     * unclaimed counts, then installs them on the tabs, replacing the previous custom views.
     */
    private void updateTabBadges(NotClaimedCenter data) {
        if (firstTabView != null){
            firstTabView = null;
            secondTabView = null;
            thirdTabView = null;
        }
        firstTabView= pagerAdapter.createTabView(0);
        ImageView redPoint = firstTabView.findViewById(com.pelroza.user.R.id.iv_tab_red);
        TextView titleText = firstTabView.findViewById(com.pelroza.user.R.id.tv_tab_title);
        titleText.setText(tabTitles[0]);

        secondTabView = pagerAdapter.createTabView(1);
        ImageView redPoint1 = secondTabView.findViewById(com.pelroza.user.R.id.iv_tab_red);
        TextView titleText1 = secondTabView.findViewById(com.pelroza.user.R.id.tv_tab_title);
        titleText1.setText(tabTitles[1]);

        thirdTabView = pagerAdapter.createTabView(2);
        ImageView redPoint2 = thirdTabView.findViewById(com.pelroza.user.R.id.iv_tab_red);
        TextView titleText2 = thirdTabView.findViewById(com.pelroza.user.R.id.tv_tab_title);
        titleText2.setText(tabTitles[2]);

        // Each entry's mode selects the tab: 0, 1 and 2 map to the first, second and third tab. A
        // positive Rnum shows that tab's dot, while zero or less hides it. Modes outside 0 to 2
        // change nothing. A tab with no matching entry keeps the dot's layout default, and when
        // two entries share a mode the later one wins.
        for (int i=0; i<data.getData().size(); i++) {
            if (data.getData().get(i).getMode() == 0) {
                if (data.getData().get(i).getRnum() > 0) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
            }
            if (data.getData().get(i).getMode() == 1) {
                if (data.getData().get(i).getRnum() > 0) {
                    redPoint1.setVisibility(View.VISIBLE);
                } else {
                    redPoint1.setVisibility(View.GONE);
                }
            }
            if (data.getData().get(i).getMode() == 2) {
                if (data.getData().get(i).getRnum() > 0) {
                    redPoint2.setVisibility(View.VISIBLE);
                } else {
                    redPoint2.setVisibility(View.GONE);
                }
            }
        }

        // getTabAt returns these three tabs because setupWithViewPager created one per page.
        tabLayout.getTabAt(0).setCustomView(firstTabView);
        tabLayout.getTabAt(1).setCustomView(secondTabView);
        tabLayout.getTabAt(2).setCustomView(thirdTabView);

    }

    /**
     * Serves the three fragments by position and also inflates the custom tab views that
     * updateTabBadges fills in.
     */
    private class MissionPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private Context context;

        public MissionPagerAdapter (FragmentManager supportFragmentManager, List<Fragment> list, Context context) {
            super(supportFragmentManager);
            fragments = list;
            this.context = context;
        }

        public View createTabView(int index){
            // With a null parent the root's layout_ attributes are ignored; TabLayout applies its
            // own layout params when the view is set on a tab.
            View view = LayoutInflater.from(context).inflate(com.pelroza.user.R.layout.layout_item,null);
            TextView textView = view.findViewById(com.pelroza.user.R.id.tv_tab_title);
            textView.setText(tabTitles[index]);
            return view;
        }

        @Override
        public int getCount() {
            // Counts titles rather than the fragment list; both hold three entries, and getItem
            // would throw IndexOutOfBoundsException for a position the list lacks.
            return tabTitles.length;
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

}
