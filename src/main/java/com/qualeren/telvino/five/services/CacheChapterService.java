/*
 * Caches book chapters in the background for "cacheChapter" start requests, each carrying matched
 * lists of chapter strings and indexes plus a book guid and a tag. The book source is looked up
 * from the book's rule host. Chapters already being cached are skipped through a lock-guarded set.
 * Chapters whose file already exists are reported as successes to the shared listeners, and the
 * rest go to ChapterCacheTask on a pool of ten threads. Local books stop without any work, and a
 * book with no usable source is reported to the listeners as an error.
 */
package com.qualeren.telvino.five.services;

import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.bookrule.TBookInfo;

import app.seltenia.BaseBookService;
import app.seltenia.ChapterCacheTask;
import app.seltenia.ChapterCallback;
import app.bookshelf.BookShelfUtils;
import kotlin.jvm.internal.Ref;
import app.http.HttpUtils;
import app.image.AppDataUtils;
import app.path.PathBuilder;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheChapterService extends BaseBookService {
   /**
    * Created on the first non-null intent and kept afterwards, so all later commands share one
    * pool of ten threads.
    */
   public ExecutorService executor;
   /**
    * Static, so callbacks registered here are seen by every instance; each success or error is
    * delivered to every entry in turn.
    */
   public static final ArrayList listeners = new ArrayList();
   /** The same list (the playback service's name for it). */
   public static final ArrayList cacheListeners = listeners;
   /**
    * Chapter strings that have been accepted but not released; a chapter already here is skipped,
    * so two requests for the same chapter start only one task.
    */
   public final LinkedHashSet cachingChapters = new LinkedHashSet();
   /**
    * Guards each contains, add and remove on cachingChapters, since more than one thread can reach
    * the set.
    */
   public final ReentrantLock lock = new ReentrantLock();

   @Override
   public final IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      if(intent != null) {
         if(this.executor == null) {
            this.executor = Executors.newFixedThreadPool(10);
         }

         String action = intent.getAction();
         // The hash comparison only narrows the choice and equals decides; any other action falls
         // through to the super call.
         if(action != null && action.hashCode() == -1549119893 && action.equals("cacheChapter")) {
            ArrayList<String> chapters = intent.getStringArrayListExtra("chapters");
            Intrinsics.checkNotNull(chapters);
            ArrayList<Integer> indexs = intent.getIntegerArrayListExtra("indexs");
            Intrinsics.checkNotNull(indexs);
            Serializable tag = intent.getSerializableExtra("tag");
            // An empty index list ends the request, which also keeps the indexs.get(0) below in
            // range.
            if(!indexs.isEmpty()) {
               String guid = intent.getStringExtra("guid");
               // Shared with every ChapterCacheTask of this request; it stays empty when guid is
               // null, because the lookup block is then skipped.
               Ref.ObjectRef sourceHolder = new Ref.ObjectRef();
               // Resolve the book source from the book's rule host; local books stop here,
               // books without a usable source are reported to the listeners.
               sourceLookup: {
                  if(guid != null) {
                     TBookInfo local = BookShelfUtils.getBookInfo(this, guid);
                     if(local != null) {
                        String bookHost = local.getRuleHost();
                        // A source is looked up only for a host that is not blank. Any other book falls
                        // through to the local and error checks below.
                        if(bookHost != null && bookHost.length() != 0 && !StringsKt.isBlank(bookHost)) {
                           String host = local.getRuleHost();
                           Intrinsics.checkNotNull(host);
                           // Single quotes in the host are doubled so the value stays one SQL
                           // string literal; for example a host of ab'c becomes 'ab''c'.
                           sourceHolder.element = AppDataUtils.queryBookSource(this, "WHERE host='" + host.replace("'", "''") + "'");
                           break sourceLookup;
                        }
                     }

                     // Reached when the book is unknown or its host is null or blank.
                     if(local != null && local.getLocalBook()) {
                        return super.onStartCommand(intent, flags, startId);
                     }

                     // Each listener gets the first index and the first chapter as the failed
                     // item, with "" when the chapter list is empty, and no task is started.
                     for(ChapterCallback listener : (ArrayList<ChapterCallback>)CacheChapterService.listeners) {
                        Integer first = indexs.get(0);
                        Intrinsics.checkNotNullExpressionValue(first, "idxArray[0]");
                        int firstIndex = ((Number)first).intValue();
                        String firstChapter;
                        if(chapters.isEmpty()) {
                           firstChapter = "";
                        } else {
                           firstChapter = chapters.get(0);
                        }

                        Intrinsics.checkNotNullExpressionValue(firstChapter, "if(array.isNullOrEmpty()) \"\" else array[0]");
                        listener.onError(guid, firstIndex, firstChapter, "章节缓存失败, 未找到本书籍");
                     }

                     return super.onStartCommand(intent, flags, startId);
                  }
               }

               int size = chapters.size();
               // The loop runs over chapters, so indexs must hold at least as many entries as
               // chapters, matched by position.
               for(int idx = 0; idx < size; ++idx) {
                  String chapter = chapters.get(idx);
                  Intrinsics.checkNotNullExpressionValue(chapter, "chapters[idx]");
                  Integer index = indexs.get(idx);
                  ReentrantLock lock = this.lock;
                  lock.lock();
                  // The check and the add happen under one hold of the lock, so only one caller
                  // can claim a given chapter.
                  if(this.cachingChapters.contains(chapter)) {
                     lock.unlock();
                  } else {
                     this.cachingChapters.add(chapter);
                     lock.unlock();
                     String src = HttpUtils.md5(chapter);
                     StringBuilder builder = new StringBuilder();
                     File externalFilesDir = this.getExternalFilesDir(null);
                     Intrinsics.checkNotNull(externalFilesDir);
                     // Built from the external files dir, books/ plus the guid, chapters/ and
                     // HttpUtils.md5 of the chapter string, so one chapter string always gives the
                     // same file name.
                     String chapterPath = PathBuilder.build(builder.append(externalFilesDir.getPath()).append("/books/").append(guid), "/chapters/", src);
                     File chapterFile = new File(chapterPath);
                     // An existing file counts as already cached: the chapter is released from the
                     // set and success is reported without queuing a task.
                     if(chapterFile.exists()) {
                        for(ChapterCallback listener : (ArrayList<ChapterCallback>)CacheChapterService.listeners) {
                           lock.lock();
                           this.cachingChapters.remove(chapter);
                           lock.unlock();
                           String bookGuid = guid == null ? "" : guid;
                           Intrinsics.checkNotNullExpressionValue(index, "index");
                           listener.onSuccess(bookGuid, index, chapter);
                        }
                     } else {
                        File chaptersFilesDir = this.getExternalFilesDir(null);
                        Intrinsics.checkNotNull(chaptersFilesDir);
                        // The chapter and image folders are created before the task is queued, so
                        // they exist when the task runs.
                        File dir = new File(chaptersFilesDir.getPath() + "/books/" + guid + "/chapters");
                        File imagesFilesDir = this.getExternalFilesDir(null);
                        Intrinsics.checkNotNull(imagesFilesDir);
                        File imgDir = new File(imagesFilesDir.getPath() + "/books/" + guid + "/images/");
                        if(!imgDir.exists()) {
                           imgDir.mkdirs();
                        }

                        if(!dir.exists() || !dir.isDirectory()) {
                           dir.mkdirs();
                        }

                        ExecutorService executor = this.executor;
                        Intrinsics.checkNotNull(executor);
                        executor.execute(new ChapterCacheTask(sourceHolder, this, chapter, chapterFile, guid, index, tag));
                     }
                  }
               }
            }
         }
      }

      return super.onStartCommand(intent, flags, startId);
   }

}
