/*
 * Host activity actions for settings fragments: navigation, logout, push-toggle counting.
 */
package com.pelroza.secondary.ui.setting;

public interface SettingsNavigator {
    void showAboutUs();

    void showProtocol(String title, String link);

    void logout();

    /**
     * 记录推送开关的切换次数
     */
    void recordPushSwitch();
}
