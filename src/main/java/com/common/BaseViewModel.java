package com.common;

import android.arch.lifecycle.ViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Bundle;

/**
 * The view models of BaseMvvmFragment. The fragment calls onCreate once the model is made,
 * onRestoreState with the state it was recreated from, onSaveInstanceState with the state it saves
 * and onCleared when it is destroyed. Bindings observe it: notifyPropertyChanged reaches them.
 */
public class BaseViewModel extends ViewModel implements Observable {

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }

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
