package android.viewbinding;

import android.view.View;

/** The interface of the unserved com.android.databinding:viewbinding artifact that ViewDataBinding implements. */
public interface ViewBinding {
  View getRoot();
}
