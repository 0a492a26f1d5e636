/*
 * Inflates a layout and fills its ComposeView with a composable lambda wrapping
 * DispatchLambda(this, 8), which supplies all of the screen's content.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import app.bridge.DispatchLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class OSPLActivity extends BaseThemeActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osplactivity);
        View findViewById = findViewById(R.id.composeView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.composeView)");
        ((ComposeView) findViewById).setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1956515946, true, new DispatchLambda(this, 8)));
    }
}
