/*
 * Holds a BaseWebViewFragment and offers empty lifecycle hooks for create, state saving, resume
 * and activity results, so a subclass acts only on the calls it overrides.
 */
package com.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class FragmentDelegate {

    /**
     * Set once at construction; getFragment hands it to subclasses and callers.
     */
    final BaseWebViewFragment fragment;

    public FragmentDelegate(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public BaseWebViewFragment getFragment() {
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onSaveState(Bundle outState) {

    }

    public void onResume() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;

}
