/*
 * Shows a two-page ViewPager with Livestartfragment at index 0 and Livestopfragment at index 1,
 * switched by two text tabs. The selection indicators are swapped both when a page is swiped to
 * and when a tab is tapped. Counts shown beside the tabs come from EventBus messages of types
 * 10002 and 10003. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * The status bar is set to white with the light-status-bar flag.
 */
package com.pelroza.home.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.core.bean.EventBusMessageBean;
import com.pelroza.home.adapter.SubscribePagerAdater;
import com.pelroza.home.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/secondary/live/Subscribe")
public class SubscribeActivity extends AppCompatActivity {
    TextView tv_live_start;
    TextView tv_live_stop;
    View view_live_start;
    View view_live_stop;
    ViewPager viewPager;

    ImageView iv_back;
    TextView tv_live_start_number;
    TextView tv_live_stop_number;

    List<Fragment> fragments;
    SubscribePagerAdater pagerAdapter;

    /**
     * Only acts on Lollipop and later. statusColor is a color resource id resolved here. Clearing
     * the translucent flag and enabling system bar backgrounds lets setStatusBarColor take effect.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(this, true);
        setStatusBarColor(this, R.color.color_ffffff);
        setContentView(R.layout.activity_subscribe);
        // Registered before any tab counts can arrive, and unregistered in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_live_start_number = (TextView) findViewById(R.id.tv_live_start_number);
        tv_live_stop_number = (TextView) findViewById(R.id.tv_live_stop_number);
        tv_live_start = (TextView) findViewById(R.id.tv_live_start);
        tv_live_stop = (TextView) findViewById(R.id.tv_live_stop);
        view_live_start = findViewById(R.id.view_live_start);
        view_live_stop = findViewById(R.id.view_live_stop);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        // The order of this list fixes page indices 0 and 1, which the tab clicks and
        // onPageSelected rely on.
        fragments.add(new Livestartfragment());
        fragments.add(new Livestopfragment());
        pagerAdapter = new SubscribePagerAdater(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 highlights the start tab, and any other index highlights the stop tab.
                if (position == 0) {
                    view_live_stop.setBackgroundResource(R.drawable.shape_subscribe_unselect);
                    view_live_start.setBackgroundResource(R.drawable.shape_subscribe_select);
                } else {
                    view_live_stop.setBackgroundResource(R.drawable.shape_subscribe_select);
                    view_live_start.setBackgroundResource(R.drawable.shape_subscribe_unselect);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setTabClickListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public void setTabClickListeners() {
        tv_live_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);//通过点击事件来切换页面
                view_live_stop.setBackgroundResource(R.drawable.shape_subscribe_unselect);
                view_live_start.setBackgroundResource(R.drawable.shape_subscribe_select);
            }
        });
        // Mirrors the start tab for page 1.
        tv_live_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                view_live_stop.setBackgroundResource(R.drawable.shape_subscribe_select);
                view_live_start.setBackgroundResource(R.drawable.shape_subscribe_unselect);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread because the handler updates TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExperience(EventBusMessageBean messageBean) {
        // Wraps the message text in parentheses, so a message of "5" shows "(5)". Type 10002
        // updates the start tab count and 10003 the stop tab count.
        if (messageBean.getMessageType() == 10002) {
            tv_live_start_number.setText("(" + messageBean.getMsg() + ")");
        }
        if (messageBean.getMessageType() == 10003) {
            tv_live_stop_number.setText("(" + messageBean.getMsg() + ")");
        }
    }

    /**
     * setSystemUiVisibility replaces the whole flag set. true requests dark status bar icons,
     * while false clears that by setting only LAYOUT_STABLE.
     */
    public void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


}
