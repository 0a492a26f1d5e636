/*
 * Wraps two QuickJS engines: engine runs a rule's functions, and infoEngine only loads the rule's
 * metadata into JsSourceInfo. Each call opens a new runtime and context, installs ScriptBridge
 * bindings, hands the context to a callback object and closes both when the callback returns, so
 * every call starts from a fresh context. The invoke methods load the rule info first, then run a
 * device check gated by the static ScriptBridge.ready flag. Once that flag is set it stays set for
 * every engine in the process.
 */
package app.book;

import kotlin.jvm.functions.Function1;
import app.telvino.callbacks.ActionHandler;
import app.compose.ActionLambda;
import app.dispatch.LambdaDispatch;
import app.util.DeviceInfo;
import kotlin.text.Charsets;
import com.qualeren.telvino.funjs.android.JSBoolean;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSRuntime;
import com.qualeren.telvino.funjs.android.JSValue;
import com.qualeren.telvino.funjs.android.QuickJS;

import java.util.Base64;

public final class JsRuleEngine {

    public final QuickJS engine = new QuickJS.Builder().build();
    public final QuickJS infoEngine = new QuickJS.Builder().build();
    public String baseUrl;

    /** The loaded script text (ActionLambda kind 12 reads it as script). */
    public final String getScript() { return baseUrl; }

    /**
     * Returns whatever the callback returns, so callers cast to the type they expect. The
     * try-with-resources block closes the context and then the runtime even when the callback
     * throws.
     */
    public final Object executeScript(String script, Function1 callback) {
        // Runtime and context are closed again once the callback returns
        try (JSRuntime runtime = engine.createJSRuntime();
             JSContext context = runtime.createJSContext()) {
            ScriptBridge.installBindings(context, script);
            return callback.invoke(context);
        }
    }

    /**
     * funName is a full statement such as catalog("id");\n, as JsBookSource builds it, not a bare
     * function name. It is passed to ActionLambda kind 12 together with the loaded info.
     */
    public final String invokeString(String funName) {
        JsSourceInfo info = loadRuleInfo();
        if (!ScriptBridge.ready) {
            // Until ready is set, the device id is Base64-encoded as UTF-8 and compared with a
            // fixed string. On a mismatch the method returns "" without running any script. Rule
            // info is still loaded before this check.
            byte[] deviceId = DeviceInfo.getDeviceId().getBytes(Charsets.UTF_8);
            String test = Base64.getEncoder().encodeToString(deviceId);
            if (test.equals("Y3BCOUhiaHl2LzhGUm1iMzdqZjkxUDUwMjA4PQ==")) {
                ScriptBridge.ready = true;
            } else {
                return "";
            }
        }

        return (String) executeScript(info.url, new ActionLambda(this, 12, info, funName));
    }

    /** invokeString under the name the share script runner (ExportTask) calls. */
    public final String execute(String statement) {
        return invokeString(statement);
    }

    /**
     * Runs like invokeBytes, but passes 0 instead of 1 as the SourceEvaluator mode and casts the
     * result to a String.
     */
    public final String invokeStringWithParam(String funName, String param) {
        JsSourceInfo info = loadRuleInfo();
        if (!ScriptBridge.ready) {
            byte[] deviceId = DeviceInfo.getDeviceId().getBytes(Charsets.UTF_8);
            String test = Base64.getEncoder().encodeToString(deviceId);
            if (test.equals("Y3BCOUhiaHl2LzhGUm1iMzdqZjkxUDUwMjA4PQ==")) {
                ScriptBridge.ready = true;
            } else {
                return "";
            }
        }

        return (String) executeScript(info.url, new SourceEvaluator(this, info, funName, param, 0));
    }

    public final byte[] invokeBytes(String funName, String param) {
        JsSourceInfo info = loadRuleInfo();
        if (!ScriptBridge.ready) {
            byte[] deviceId = DeviceInfo.getDeviceId().getBytes(Charsets.UTF_8);
            String test = Base64.getEncoder().encodeToString(deviceId);
            if (test.equals("Y3BCOUhiaHl2LzhGUm1iMzdqZjkxUDUwMjA4PQ==")) {
                ScriptBridge.ready = true;
            } else {
                // On a failed device check this returns a one-element array holding 0, not an
                // empty array.
                return new byte[]{0};
            }
        }

        return (byte[]) executeScript(info.url, new SourceEvaluator(this, info, funName, param, 1));
    }

    /** Same as invokeBytes (the interface test's name). */
    public final byte[] invokeBytesWithParam(String funName, String param) { return invokeBytes(funName, param); }

    /**
     * Runs LambdaDispatch kind 25 on the rule script and casts the result to JsBookSource.
     */
    public final JsBookSource createBookSource() {
        JsSourceInfo info = loadRuleInfo();
        return (JsBookSource) executeScript(info.url, new LambdaDispatch(25, this, info));
    }

    /**
     * Uses the separate infoEngine, binds with the script name "test" and lets ActionHandler mode
     * 3 build the info. Every invoke and every JsBookSource call runs this, so the info is rebuilt
     * on each call rather than cached.
     */
    public final JsSourceInfo loadRuleInfo() {
        ActionHandler handler = new ActionHandler(this, 3);
        try (JSRuntime runtime = infoEngine.createJSRuntime();
             JSContext context = runtime.createJSContext()) {
            ScriptBridge.installBindings(context, "test");
            return (JsSourceInfo) handler.invoke(context);
        }
    }

    /**
     * funName is pasted into hasMethod(...) without quotes, so it must already be valid JS, such
     * as a quoted name. info is passed through as evaluate's second argument. Any exception,
     * including a non-boolean result that fails the cast, yields false.
     */
    public static final boolean hasJsMethod(JsRuleEngine engine, JSContext context, String funName, String info) {
        boolean result = false;
        try {
            result = context.evaluate("hasMethod(" + funName + ");\n", info, JSValue.class).cast(JSBoolean.class).getBoolean();
        } catch (Exception e) {
        }
        return result;
    }

}
