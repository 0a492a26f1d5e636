/*
 * Shows the crash details that CrashReportUtils.errorDetails builds from this activity's intent
 * and sends toolbar menu clicks to MenuItemClickHandler. Each view is used only when it is found.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.qualeren.telvino.five.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.util.CrashReportUtils;

public final class AppCrashActivity extends BaseThemeActivity {
   public MaterialToolbar toolBar;
   public TextView crashTextView;
   public static final int defaultFlag = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_app_crash);
      this.toolBar = (MaterialToolbar)this.findViewById(R.id.toolBar);
      this.crashTextView = (TextView)this.findViewById(R.id.crashTextView);
      TextView textView = this.crashTextView;
      if(textView != null) {
         textView.setText(CrashReportUtils.errorDetails(this, this.getIntent()));
      }

      Toolbar toolbar = this.toolBar;
      if(toolbar != null) {
         // This screen passes 0, while AppInterfaceManager passes 1 to the same handler class.
         toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this, 0));
      }

   }
}
