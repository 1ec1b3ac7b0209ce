/*
 * Contract for loading, saving, restoring and destroying a component's state through Bundles.
 */
package com.common;

import android.os.Bundle;

public interface StateCallback {
    void onLoad(Bundle savedInstanceState);
    void onDestroy();

    void onSaveState(Bundle outState);

    void onRestoreState(Bundle savedInstanceState);
}
