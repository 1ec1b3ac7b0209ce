/*
 * Screen that inflates activity_youthmodel and binds its two buttons; the back arrow finishes the
 * activity.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import com.pelroza.home.R;

public class YouthmodelActivity extends AppCompatActivity {

    AppCompatButton knowButton;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youthmodel);
        knowButton = findViewById(R.id.btn_know);
        backButton = findViewById(R.id.iv_back);
        // finish returns the user to whichever screen started this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
