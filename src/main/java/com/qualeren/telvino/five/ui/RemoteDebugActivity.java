/*
 * Inflates a single layout and does nothing more: no views are looked up and no state is kept.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualeren.telvino.five.R;

public final class RemoteDebugActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_debug);
    }
}
