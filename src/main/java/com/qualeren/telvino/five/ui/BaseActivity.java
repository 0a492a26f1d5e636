package com.qualeren.telvino.five.ui;

/**
 * Base of the main screens (MainActivity, SettingActivity, SelteNiaActivity, SourceLoginActivity,
 * BookSourceManagerActivity and the source debug screens). The theme, brightness handling, file
 * chooser and observeEvent all come from BaseThemeActivity.
 */
public abstract class BaseActivity extends BaseThemeActivity {
}
