/*
 * Imports a backup file. When the screen is opened with the action "file" (as AppBackupActivity
 * sends) or android.intent.action.VIEW, onPostCreate runs importBackup in a coroutine on the IO
 * dispatcher. Any other action, or none, leaves the screen idle.
 */
package com.qualeren.telvino.five.ui;

import android.os.Bundle;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.LoadView;

import java.util.ArrayList;

public final class AppDataBackupActivity extends BaseThemeActivity {
   public final ArrayList backupItems = new ArrayList();

   public final ArrayList restoredItems = new ArrayList();
   public LoadView loadView;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_app_data_backup);
      this.loadView = (LoadView)this.findViewById(R.id.loadView);
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      String action = this.getIntent().getAction();
      if(action != null) {
         // The hash only narrows the choice and equals confirms it; any mismatch returns before
         // the coroutine is launched.
         switch(action.hashCode()) {
         case -1173171990:
            if(!action.equals("android.intent.action.VIEW")) {
               return;
            }
            break;
         case 3143036:
            if(!action.equals("file")) {
               return;
            }
            break;
         default:
            return;
         }

         // The scope is created here with no parent job, so the import is not tied to this
         // activity's lifecycle and is not cancelled when the activity finishes.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                 (scope, continuation) -> ImportBackupCoroutineKt.importBackup(this, continuation)).start();
      }

   }
}
