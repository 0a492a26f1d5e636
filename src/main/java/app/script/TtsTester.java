/*
 * Runs a speech-interface script once in a fresh QuickJS runtime and context and returns the bytes
 * it yields. runTest installs the script bindings under the name "testTTS" before invoking a
 * CommentActionLambda built with a fixed sample sentence. The runtime and context are closed in
 * reverse order of creation, even on failure. The script source is held in text and goes through
 * setCode and getCode.
 */
package app.script;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import app.book.ScriptBridge;
import app.comment.CommentActionLambda;
import app.player.PlayerBuilder;

import com.qualeren.telvino.five.ui.InterfaceTtsActivity;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSRuntime;
import com.qualeren.telvino.funjs.android.QuickJS;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TtsTester {
   public TtsTester(InterfaceTtsActivity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.quickJs = (new QuickJS.Builder()).build();
      // The provider is created on first use of the Lazy, not when the tester is built.
      this.ttsProvider = LazyKt.lazy(new PlayerBuilder(context, 4));
      // Starts empty until setCode stores a script.
      this.text = "";
   }

   public final byte[] runTest() {
      try {
         CommentActionLambda action = new CommentActionLambda(5, this, "\u6b22\u8fce\u4f7f\u7528Fun\u9605\u8bfbApp, \u8fd9\u662f\u8bed\u97f3\u63a5\u53e3\u8c03\u8bd5\u6587\u672c");
         JSRuntime runtime = this.quickJs.createJSRuntime();
         Throwable runtimeError = null;
         try {
            JSContext context = runtime.createJSContext();
            Throwable contextError = null;
            try {
               boolean ready = ScriptBridge.ready;
               Intrinsics.checkNotNullExpressionValue(context, "it");
               ScriptBridge.installBindings(context, "testTTS");
               return (byte[]) action.invoke(context);
            } catch (Throwable e) {
               // The error is remembered so that closeFinally adds any close failure to it as
               // suppressed rather than hiding it.
               contextError = e;
               throw e;
            } finally {
               CloseableKt.closeFinally(context, contextError);
            }
         } catch (Throwable e) {
            runtimeError = e;
            throw e;
         } finally {
            CloseableKt.closeFinally(runtime, runtimeError);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public final QuickJS quickJs;
   public final Lazy ttsProvider;
   public String text;

   /** The script under test (= text; the interface list sets it as code). */
   public final void setCode(String code) { this.text = code; }

   public final String getCode() { return text; }
}
