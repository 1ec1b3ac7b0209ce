/*
 * Shows recommended rooms for one category, chosen by the "typeid" intent extra, in a two-column
 * grid with pull-to-refresh and load-more. onRefresh resets page to 1 and empties dataList;
 * onLoadMore moves to the next page. Both call loadPage, which parses the raw JSON response into
 * Plan.Task objects, appends them to dataList, passes the whole list to the adapter and switches
 * between the list and an empty-state image. Tapping an item turns its Task back into a
 * LiveMatchBean.DataBean and opens the chat room. Requests are collected in disposables and
 * cleared in onDestroy.
 */
package com.pelroza.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.LiveRouter;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.HomeAdapter;
import com.pelroza.home.model.Plan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.net.client.ApiManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomerecommendActivity extends AppCompatActivity implements OnRefreshLoadMoreListener, View.OnClickListener {

    RecyclerView recyclerView;
    List<Plan.Task> dataList;
    HomeAdapter adapter;
    /**
     * The next page to request. It starts at 1 and grows by one on each load-more.
     */
    int page = 1;
    SmartRefreshLayout refreshLayout;
    Intent intent;
    TextView backText;
    ImageView titleIcon;
    TextView titleText;
    ImageView noDataImage;
    CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before the request, so the response for page 1 is appended to an
        // empty list instead of after the old rows.
        page= 1;
        dataList.clear();
        loadPage(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is moved forward before the request. For example, after pages 1 and 2 have
        // loaded, this asks for page 3.
        page++;
        loadPage(page);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.color_ffffff);
        setLightStatusBar(this, true);
        setContentView(R.layout.activity_homerecommend);
        recyclerView = findViewById(R.id.recyclerView);
        noDataImage = findViewById(R.id.no_data_iv);
        titleText = findViewById(R.id.tv_title);
        titleIcon = findViewById(R.id.iv_title);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new HomeAdapter(this);
        // Reads back the Task slots filled in loadPage: label holds roomName, dueDate holds
        // pullUrl and duration holds istate. The int roomId becomes a string, so 1024 becomes
        // "1024".
        adapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Plan.Task item, int pos) {
                LiveMatchBean.DataBean room = new LiveMatchBean.DataBean();
                room.setRoomId("" + item.getRoomId());
                room.setRoomName(item.getLabel());
                room.setPullUrl(item.getDueDate());
                room.setIstate("" + item.getDuration());
                LiveRouter.openChatRoom(HomerecommendActivity.this, room, "CHATTING_FROM_HOME");
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.smartrefreshlayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // This must exist before loadPage runs, because the response and refresh callbacks add to
        // it.
        dataList = new ArrayList<>();
        // loadPage and the title checks below read the "typeid" extra from this intent, so it has
        // to be assigned before loadPage and the extra must be present.
        intent = getIntent();
        backText = findViewById(R.id.tv_back);
        backText.setOnClickListener(this);
        loadPage(page);
        // Each typeid from "1" to "5" sets its own label on the back text and its own icon. Any
        // other value leaves the layout defaults.
        if (intent.getStringExtra("typeid").equals("1")) {
            backText.setText("足球");
            titleIcon.setBackgroundResource(R.drawable.live_icon_football);
        }
        if (intent.getStringExtra("typeid").equals("2")) {
            backText.setText("篮球");
            titleIcon.setBackgroundResource(R.drawable.live_icon_bkball);
        }
        if (intent.getStringExtra("typeid").equals("3")) {
            backText.setText("游戏");
            titleIcon.setBackgroundResource(R.drawable.live_icon_game);
        }
        if (intent.getStringExtra("typeid").equals("4")) {
            backText.setText("娱乐");
            titleIcon.setBackgroundResource(R.drawable.live_icon_play);
        }
        if (intent.getStringExtra("typeid").equals("5")) {
            backText.setText("生活");
            titleIcon.setBackgroundResource(R.drawable.live_icon_life);
        }
    }

    /**
     * Has an effect only on API 21 and above. Translucent status must be cleared, and drawing of
     * system bar backgrounds enabled, for setStatusBarColor to apply. The color argument is a
     * resource id, resolved here through getResources.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }

    /**
     * 设置状态栏文字深色
     */
    public void setLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces every flag at once, so each branch sets exactly one flag
        // and drops any others set before.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * The page parameter shadows the field, so each call sends the value it was given. The
     * Disposable returned by subscribe is added to disposables.
     */
    public void loadPage(final int page) {
        disposables.add(ApiManager.getApi()
                .getRecommendRooms(page + "", "10", intent.getStringExtra("typeid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {

                                // Both indicators are stopped first, before parsing, so they stop
                                // even when the code is not "200".
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();

                                String result = responseBody.string();
                                JSONObject json = new JSONObject(result);
                                // Android's JSONObject.getString turns a numeric code into its
                                // text form, so both 200 and "200" pass this check.
                                if (json.getString("code").equals("200")) {
                                    Plan plan = new Plan();
                                    List<Plan.Task> list = new ArrayList();
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Task's setters are reused as storage slots. For example,
                                        // name holds imgUrl, date holds domainName and description
                                        // holds roomTitle. A missing key or a value of the wrong
                                        // type makes getString or getInt throw JSONException out
                                        // of accept.
                                        Plan.Task task = new Plan.Task();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        task.setName(object.getString("imgUrl"));
                                        task.setCount(object.getInt("total"));      //总热度
                                        task.setPriority(object.getInt("hotNum"));  //当前热度
                                        task.setDate(object.getString("domainName"));  //站点
                                        task.setTypeName(object.getString("typeName"));    //分类
                                        task.setDescription(object.getString("roomTitle"));  //直播间标题
                                        task.setProgress(object.getInt("type"));
                                        task.setNote(object.getString("gongGao"));          //公告
                                        task.setRoomId(object.getInt("roomId"));        //房间ID
                                        task.setLabel(object.getString("roomName"));        //房间名称
                                        task.setDueDate(object.getString("pullUrl"));       //拉流地址
                                        task.setDuration(object.getInt("istate"));          //直播状态
                                        list.add(task);
                                    }
                                    plan.setTasks(list);
                                    if (plan.getTasks().size() > 0) {
                                        // An empty page adds nothing, so load-more on the last
                                        // page leaves the list as it was.
                                        dataList.addAll(plan.getTasks());
                                    }
                                    // The adapter always gets the full accumulated list, not only
                                    // the page just received.
                                    adapter.setItems(dataList);

                                    // With no rows, the refresh layout is hidden and only the
                                    // empty-state image is shown.
                                    if (dataList.size() == 0) {
                                        noDataImage.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    } else {
                                        noDataImage.setVisibility(View.GONE);
                                        refreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure only the indicators are stopped. dataList and the
                                // visible rows stay unchanged.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }));
    }

    /**
     * Clearing cancels pending page requests, so their callbacks do not touch views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
