/*
 * An ImageFilterView whose only added behaviour is in onConfigurationChanged, which reads the app
 * config and the current uiMode before passing the change to the parent.
 */
package com.qualeren.telvino.five.widgets;

import app.core.AppContextHolder;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;

public final class ThemImageView extends ImageFilterView {

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AppConfig config = TelviNo.appConfig;
        // uiMode comes from the application context's resources, not from newConfig.
        int nightModel = AppContextHolder.getContext().getResources().getConfiguration().uiMode;
        super.onConfigurationChanged(newConfig);
    }

    public ThemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
