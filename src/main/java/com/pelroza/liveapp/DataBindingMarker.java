package com.pelroza.liveapp;

import android.databinding.e_2;

/**
 * Carries only the annotation and has no members.
 */
@e_2
public class DataBindingMarker {
}
