/*
 * Management screen for interfaces, with a recycler view backed by MultiTypeListAdapter, toolbar
 * menu handling and four buttons. The sync, share, tts and import-new buttons each get an
 * InterfaceMenuClickListener with their own selector from 0 to 3. A file picked with request code
 * 2 and returned with RESULT_OK is passed to LocalSourceImportActivity with the action "file".
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;

import java.util.ArrayList;

public final class AppInterfaceManager extends BaseActivity {
   public final ArrayList interfaces = new ArrayList();
   public Toolbar toolBar;
   public static final int defaultFlag = 0;
   /** Same as defaultFlag (the import sheet's name). */
   public static final int DEFAULT_INDEX = defaultFlag;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_app_interface_manager);
      this.toolBar = (Toolbar)this.findViewById(R.id.toolBar);
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
      if(recyclerView != null) {
         // The adapter is created here and not kept in a field, and the interfaces list is not
         // passed to it.
         recyclerView.setAdapter(new MultiTypeListAdapter(this, 1));
      }

      Toolbar toolbar = this.toolBar;
      if(toolbar != null) {
         toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this, 1));
      }

      this.findViewById(R.id.interfaceSync).setOnClickListener(new InterfaceMenuClickListener(this, 0));
      this.findViewById(R.id.interfaceShare).setOnClickListener(new InterfaceMenuClickListener(this, 1));
      this.findViewById(R.id.interfaceTts).setOnClickListener(new InterfaceMenuClickListener(this, 2));
      this.findViewById(R.id.importNew).setOnClickListener(new InterfaceMenuClickListener(this, 3));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is RESULT_OK; a cancelled pick, missing data or a missing URI ends here before the
      // request code is checked.
      if(resultCode != -1) {
         return;
      }

      if(data == null) {
         return;
      }

      Uri uri = data.getData();
      if(uri == null) {
         return;
      }

      // Any other request code is ignored, even with a valid URI.
      if(requestCode == 2) {
         Intent intent = new Intent(this, LocalSourceImportActivity.class);
         intent.setAction("file");
         intent.setData(uri);
         this.startActivity(intent);
      }

   }
}
