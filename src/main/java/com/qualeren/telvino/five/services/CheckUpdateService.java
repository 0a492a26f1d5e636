/*
 * Starts book update checks. Each "book_update" request with a guid list submits one UpdateTask
 * per guid to a lazily created pool of sixteen threads. The tasks of one request share a queue
 * with one entry per guid and a single BooleanRef. The book list is loaded through
 * AppDataUtils.queryBooks before any request is handled.
 */
package com.qualeren.telvino.five.services;

import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Ref;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import app.image.AppDataUtils;

import app.seltenia.BaseBookService;
import app.seltenia.UpdateTask;

public final class CheckUpdateService extends BaseBookService {
   /**
    * Created on the first start and reused, so tasks from separate requests run in one pool.
    */
   public ExecutorService executor;
   public ArrayList books;
   public static final int defaultFlag = 0;

   @Override
   public final IBinder onBind(Intent intent) {
      Intrinsics.checkNotNull(null);
      throw new NoWhenBranchMatchedException();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      if(this.executor == null) {
         this.executor = Executors.newFixedThreadPool(16);
      }

      ArrayList books = this.books;
      // Reloaded on every start while the list is still null or empty, and kept once it has
      // entries.
      if(books == null || books.isEmpty()) {
         this.books = AppDataUtils.queryBooks(this, "");
      }

      if(intent != null) {
         String action = intent.getAction();
         if(action != null && action.hashCode() == 262050527 && action.equals("book_update")) {
            ArrayList<String> guids = intent.getStringArrayListExtra("guids");
            if(guids != null) {
               // Holds 0 to n-1 for n guids, for example 0, 1, 2 for three guids, and is built
               // fresh for each request.
               AbstractCollection pending = new LinkedBlockingQueue<>();
               int size = guids.size();
               for(int i = 0; i < size; ++i) {
                  pending.add(i);
               }

               Ref.BooleanRef counter = new Ref.BooleanRef();
               for(String guid : guids) {
                  Executor executor = this.executor;
                  Intrinsics.checkNotNull(executor);
                  executor.execute(new UpdateTask(this, guid, pending, counter, 0));
               }
            }
         }
      }

      return super.onStartCommand(intent, flags, startId);
   }
}
