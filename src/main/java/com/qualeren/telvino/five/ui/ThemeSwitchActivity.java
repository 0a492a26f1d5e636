/*
 * Shows the activity_theme_switch layout and nothing else, extending AppCompatActivity directly
 * instead of BaseThemeActivity.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualeren.telvino.five.R;

public final class ThemeSwitchActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_switch);
    }
}
