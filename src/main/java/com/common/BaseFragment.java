package com.common;

import android.support.v4.app.Fragment;

/**
 * The fragment the app's pages extend.
 */
public class BaseFragment extends Fragment {
}
