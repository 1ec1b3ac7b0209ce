/*
 * Hosts the score tab's web page. newArguments packs a base URL with an extra bundle, and
 * buildUrlWithParams turns them into the final URL. onViewCreated hands that URL to a
 * HomeScoreChildFragment, which is added once and found again through its class-name tag. Instance
 * retention and the tag lookup keep a single child across view rebuilds. Activity results for a
 * fixed set of request codes are forwarded to that child.
 */
package com.pelroza.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseWebViewFragment;
import com.common.utils.LogUtils;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;

import java.util.Map;

public class HomeScoreFragment extends BaseHomeChildFragment {

    private static final String ARG_URL_KEY = "arguments_url";

    private static final String ARG_EXTRA_DATA_KEY = "arguments_extra_data";

    /**
     * The extra bundle is read for a Serializable String map under key_h5_extra_data_params;
     * HomeTab4Fragment stores a LinkedHashMap there.
     */
    public static Bundle newArguments(String url, Bundle extraData) {
        Bundle bundle = new Bundle(2);
        bundle.putString(ARG_URL_KEY, url);
        bundle.putBundle(ARG_EXTRA_DATA_KEY, extraData);
        return bundle;
    }

    /**
     * Requires arguments to be set. Each non-empty value is appended as a query parameter in the
     * map's iteration order, and empty or null values are dropped, e.g. base u with {a:"1", b:""}
     * gives u?a=1. With no extra bundle or an empty map the stored URL is returned unchanged.
     */
    private String buildUrlWithParams() {
        String url = getArguments().getString(ARG_URL_KEY);
        Bundle extraData = getArguments().getBundle(ARG_EXTRA_DATA_KEY);
        if (extraData != null) {
            Map<String, String> params = (Map<String, String>) extraData.getSerializable("key_h5_extra_data_params");
            if (params != null && params.size() > 0) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        builder.appendQueryParameter(entry.getKey(), value);
                    }
                }
                url = builder.build().toString();
            }
        }
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Successful results of these requests are passed on to the embedded web page
        switch (requestCode) {
            case 16:
            case 17:
            case 32:
            case 33:
            case 48:
            case 49:
                // Non-OK results for these codes are dropped; the child is looked up by its
                // container id, and nothing happens if none is there.
                if (resultCode == Activity.RESULT_OK) {
                    BaseWebViewFragment fragment = (BaseWebViewFragment) getChildFragmentManager().
                            findFragmentById(R.id.container);
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            // Every other request code gets the base handling.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home_score, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A child restored by the fragment manager is found by its tag and reused, so a second one
        // is not added on top.
        BaseWebViewFragment added = (BaseWebViewFragment) getChildFragmentManager()
                .findFragmentByTag(HomeScoreChildFragment.class.getName());
        BaseWebViewFragment fragment = added == null ? new HomeScoreChildFragment() : added;
        String url=buildUrlWithParams();
        LogUtils.log("@@@@@@测试首页比分直播url= "+url);
        // The URL is set before the transaction commits, or before a restored child builds its
        // view, so the child loads it in its own onViewCreated.
        fragment.setUrl(buildUrlWithParams());
        // Only a new child needs the add transaction; a restored one is already in the container.
        if (added == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment,
                    HomeScoreChildFragment.class.getName());
            transaction.commit();
        }
    }

}
