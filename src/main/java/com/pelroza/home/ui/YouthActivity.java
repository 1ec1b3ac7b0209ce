/*
 * Bare screen that only inflates the activity_youth layout, with no listeners, state or requests
 * of its own.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelroza.home.R;

public class YouthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youth);
    }
}
