/*
 * Deletes cached files on request. The "delete" action removes a File extra recursively,
 * "listClear" deletes each path in a string list, and "clear" deletes a single File extra by its
 * path. A missing extra ends the command with the super result, and every other path returns
 * START_NOT_STICKY, so the system does not restart the service after killing it.
 */
package com.qualeren.telvino.five.services;

import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import java.io.File;
import java.util.ArrayList;

import app.image.AppDataUtils;

import app.seltenia.BaseBookService;

public final class CacheClearService extends BaseBookService {
   public static final int defaultFlag = 0;

   @Override
   public final IBinder onBind(Intent intent) {
      Intrinsics.checkNotNull(null);
      throw new NoWhenBranchMatchedException();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      String action = null;
      if(intent != null) {
         action = intent.getAction();
      }

      if(action != null) {
         // The hash value only picks a case and equals confirms the action; an unknown action
         // falls through to the final return.
         switch(action.hashCode()) {
         case -1335458389:
            if(action.equals("delete")) {
               File path = (File)intent.getSerializableExtra("path");
               if(path == null) {
                  return super.onStartCommand(intent, flags, startId);
               }

               AppDataUtils.deleteRecursively(path);
            }
            break;
         case -1250178993:
            if(action.equals("listClear")) {
               ArrayList<String> paths = intent.getStringArrayListExtra("paths");
               if(paths == null) {
                  return super.onStartCommand(intent, flags, startId);
               }

               for(String path : paths) {
                  // The same false flag is passed for every listed path as for the "clear" action.
                  AppDataUtils.deleteFileOrDir(path, false);
               }
            }
            break;
         case 94746189:
            if(action.equals("clear")) {
               File path = (File)intent.getSerializableExtra("path");
               if(path == null) {
                  return super.onStartCommand(intent, flags, startId);
               }

               String pathStr = path.getPath();
               Intrinsics.checkNotNullExpressionValue(pathStr, "path.path");
               AppDataUtils.deleteFileOrDir(pathStr, false);
            }
         }
      }

      // START_NOT_STICKY
      return 2;
   }
}
