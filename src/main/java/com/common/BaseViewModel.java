package com.common;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

/**
 * The view models of BaseMvvmFragment. The fragment calls onCreate once the model is made,
 * onRestoreState with the state it was recreated from, onSaveInstanceState with the state it saves
 * and onCleared when it is destroyed.
 */
public class BaseViewModel extends ViewModel {

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onRestoreState(Bundle savedState) {
    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
