/*
 * Receives the app version, score data and login state once home data loads.
 */
package com.pelroza.home.ui;

import com.core.bean.AppVersion;
import com.core.bean.ScoreBean;

public interface HomeDataCallback {

    void onHomeDataLoaded(AppVersion appVersion, ScoreBean scoreBean, boolean isLogin);

}
