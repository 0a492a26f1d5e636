/*
 * Base for analyzers that run their work on an AnalyzeThread. Edits become SpanChange messages
 * with code 11451402 on that thread's queue, each sent after version is bumped under this object's
 * lock. Subclasses supply the document-wide analyze and the hooks called when a line's token is
 * added or removed. getState gives per-line states only to the analysis thread, and publishResult
 * posts a full result to the editor's main thread.
 */
package app.analysis;

import android.os.Message;

import androidx.emoji2.text.n_2;

import app.limit.Limiter;
import app.result.ResultHolder;
import app.text.ComposeScope;
import app.text.DownloadSession;
import app.text.TextPosition;
import app.util.StyleList;
import app.util3.UtilityHub;

import com.bumptech.glide.c_2;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.lang.ref.WeakReference;

public abstract class Analyzer implements AnalysisListener {
   public final AnalyzeState getState(int index) {
      AnalyzeThread thread = this.thread;
      AnalyzeState state = null;
      // Also throws when no thread is set or the thread has been replaced, since the caller then
      // differs from thread.
      if (thread != Thread.currentThread()) {
         throw new SecurityException("Can not get state from non-analytical or abandoned thread");
      } else {
         // An index outside 0 to size - 1 returns null; for example, -1 on the first line.
         if (index >= 0 && index < thread.states.size()) {
            state = (AnalyzeState)thread.states.get(index);
         }

         return state;
      }
   }

   public abstract StyleList analyze(DownloadSession length, Limiter flowId);

   public abstract void onSpanAdded(Object state);

   public abstract void onSpanRemoved(Object state);

   @Override
   public final void bindEditor(UtilityHub editor) {
      this.editor = editor;
   }

   @Override
   public final void onDelete(TextPosition start, TextPosition end) {
      // Without a thread the edit is dropped and version stays unchanged.
      if (this.thread != null) {
         synchronized(this) {
            // ++ on a volatile field is not atomic, so the increment is done under the lock.
            ++this.version;
         }

         AnalyzeThread message = this.thread;
         // Null text marks this change as a deletion for AnalyzeThread.
         SpanChange message1 = new SpanChange(c_2.l0(start.line, start.column), c_2.l0(end.line, end.column), null);
         message.getClass();
         Message message2 = Message.obtain();
         message2.what = 11451402;
         message2.obj = message1;
         message.queue.offer(message2);
      }
   }

   @Override
   public final void onInsert(TextPosition start, TextPosition end, CharSequence insertedContent) {
      if (this.thread != null) {
         synchronized(this) {
            ++this.version;
         }

         AnalyzeThread message = this.thread;
         SpanChange message1 = new SpanChange(c_2.l0(start.line, start.column), c_2.l0(end.line, end.column), insertedContent);
         message.getClass();
         Message message2 = Message.obtain();
         message2.what = 11451402;
         message2.obj = message1;
         message.queue.offer(message2);
      }
   }

   public final void publishResult(ResultHolder result) {
      UtilityHub editor = this.editor;
      if (editor != null) {
         CodeEditor editorInstance = (CodeEditor) ((WeakReference)editor.first).get();
         if (editorInstance != null && this == editorInstance.getEditorLanguage().e()) {
            editor.runOnMainThread(new n_2(null, 15, editorInstance, result));
         }
      }
   }

   public volatile long version;
   public AnalyzeThread thread;
   public ComposeScope spanner;
   public UtilityHub editor;
   public static int instanceCount;
}
