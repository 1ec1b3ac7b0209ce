/*
 * Lets the user search live channels by keyword and shows past keywords as tappable tags. A
 * keyword confirmed with Enter is saved to history and searched, while tapping a history tag
 * searches that text without saving it again. search fills the edit box, calls searchLive and
 * passes the returned list to showResults. showResults hides the history and shows either a
 * two-column result grid or the no-result text. Tapping a result opens its chat room.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.BaseActivity;
import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.utils.DensityUtils;
import com.common.utils.KeyboardUtils;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarUtils2;
import com.common.widget.GridSpacingItemDecoration;
import com.common.widget.flowlayout.FlowLayout;
import com.common.widget.flowlayout.TagAdapter;
import com.common.widget.flowlayout.TagFlowLayout;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.HomeSearchAdapter;
import com.pelroza.home.utils.SearchHistoryHelper;

import app.net.client.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, HomeSearchAdapter.OnItemClickListener {

    private TagFlowLayout historyFlowLayout;
    private ConstraintLayout historyLayout;
    private List<String> historyList = new ArrayList<>();
    private TagAdapter<String> historyAdapter;
    private EditText searchEditText;
    private TextView noResultTextView;
    private RecyclerView resultRecyclerView;
    /**
     * Refilled in place by showResults and read by position in onItemClick; the adapter is built
     * over it in onCreate.
     */
    private List<LiveMatchBean.DataBean> resultList = new ArrayList<>();
    private HomeSearchAdapter resultAdapter;
    /**
     * Set when a search subscribes and cleared when it finishes, so onDestroy disposes only a
     * request that is still running.
     */
    private Disposable disposable;

    /**
     * Holds the last keyword confirmed with Enter; history taps do not update it.
     */
    private String keyword;

    /**
     * History is hidden for every result, empty or not. On an empty list the old rows stay in
     * resultList, but the grid is hidden.
     */
    private void showResults(List<LiveMatchBean.DataBean> data) {
        historyLayout.setVisibility(View.GONE);
        if (data.size() > 0) {
            noResultTextView.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            resultList.clear();
            resultList.addAll(data);
            // The adapter, layout manager and spacing decoration are set up only on the first
            // non-empty result; calling addItemDecoration again would add another 5dp spacing on
            // each search.
            if (resultRecyclerView.getAdapter() != resultAdapter) {
                resultRecyclerView.setAdapter(resultAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                resultRecyclerView.setLayoutManager(layoutManager);
                resultRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 5f), false));
            }
            resultAdapter.notifyDataSetChanged();
        } else {
            resultRecyclerView.setVisibility(View.GONE);
            noResultTextView.setVisibility(View.VISIBLE);
        }
    }

    private void search(String keyword) {
        // Writing the keyword into the box keeps it in step when the search comes from a history
        // tag.
        searchEditText.setText(keyword);
        ApiManager.getApi().searchLive(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<LiveMatchBean>() {
                    @Override
                    public void onSuccess(LiveMatchBean liveMatchBean) {
                        super.onSuccess(liveMatchBean);
                        showResults(liveMatchBean.data);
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

    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        historyLayout = findViewById(R.id.layout_search_history);
        historyFlowLayout = findViewById(R.id.flowLayout);
        noResultTextView = findViewById(R.id.tv_no_result);
        searchEditText = findViewById(R.id.edit_search);
        resultRecyclerView = findViewById(R.id.recyclerView);

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-up, so one Enter press starts one search, not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == event.getAction()) {
                    keyword = searchEditText.getText().toString();
                    // Whitespace-only input gets a toast and the method returns false, leaving the
                    // key event unhandled; an accepted keyword is saved and searched with its
                    // spacing intact.
                    if (keyword.trim().length() > 0) {
                        KeyboardUtils.hideKeyboard(SearchActivity.this, searchEditText);
                        SearchHistoryHelper.saveKeyword(SearchActivity.this, keyword);
                        search(keyword);
                        return true;
                    } else {
                        ToastUtils.show("请输入主播名或频道");
                    }
                }
                return false;
            }
        });
    }

    private void loadHistory() {
        // Reads the history twice: once to test for entries and once to show them.
        if (SearchHistoryHelper.getHistory(this).size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            showHistory(SearchHistoryHelper.getHistory(this));
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
        if (v.getId() == R.id.tv_clear_history) {
            // After clearing, the tags are rebuilt from whatever getHistory returns, and
            // historyLayout keeps its current visibility.
            SearchHistoryHelper.clearHistory(this);
            showHistory(SearchHistoryHelper.getHistory(this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.getInstance().setStatusBar(this);
        StatusBarUtils2.getInstance().setStatusBarMode(SearchActivity.this, true);
        setContentView(R.layout.fragment_search);
        initViews();
        loadHistory();
        // Created after initViews, but attached to the RecyclerView only by showResults.
        resultAdapter = new HomeSearchAdapter(this, resultList);
        resultAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Builds a new TagAdapter over historyList on every call and registers the click listener
     * again.
     */
    private void showHistory(List<String> keywords) {
        historyList.clear();
        historyList.addAll(keywords);

        historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_history,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        historyFlowLayout.setAdapter(historyAdapter);
        historyAdapter.notifyDataChanged();
        historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The keyword is read back from the tapped tag's text view, not looked up in
                // historyList by position.
                TextView tv = view.findViewById(R.id.tv_text);
                String clickedKeyword = tv.getText().toString();
                search(clickedKeyword);
                return true;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // position indexes resultList directly.
        LiveMatchBean.DataBean item = resultList.get(position);
        LiveRouter.openChatRoom(this, item, "CHATTING_FROM_HOME");
    }
}
