/*
 * Backup screen that shows the accounts stored in the webdev table, offers export and import
 * buttons, and opens WebDevAccountActivity to add an account. The list is rebuilt from the
 * database in every onPostResume, so an account added in that activity appears on return. The
 * whole webdevLayout is hidden while the table is empty. A file picked with request code 2222 is
 * passed to AppDataBackupActivity with the action "file", which that activity treats as an import.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;
import app.cache.BookCacheRecordC;
import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;

import java.util.ArrayList;

public final class AppBackupActivity extends BaseActivity implements View.OnClickListener {
   public View addWebDevButton;
   public View webdevLayout;
   /**
    * Created once with the activity; onPostResume swaps its items list instead of making a new
    * adapter.
    */
   public final WebDevAdapter accountAdapter = new WebDevAdapter(this);
   public Job pendingAccount;
   public static final int defaultFlag = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_app_backup);
      View view = this.findViewById(R.id.listView);
      RecyclerView recyclerView = (RecyclerView)view;
      recyclerView.setAdapter(this.accountAdapter);
      // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<RecyclerVie…ERTICAL, false)\n        }");
      recyclerView = (RecyclerView)view;
      view = this.findViewById(R.id.webdevLayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.webdevLayout)");
      this.webdevLayout = view;
      view = this.findViewById(R.id.addWebdevButton);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.addWebdevButton)");
      this.addWebDevButton = view;
      // The add button uses this activity's onClick, which compares the clicked view against
      // addWebDevButton.
      view.setOnClickListener(this);
      // The export and import buttons share one listener class, told apart by the second argument
      // 0 or 1.
      this.findViewById(R.id.backupExport).setOnClickListener(new AppBackupClickListener(this, 0));
      this.findViewById(R.id.backupImport).setOnClickListener(new AppBackupClickListener(this, 1));
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
   }

   @Override
   public final void onPostResume() {
      super.onPostResume();
      ArrayList list = new ArrayList();
      FunDatabaseHelper helper = FunDatabaseHelper.instance;
      AppConfig config = TelviNo.appConfig;
      // Read again on each resume, so the list reflects changes made while this screen was hidden.
      Cursor cursor = AppContextHolder.getDatabase(AppContextHolder.getContext(), false).queryTable("webdev", "");

      try {
         while(true) {
            boolean hasNext = cursor.moveToNext();
            String showName = null;
            if(!hasNext) {
               break;
            }

            // Each row becomes one record: name goes to title, password to url, url to author, the
            // ico blob (or null) to data and showName to coverUrl.
            BookCacheRecordC data = new BookCacheRecordC();
            String c = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            Intrinsics.checkNotNullExpressionValue(c, "it.getString(it.getColumnIndexOrThrow(\"name\"))");
            data.title = c;
            c = cursor.getString(cursor.getColumnIndexOrThrow("password"));
            Intrinsics.checkNotNullExpressionValue(c, "it.getString(it.getColumnIndexOrThrow(\"password\"))");
            data.url = c;
            c = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            Intrinsics.checkNotNullExpressionValue(c, "it.getString(it.getColumnIndexOrThrow(\"url\"))");
            data.author = c;
            int ico = cursor.getColumnIndexOrThrow("ico");
            data.data = cursor.isNull(ico) ? null : cursor.getBlob(ico);
            int showNameIndex = cursor.getColumnIndexOrThrow("showName");
            if(!cursor.isNull(showNameIndex)) {
               showName = cursor.getString(showNameIndex);
            }

            // A null showName column falls back to a fixed label, so coverUrl is never null.
            if(showName == null) {
               showName = "服务器";
            }

            data.coverUrl = showName;
            list.add(data);
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableKt.closeFinally(cursor, e);
         }
      }

      CloseableKt.closeFinally(cursor, null);
      View layout = this.webdevLayout;
      if(layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webdevLayout");
         throw null;
      }

      // 0 is View.VISIBLE and 8 is View.GONE, so the section takes no space when there are no
      // accounts.
      layout.setVisibility(!list.isEmpty() ? 0 : 8);
      WebDevAdapter adapter = this.accountAdapter;
      // The old rows are announced as removed before the list is swapped, and then all new rows as
      // inserted, so the view's item count matches items at each notification.
      if(!adapter.items.isEmpty()) {
         adapter.notifyItemRangeRemoved(0, adapter.items.size());
      }

      adapter.items = list;
      adapter.notifyItemRangeInserted(0, list.size());
   }

   @Override
   public void onClick(View v) {
      if(Intrinsics.areEqual(v, this.addWebDevButton)) {
         this.startActivity(new Intent(this, WebDevAccountActivity.class));
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(data == null) {
         return;
      }

      Uri uri = data.getData();
      if(uri == null) {
         return;
      }

      // -1 is RESULT_OK; any other request code or a cancelled pick does nothing.
      if(requestCode == 2222 && resultCode == -1) {
         Intent intent = new Intent(this, AppDataBackupActivity.class);
         intent.setAction("file");
         intent.setData(uri);
         this.startActivity(intent);
      }

   }
}
