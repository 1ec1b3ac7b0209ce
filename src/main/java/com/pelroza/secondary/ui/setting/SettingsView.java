/*
 * Callbacks SettingsPresenter uses to show cache size and push results.
 */
package com.pelroza.secondary.ui.setting;

public interface SettingsView {
    void showCacheSize(String cacheSize);

    void onCacheCleared(String cacheSize);

    void showPushSwitchResult(boolean pushEnabled);
}
