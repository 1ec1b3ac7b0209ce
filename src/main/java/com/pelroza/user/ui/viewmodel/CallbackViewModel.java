/*
 * Base model that holds a LoginCallback for subclasses to call and drops it when cleared;
 * subclasses check it for null before each call.
 */
package com.pelroza.user.ui.viewmodel;

import com.common.BaseViewModel;
import com.pelroza.user.ui.LoginCallback;

public class CallbackViewModel extends BaseViewModel {

    LoginCallback viewCallback;

    public void setViewCallback(LoginCallback viewCallback) {
        this.viewCallback = viewCallback;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        this.viewCallback = null;
    }
}
