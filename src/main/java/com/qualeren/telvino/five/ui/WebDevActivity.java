/*
 * Only sets activity_web_dev as its content view. It keeps no state and handles no events itself.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;

import com.qualeren.telvino.five.R;

public final class WebDevActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_dev);
    }
}
