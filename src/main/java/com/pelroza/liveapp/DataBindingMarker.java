/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.pelroza.liveapp;

import android.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingMarker {
}
