/*
 * Shows the comic info screen by inflating its layout on create, with no state or logic of its
 * own.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;

import com.qualeren.telvino.five.R;

public final class ComicInfoActivity extends BaseThemeActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_info);
    }
}
