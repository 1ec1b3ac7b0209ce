/*
 * Displays one program's details and lets the user pay to unlock it. onCreate binds every view,
 * reads the "type" (default 1) and "cprojid" extras and calls refreshData. refreshData fires two
 * independent requests: one updates the stored gold coin and jewel counts or sends the user to
 * login, the other fills the screen from the program details. The isSee flag in that response
 * picks a locked layout with the pay bar or an unlocked one with description, scores and betting
 * grid. A successful purchase from onClick calls refreshData again, so the screen is rebuilt from
 * fresh data.
 */
package com.pelroza.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.common.BaseActivity;
import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.common.utils.statusbar.StatusBarUtils2;
import com.common.widget.borderimageview.CircleBorderImageView;
import com.core.bean.UserprogramdetailsBean;
import com.google.gson.Gson;
import com.pelroza.home.R;
import com.pelroza.home.adapter.CbettingAdapter;
import com.pelroza.home.model.Feed;
import com.pelroza.home.ui.dialog.PayDialog;
import com.pelroza.home.ui.dialog.Payfaildialog;

import app.net.client.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path so other modules can open it by path; callers supply the
 * "type" and "cprojid" extras.
 */
@Route(path = "/home/live/UserProgramdetails")
public class UserprogramdetailsActivity extends BaseActivity implements View.OnClickListener {


    ImageView backButton;
    TextView payButton;
    CircleBorderImageView headImage;
    TextView whoWorkText;
    TextView peopleText;
    TextView moneyText;
    LinearLayout productionLayout;
    TextView percentageText;
    ImageView matchTypeImage;
    TextView rateReturnText;
    TextView subtitleText;
    ImageView resultImage;
    ImageView mainImage;
    ImageView visitorImage;
    TextView matchTypeText;
    TextView matchTitleText;
    TextView statementText;
    RecyclerView bettingRecyclerView;
    ImageView describeImage;
    TextView describeText;
    TextView mainResultText;
    TextView visitorResultText;
    TextView vsText;


    /**
     * Adapter for the betting grid; it receives bettingItems once a details response carries
     * cbetting.
     */
    CbettingAdapter bettingAdapter;
    /**
     * Sent as "type" in the details request; onCreate replaces it with the "type" extra, which
     * also falls back to 1.
     */
    int programType = 1;
    /**
     * Project id from the "cprojid" extra, sent as "projid" by both the details and the purchase
     * requests; getStringExtra gives null if the extra is absent.
     */
    String projId = "";
    /**
     * Entries for the betting grid: a header entry with the play name followed by one entry per
     * option.
     */
    List<Feed.FeedItem> bettingItems = new ArrayList<Feed.FeedItem>();
    /**
     * Created once in onCreate and reused for every tap on the pay button.
     */
    PayDialog payDialog;
    /**
     * Supplies the token for every request and holds the balance, gold coin and jewel values.
     */
    UserInfoStore userInfoManager;


    /**
     * The activity is the click listener for both the back arrow and the pay button, so the
     * clicked view is told apart by id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.tv_immediatelypay) {
            // Payment is offered only when the stored balance is strictly greater than the price
            // text that refreshData set from salepeice; with balance "100" and price "100" the
            // failure dialog opens instead. Both strings must be plain integers, otherwise
            // parseLong throws NumberFormatException.
            if (Long.parseLong(userInfoManager.getBalance()) > Long.parseLong(moneyText.getText().toString())) {
                payDialog.show();
                // The listener is attached after each show and builds its request from the current
                // projId.
                payDialog.setListener(new PayDialog.PayConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        // The dialog closes before the request starts, so the outcome is reported
                        // only through the toast.
                        payDialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("projid", projId);
                        ApiManager.getApi()
                                .buyProgram(userInfoManager.getToken(), map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseBody>() {
                                    @Override
                                    public void accept(ResponseBody responseBody) throws Exception {
                                        String feed = responseBody.string();
                                        JSONObject jsonObject = new JSONObject(feed);
                                        // The server message is toasted whatever the code; only
                                        // code "200" counts as a successful purchase.
                                        ToastUtils.show(jsonObject.getString("message"));
                                        if (jsonObject.getString("code").equals("200")) {
                                            // Reloading fetches the balance and the details again,
                                            // so the screen is rebuilt from the server's data
                                            // after the purchase.
                                            refreshData();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Network failures end here, and so does any exception
                                        // thrown inside the success consumer, since RxJava routes
                                        // it to this error consumer.
                                        ToastUtils.show("请求失败");
                                    }
                                });
                    }
                });
            } else {
                // Shown whenever the balance does not exceed the price.
                Payfaildialog payfaildialog = new Payfaildialog(this);
                payfaildialog.show();
            }
        }
    }

    /**
     * Launch intent kept from onCreate so its extras can be read after the views are bound.
     */
    Intent intent;
    /**
     * Pay bar; refreshData decides its visibility from isEndGame and isSee.
     */
    ConstraintLayout payLayout;
    View dividerView;
    ImageView userDetailImage;
    TextView reasonText;
    TextView matchBallTypeText;
    View dividerView2;
    TextView matchDataText;
    TextView mainScoreText;
    TextView visitorScoreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before setContentView; later calls override earlier ones, so on
        // Lollipop and newer the final colour is color_243039.
        StatusBarUtils2.getInstance().init(this);
        StatusBarUtils.setTranslucent(this);
        // When the dark-text helper returns 0, the bar falls back to black.
        if (StatusBarUtils.setDarkStatusBarText(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#000000"));
        }
        // Setting the flags to visible clears every system UI flag, including any light-status-bar
        // flag the helpers set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_243039));
        }
        setContentView(R.layout.activity_userprogramdetails);
        intent = getIntent();
        // Must exist before refreshData, because every request reads the token from it.
        userInfoManager = new UserInfoManager(this);
        backButton = findViewById(R.id.iv_back);
        payButton = findViewById(R.id.tv_immediatelypay);
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        headImage = findViewById(R.id.iv_head);
        whoWorkText = findViewById(R.id.tv_who_work);
        peopleText = findViewById(R.id.tv_people);
        moneyText = findViewById(R.id.tv_money);
        productionLayout = findViewById(R.id.ly_bg_production_nor);
        percentageText = findViewById(R.id.tv_percentage);
        matchTypeImage = findViewById(R.id.iv_match_type);
        rateReturnText = findViewById(R.id.tv_ratereturn);
        subtitleText = findViewById(R.id.tv_subtitle);
        resultImage = findViewById(R.id.iv_result);
        mainImage = findViewById(R.id.iv_main);
        visitorImage = findViewById(R.id.iv_vistor);
        matchTypeText = findViewById(R.id.tv_match_type);
        matchTitleText = findViewById(R.id.tv_match_title1);
        statementText = findViewById(R.id.tv_statement);
        bettingRecyclerView = findViewById(R.id.recyclerview);
        describeImage = findViewById(R.id.iv_describe);
        describeText = findViewById(R.id.tv_describe);
        mainResultText = findViewById(R.id.tv_main_result);
        visitorResultText = findViewById(R.id.tv_vistor_result);
        vsText = findViewById(R.id.tv_vs);
        // The dialog and adapter are created once here and reused across refreshes.
        payDialog = new PayDialog(this);
        bettingAdapter = new CbettingAdapter(this);
        // Starts as a three-column grid; when betting data arrives, the layout manager is replaced
        // by one with a column per entry.
        bettingRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        bettingRecyclerView.setAdapter(bettingAdapter);
        payLayout = findViewById(R.id.pay_constraintlayout);
        dividerView = findViewById(R.id.view4);
        userDetailImage = findViewById(R.id.user_detail_iv);
        reasonText = findViewById(R.id.tv_reason);
        matchBallTypeText = findViewById(R.id.tv_match_balltype);
        dividerView2 = findViewById(R.id.view5);
        matchDataText = findViewById(R.id.tv_match_data);
        mainScoreText = findViewById(R.id.tv_main);
        visitorScoreText = findViewById(R.id.tv_vistor);

        // The extras are read last and refreshData is called only after them, because both values
        // go into the details request.
        programType = intent.getIntExtra("type", 1);
        projId = intent.getStringExtra("cprojid");
        refreshData();
    }

    /**
     * Fires the user-info and program-details requests back to back without waiting, so their
     * responses can arrive in either order; both are delivered on the main thread, where the views
     * are touched. Called from onCreate and after a successful purchase.
     */
    public void refreshData() {
        //刷新用户余额和钻石
        ApiManager.getApi()
                .getUserInfo(userInfoManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String feed = responseBody.string();
                        JSONObject jsonObject = new JSONObject(feed);
                        //成功为200
                        if (jsonObject.getString("code").equals("200")) {
                            // goldCoin and jewel are read as ints from data and stored as strings.
                            userInfoManager.setGoldCoin("" + jsonObject.getJSONObject("data").getInt("goldCoin"));
                            userInfoManager.setJewel("" + jsonObject.getJSONObject("data").getInt("jewel"));
                        }
                        // Either of these codes shows the server message, opens login for a result
                        // with request code 1 and clears the stored user info; other non-200 codes
                        // change nothing.
                        if (jsonObject.getString("code").equals("10000") || jsonObject.getString("code").equals("1008611")) {
                            ToastUtils.show(jsonObject.getString("message"));
                            LiveRouter.openLoginForResult(UserprogramdetailsActivity.this, 1);
                            userInfoManager.clearUserInfo();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed so the stored values stay as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });
        //刷新数据
        Map<String, String> map = new HashMap<>();
        // The int type is sent as a string, e.g. 1 becomes "1".
        map.put("type", programType + "");
        map.put("projid", projId);
        ApiManager.getApi()
                .getProgramDetails(userInfoManager.getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String feed = responseBody.string();
                        JSONObject jsonObject = new JSONObject(feed);
                        // Any code other than "200" leaves every view as it was.
                        if (jsonObject.getString("code").equals("200")) {
                            // The same body is parsed a second time, into the bean that carries
                            // every field used below.
                            UserprogramdetailsBean userprogramdetailsBean = new Gson().fromJson(feed, UserprogramdetailsBean.class);
                            // 加载头像
                            UserprogramdetailsBean.DataBean datebean = userprogramdetailsBean.getData();
                            Glide.with(UserprogramdetailsActivity.this).load(datebean.getCheadimlurl()).into(headImage);
                            // 用户名
                            whoWorkText.setText(datebean.getCusername());
                            // 人数
                            peopleText.setText("近30天带红" + datebean.getIreddishnum() + "人");
                            // Replaces the plain text set just above with an HTML version so the
                            // count is coloured apart from the surrounding words.
                            String str = "<font color=\"#ffffff\">近30天带红: </font><font color=\"#FFF2B7\">" + datebean.getIreddishnum() + "</font><font color=\"#ffffff\">人</font>";
                            peopleText.setText(Html.fromHtml(str));
                            // 近 、中、返点率
                            percentageText.setText("近" + datebean.getAllnum() + "中" + datebean.getHitnum());
                            rateReturnText.setText(datebean.getIprofit() + "%");
                            subtitleText.setText(datebean.getTile());//标题
                            // itypegid values 1 to 5 each map to a label; any other value leaves
                            // the previous text in place.
                            if (datebean.getItypegid() == 1) {
                                matchTypeText.setText("足球");
                            } else if (datebean.getItypegid() == 2) {
                                matchTypeText.setText("篮球");
                            } else if (datebean.getItypegid() == 3) {
                                matchTypeText.setText("data2");
                            } else if (datebean.getItypegid() == 4) {
                                matchTypeText.setText("CSGO");
                            } else if (datebean.getItypegid() == 5) {
                                matchTypeText.setText("英雄联盟");
                            }
                            // 开锁金额
                            moneyText.setText("" + datebean.getSalepeice());
                            // 比赛信息
                            matchBallTypeText.setText(datebean.getLeaguename());
                            // 比赛时间
                            matchDataText.setText(datebean.getBegintime());
                            // 支付布局消失
                            payLayout.setVisibility(View.GONE);
                            // cwon 0 hides the result badge, 1 shows the hit icon and 2 the miss
                            // icon; other values leave the badge as it was.
                            if (datebean.getCwon() == 0) {

                                resultImage.setVisibility(View.GONE);
                            }
                            if (datebean.getCwon() == 1) {
                                resultImage.setVisibility(View.VISIBLE);
                                resultImage.setBackgroundResource(R.drawable.bag_icon_hit);
                            }
                            if (datebean.getCwon() == 2) {
                                resultImage.setVisibility(View.VISIBLE);
                                resultImage.setBackgroundResource(R.drawable.bag_icon_miss);
                            }
                            // isEndGame 0 also shows the pay bar again; 1 and 2 only change the
                            // status icon.
                            if (datebean.getIsEndGame() == 0) {
                                //未开始
                                matchTypeImage.setBackgroundResource(R.drawable.bag_icon_game_will);
                                // 支付布局可见
                                payLayout.setVisibility(View.VISIBLE);
                            }
                            if (datebean.getIsEndGame() == 1) {
                                //进行中
                                matchTypeImage.setBackgroundResource(R.drawable.bag_icon_game_ing);
                            }
                            if (datebean.getIsEndGame() == 2) {
                                //已结束
                                matchTypeImage.setBackgroundResource(R.drawable.bag_icon_game_over);
                            }
                            // 加载队标
                            Glide.with(UserprogramdetailsActivity.this).load(datebean.getCmImgurl()).into(mainImage);
                            Glide.with(UserprogramdetailsActivity.this).load(datebean.getCsImgurl()).into(visitorImage);
                            // 加载比分
                            mainScoreText.setText(datebean.getCmscore());
                            visitorScoreText.setText(datebean.getCsscore());
                            // isSee 0 builds the locked layout: the betting grid, dividers, reason
                            // and description are hidden, and the describe image and production
                            // block are shown.
                            if (datebean.getIsSee() == 0) {
                                UserprogramdetailsActivity.this.bettingRecyclerView.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.dividerView.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.userDetailImage.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.reasonText.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.dividerView2.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.matchTitleText.setVisibility(View.GONE);
                                // In the locked layout the pay bar returns only while isEndGame is
                                // 0, the same rule as above.
                                if (datebean.getIsEndGame()== 0) {
                                    UserprogramdetailsActivity.this.payLayout.setVisibility(View.VISIBLE);
                                }
                                UserprogramdetailsActivity.this.describeImage.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.productionLayout.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.mainResultText.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.visitorResultText.setVisibility(View.GONE);
                            } else {
                                //statementText
                                statementText.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                                // Together with the white background set above, the statement text
                                // loses its padding and turns grey; in this unlocked branch the
                                // pay bar and production block are hidden whatever isEndGame is.
                                statementText.setTextColor(Color.parseColor("#FF999999"));
                                statementText.setPadding(0, 0, 0, 0);
                                UserprogramdetailsActivity.this.payLayout.setVisibility(View.GONE);
                                UserprogramdetailsActivity.this.productionLayout.setVisibility(View.GONE);
                                // Concatenating the Spanned from Html.fromHtml with two spaces
                                // turns it into plain text, so the tags are stripped and no
                                // styling survives; "<b>Win</b>" shows as "  Win".
                                UserprogramdetailsActivity.this.matchTitleText.setText("  " + Html.fromHtml(datebean.getDescription()));//详细说明
                                UserprogramdetailsActivity.this.describeText.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.describeText.setTextColor(Color.parseColor("#FF333333"));
                                UserprogramdetailsActivity.this.bettingRecyclerView.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.dividerView.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.userDetailImage.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.reasonText.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.dividerView2.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.matchTitleText.setVisibility(View.VISIBLE);
                                UserprogramdetailsActivity.this.describeImage.setVisibility(View.GONE);

                                // The result texts are switched on only when the response carries
                                // a match result.
                                if (datebean.getCmatchresult() != null) {
                                    UserprogramdetailsActivity.this.mainResultText.setVisibility(View.VISIBLE);
                                    UserprogramdetailsActivity.this.visitorResultText.setVisibility(View.VISIBLE);
                                    // The result is split on ":", so "2:1" gives ["2", "1"]; a
                                    // value without ":" or with a non-number throws, the error
                                    // consumer absorbs it, and the rest of this response is not
                                    // applied.
                                    String[] gaofen = datebean.getCmatchresult().split(":");
                                    // Only a strictly larger home score colours the home side red
                                    // and the visitor dark grey; for "1:1" or "0:2" both keep
                                    // their earlier colours.
                                    if (Integer.parseInt(gaofen[0]) > Integer.parseInt(gaofen[1])) {
                                        UserprogramdetailsActivity.this.mainResultText.setTextColor(Color.parseColor("#FFEA4747"));
                                        UserprogramdetailsActivity.this.visitorResultText.setTextColor(Color.parseColor("#FF333333"));
                                    }

                                    UserprogramdetailsActivity.this.vsText.setTextColor(Color.parseColor("#FF333333"));
                                    // The "vs" label becomes a colon between the two result
                                    // numbers.
                                    UserprogramdetailsActivity.this.vsText.setText(":");
                                    UserprogramdetailsActivity.this.mainResultText.setText(gaofen[0]);
                                    UserprogramdetailsActivity.this.visitorResultText.setText(gaofen[1]);
                                }
                                if (datebean.getCbetting() != null) {
                                    // cbetting is itself a JSON string holding playName and an
                                    // items array; each item needs itemname, recommend, item and
                                    // sp, or the typed getters throw.
                                    JSONObject bettingJson = new JSONObject(datebean.getCbetting());
                                    // The first entry is a header carrying the play name, with no
                                    // recommendation and an empty sp.
                                    Feed.FeedItem feedItem = new Feed.FeedItem();
                                    feedItem.setName(bettingJson.getString("playName"));
                                    feedItem.setRecommend(false);
                                    feedItem.setSp("");
                                    UserprogramdetailsActivity.this.bettingItems.add(feedItem);
                                    JSONArray jsonArray = bettingJson.getJSONArray("items");
                                    // One entry per option follows the header, in response order.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject itemJson = jsonArray.getJSONObject(i);
                                        feedItem = new Feed.FeedItem();
                                        feedItem.setName(itemJson.getString("itemname"));
                                        feedItem.setRecommend(itemJson.getBoolean("recommend"));
                                        feedItem.setItem(itemJson.getInt("item"));
                                        feedItem.setSp(itemJson.getString("sp"));
                                        UserprogramdetailsActivity.this.bettingItems.add(feedItem);
                                    }
                                    // The span count equals the entry count, so every entry sits
                                    // in a single row; a header plus three options gives four
                                    // columns.
                                    bettingRecyclerView.setLayoutManager(new GridLayoutManager(UserprogramdetailsActivity.this, bettingItems.size(), LinearLayoutManager.VERTICAL, false));
                                    bettingAdapter.setItems(bettingItems);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });
    }
}
