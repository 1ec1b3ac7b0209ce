/*
 * Host activity callbacks letting feedback fragments show success or close.
 */
package com.pelroza.secondary.ui.user;

/**
 * 问题反馈
 */

public interface FeedbackNavigator {

    void closePage();

    void showFeedbackSuccess();
}
