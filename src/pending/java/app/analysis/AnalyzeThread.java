/*
 * Background worker that takes Messages from a blocking queue and keeps one AnalyzeState per text
 * line in states, index-aligned with the model's lines. Message 11451401 installs a model and
 * analyzes every line. Message 11451402 applies a SpanChange from Analyzer.onInsert or onDelete
 * and re-analyzes from the edited line until a line's token matches its stored one. Each line is
 * analyzed with the previous line's token, so a state change ripples forward. After either pass
 * the analyzer's document-wide analyze runs, and the result goes to the editor if it still uses
 * this analyzer.
 */
package app.analysis;

import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.v0_2;
import androidx.emoji2.text.n_2;

import app.image2.MultiTypeHolder;
import app.limit.Limiter;
import app.range.IndexRange;
import app.result.ResultHolder;
import app.text.DownloadSession;
import app.text.ItemRef;
import app.token.SpanToken;
import app.token.TokenAnalyzer;
import app.util.StyleList;
import app.util3.UtilityHub;

import com.bumptech.glide.c_2;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;

public final class AnalyzeThread extends Thread {
   public AnalyzeThread(Analyzer analyzer) {
      this.queue = new LinkedBlockingQueue<>();
      this.states = new ArrayList<>();
      this.analyzer = analyzer;
      this.limiter = new Limiter(analyzer, this);
   }

   // true when both tokens are absent or carry equal values
   private static boolean sameToken(SpanToken oldToken, SpanToken newToken) {
      return oldToken == null ? newToken == null : newToken != null && Objects.equals(oldToken.value, newToken.value);
   }

   public final boolean handleMessage(Message message) {
      try {
         this.version = this.analyzer.version;
         // Reset for every message; whatever value analyze leaves in it is stored in result.limit.
         this.limiter.limit = Integer.MAX_VALUE;
         switch (message.what) {
            case 11451401:
               // Edit messages read this.model and this.states, both filled here, so this message
               // has to come first.
               this.model = (DownloadSession)message.obj;
               if (!this.aborted && !this.isInterrupted()) {
                  this.analyzeAll();
               }
               break;
            case 11451402: {
               int startLine;
               int line;
               if (!this.aborted && !this.isInterrupted()) {
                  SpanChange change = (SpanChange)message.obj;
                  long start = change.start;
                  // The high 32 bits of a packed position hold the line; for example, start = (5L
                  // << 32) | 3 gives startLine 5.
                  startLine = (int)(start >> 32);
                  int endLine = (int)(change.end >> 32);
                  // Null text marks a deletion, as sent by Analyzer.onDelete.
                  if (change.text == null) {
                     this.model.markRange(startLine, c_2.P(start), (int)(change.end >> 32), c_2.P(change.end));
                     Object state;
                     if (startLine == 0) {
                        this.analyzer.getClass();
                        state = null;
                     } else {
                        state = ((AnalyzeState)this.states.get(startLine - 1)).token;
                     }

                     int next = startLine + 1;
                     if (endLine >= next) {
                        List removed = this.states.subList(next, endLine + 1);
                        for (AnalyzeState removedState : (List<AnalyzeState>)removed) {
                           this.analyzer.onSpanRemoved(removedState.token);
                        }

                        // Clearing the subList view removes those entries from states itself,
                        // which keeps states aligned with the model.
                        removed.clear();
                     }

                     MultiTypeHolder spans = this.spans;
                     spans.getClass();
                     v0_2 spanUpdater = new v0_2(spans);

                     // Called endLine - startLine times, always with index next; startLine 2 and
                     // endLine 4 give two calls with 3.
                     for (int removeIndex = next; removeIndex <= endLine; ++removeIndex) {
                        spanUpdater.p(next);
                     }

                     // Re-analysis may run to the end of the model but normally stops early at the
                     // token check below.
                     for (line = startLine; line < this.model.count(); ++line) {
                        ItemRef item = this.model.itemAt(line);
                        AnalyzeState newState = ((TokenAnalyzer)this.analyzer).analyzeItem(item, state);
                        List styles = newState.styles;
                        if (styles == null) {
                           this.analyzer.getClass();
                           styles = null;
                        }

                        spanUpdater.r(line, styles);
                        newState.styles = null;
                        AnalyzeState oldState = (AnalyzeState)this.states.set(line, newState);
                        if (oldState != null) {
                           this.analyzer.onSpanRemoved(oldState.token);
                        }

                        this.analyzer.onSpanAdded(newState.token);
                        Object oldToken = oldState == null ? null : oldState.token;
                        // A line that ends with the same token as before feeds the next line the
                        // same input, so later lines cannot change and the loop stops.
                        if (sameToken((SpanToken)oldToken, (SpanToken)newState.token)) {
                           break;
                        }

                        state = newState.token;
                     }
                  } else {
                     this.model.replaceText(startLine, c_2.P(start), change.text);
                     Object state;
                     if (startLine == 0) {
                        this.analyzer.getClass();
                        state = null;
                     } else {
                        state = ((AnalyzeState)this.states.get(startLine - 1)).token;
                     }

                     MultiTypeHolder spans = (MultiTypeHolder)this.result.spans;
                     spans.getClass();
                     v0_2 spanUpdater = new v0_2(spans);

                     for (line = startLine; line <= endLine; ++line) {
                        ItemRef item = this.model.itemAt(line);
                        AnalyzeState newState = ((TokenAnalyzer)this.analyzer).analyzeItem(item, state);
                        if (line == startLine) {
                           List styles = newState.styles;
                           if (styles == null) {
                              this.analyzer.getClass();
                              styles = null;
                           }

                           spanUpdater.r(line, styles);
                           newState.styles = null;
                           AnalyzeState oldState = (AnalyzeState)this.states.set(line, newState);
                           if (oldState != null) {
                              this.analyzer.onSpanRemoved(oldState.token);
                           }
                        } else {
                           List styles = newState.styles;
                           if (styles == null) {
                              this.analyzer.getClass();
                              styles = null;
                           }

                           spanUpdater.n(line, styles);
                           newState.styles = null;
                           this.states.add(line, newState);
                        }

                        this.analyzer.onSpanAdded(newState.token);
                        state = newState.token;
                     }

                     // keep re-analyzing following lines until a state matches the stored one
                     boolean changed = true;
                     // line starts at endLine + 1, where states already holds the shifted pre-edit
                     // entries; the matching line is still rewritten before the loop exits, which
                     // leaves line one past it.
                     for (; line < this.model.count() && changed; ++line) {
                        ItemRef item = this.model.itemAt(line);
                        AnalyzeState newState = ((TokenAnalyzer)this.analyzer).analyzeItem(item, state);
                        Object storedToken = ((AnalyzeState)this.states.get(line)).token;
                        if (sameToken((SpanToken)newState.token, (SpanToken)storedToken)) {
                           changed = false;
                        }

                        List styles = newState.styles;
                        if (styles == null) {
                           this.analyzer.getClass();
                           styles = null;
                        }

                        spanUpdater.r(line, styles);
                        newState.styles = null;
                        AnalyzeState oldState = (AnalyzeState)this.states.set(line, newState);
                        if (oldState != null) {
                           this.analyzer.onSpanRemoved(oldState.token);
                        }

                        this.analyzer.onSpanAdded(newState.token);
                        state = newState.token;
                     }
                  }
               } else {
                  // Aborted or interrupted: no lines were re-analyzed, so the reported range is 0
                  // to 0.
                  line = 0;
                  startLine = 0;
               }

               // The full analyze pass runs for every edit. Its styles and limit are always stored.
               StyleList styleList = this.analyzer.analyze(this.model, this.limiter);
               this.result.styles = styleList;
               this.result.limit = this.limiter.limit;

               if (!this.aborted) {
                  Analyzer analyzer = this.analyzer;
                  ResultHolder result = this.result;
                  UtilityHub editor = analyzer.editor;
                  if (editor != null) {
                     // The range runs from startLine to line, where line is one past the last
                     // re-analyzed line.
                     IndexRange range = new IndexRange(startLine, line);
                     CodeEditor editorInstance = (CodeEditor) ((WeakReference)editor.first).get();
                     // Posts only while the editor is still alive and its language's e() returns
                     // this analyzer.
                     if (editorInstance != null && analyzer == editorInstance.getEditorLanguage().e()) {
                        editor.runOnMainThread(new n_2(editorInstance, 16, result, range));
                     }
                  }
               }
               break;
            }
            default:
               break;
         }

         return true;
      } catch (Exception e) {
         Log.w("AsyncAnalysis", "Thread " + Thread.currentThread().getName() + " failed", e);
         return false;
      }
   }

   public final void analyzeAll() {
      this.result = new ResultHolder(this.spans = new MultiTypeHolder(29));
      this.analyzer.getClass();
      MultiTypeHolder spans = this.spans;
      spans.getClass();
      Object state = null;

      // Stops between lines on abort or interrupt, leaving states and spans filled only up to that
      // point.
      for(int line = 0; line < this.model.count() && !this.aborted && !this.isInterrupted(); ++line) {
         ItemRef item = this.model.itemAt(line);
         AnalyzeState newState = ((TokenAnalyzer)this.analyzer).analyzeItem(item, state);
         state = newState.token;
         List styles = newState.styles;
         if (styles == null) {
            this.analyzer.getClass();
            styles = null;
         }

         newState.styles = null;
         this.states.add(newState);
         this.analyzer.onSpanAdded(newState.token);
         ((Lock)spans.lock).lock();

         // Each line's styles are inserted into spans.secondary, wrapped in a LockedList, while
         // spans.lock is held.
         try {
            ((List)spans.secondary).add(line, new LockedList(styles));
         } finally {
            ((Lock)spans.lock).unlock();
         }
      }

      this.result.styles = this.analyzer.analyze(this.model, this.limiter);
      this.result.limit = this.limiter.limit;
      if (!this.aborted) {
         this.analyzer.publishResult(this.result);
      }

   }

   @Override
   public final void run() {
      try {
         while (!this.aborted && !this.isInterrupted()) {
            // Blocks until a message arrives; an interrupt while waiting ends the thread through
            // the catch below.
            Message message = (Message)this.queue.take();
            if (!this.handleMessage(message)) {
               return;
            }

            // A message is recycled only after it is handled successfully; a failed message ends
            // the thread without recycling.
            message.recycle();
         }
      } catch (InterruptedException e) {
         // interrupted while waiting for a message: the thread ends
      }
   }

   public volatile boolean aborted;
   public final Analyzer analyzer;
   public final Limiter limiter;
   public DownloadSession model;
   public MultiTypeHolder spans;
   public ResultHolder result;
   public final LinkedBlockingQueue queue;
   /**
    * One AnalyzeState per model line, which Analyzer.getState reads only from this thread.
    */
   public final ArrayList states;
   public long version;
}
