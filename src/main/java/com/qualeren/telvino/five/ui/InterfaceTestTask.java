/*
 * Runs interface-script tests for InterfaceFragment, chosen by type. Type 0 sets the editor's
 * highlight theme. Types 1 and 2 join the editor text with the fragment's default script, ask
 * getInterfaceInfo() for JSON, and branch on its type field. Type 1 hands tts, share or backup
 * interfaces to runnables on the activity's UI thread. Type 2 exercises share with the launcher
 * icon, or tts with fixed text whose audio is written to a cache file. The script runs log stack
 * traces to DebugConsoleFragment and mark their end with __END__ in the console, headers and HTTP
 * logs.
 */
package com.qualeren.telvino.five.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.google.android.exoplayer2.ExoPlayer;

import action.InterfaceActionRunnable;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import files.FileUtils;
import json.JsonObject2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import script.ScriptConsole;
import app.core.AppContextHolder;
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;

public final class InterfaceTestTask extends Lambda implements Function0 {

    // 0 applies the editor theme, 1 and 2 run the interface script, any other value builds the player
    public final int type;

    public final InterfaceFragment fragment;

    public InterfaceTestTask(InterfaceFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    public final void run() {
        InterfaceFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                AppConfig config = TelviNo.appConfig;
                // With followSystem on, light is chosen when the UI_MODE_NIGHT_YES bit (0x20) of
                // uiMode is clear; otherwise theme IDs below 5 count as light, so ID 4 gives
                // quietlight and ID 5 gives darcula.
                boolean light = TelviNo.followSystem
                        ? (fragment.getResources().getConfiguration().uiMode & 0x20) == 0
                        : AppContextHolder.getInstance().getThemeID() < 5;
                ThemeRegistry.getInstance().setTheme(light ? "quietlight" : "darcula");
                // The registry is updated first, and the editor change is posted to the editor
                // view so it runs on the UI thread afterwards.
                fragment.editor.post(new ScriptActionRunnable(fragment, 5));
                return;
            }
            case 1: {
                try {
                    // The editor text comes first and the default script follows it, so both load
                    // into one script context; the blank lines keep their last and first
                    // statements apart.
                    String script = fragment.editor.getText().toString() + "\n\n" + fragment.defaultScript;
                    String info = ScriptConsole.fromString(script).invokeString("getInterfaceInfo();\n");
                    try {
                        JsonObject2 json = new JsonObject2(info);
                        String name = json.getString("name");
                        String url = json.getString("url");
                        String interfaceType = json.getString("type");
                        // Types other than tts, share and backup take no action and leave only the
                        // __END__ markers from the finally block.
                        switch (interfaceType) {
                            case "tts": {
                                ScriptConsole.fromString(script)
                                        .invokeString("function getOpts() {\n    try {\n        return JSON.stringify(options);\n    } catch(err) {\n        return \"\";\n    }\n}\ngetOpts();");
                                String code = fragment.editor.getText().toString();
                                // The runnable gets only the raw editor text, without the default
                                // script appended.
                                postToActivity(fragment,
                                        new InterfaceActionRunnable(fragment, name, url, code, 1));
                                break;
                            }
                            case "share":
                            case "backup": {
                                String code = fragment.editor.getText().toString();
                                postToActivity(fragment,
                                        new InterfaceInfoRunnable(fragment, name, url, interfaceType, code));
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A failure in reading the info is logged with its stack trace and __END__
                        // markers here, and the finally block below then adds its own markers.
                        e.printStackTrace();
                        DebugConsoleFragment.instance.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
                        DebugConsoleFragment.instance.logMessage("__END__");
                        DebugHeadersFragment.instance.logMessage("__END__");
                        DebugHttpFragment.instance.logMessage("__END__");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures in loading the script or running getInterfaceInfo post
                    // ScriptActionRunnable action 6 before the trace is logged.
                    postToActivity(fragment, new ScriptActionRunnable(fragment, 6));
                    DebugConsoleFragment.instance.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
                } finally {
                    // marks the end of the run in every debug log
                    DebugConsoleFragment.instance.logMessage("__END__");
                    DebugHeadersFragment.instance.logMessage("__END__");
                    DebugHttpFragment.instance.logMessage("__END__");
                }
                return;
            }
            default: {
                String script = fragment.editor.getText().toString() + "\n\n" + fragment.defaultScript;
                // This load sits outside any try, so an exception from it propagates to the caller
                // of run.
                String info = ScriptConsole.fromString(script).invokeString("getInterfaceInfo();\n");
                String interfaceType;
                try {
                    JsonObject2 json = new JsonObject2(info);
                    // name and url are read but not kept; any exception while parsing the info
                    // ends the run with only the __END__ markers.
                    json.getString("name");
                    json.getString("url");
                    interfaceType = json.getString("type");
                } catch (Exception e) {
                    DebugConsoleFragment.instance.logMessage("__END__");
                    DebugHeadersFragment.instance.logMessage("__END__");
                    DebugHttpFragment.instance.logMessage("__END__");
                    return;
                }
                // Only share and tts are exercised here, so any other type returns without writing
                // __END__.
                switch (interfaceType) {
                    case "share":
                        try {
                            // The launcher icon is compressed to PNG and base64-encoded to give
                            // the script real image bytes; a recycled bitmap yields an empty array
                            // and so an empty payload.
                            Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.ic_launcher);
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                            byte[] bytes;
                            if (!bitmap.isRecycled()) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(format, 100, stream);
                                bytes = stream.toByteArray();
                                stream.close();
                            } else {
                                bytes = new byte[0];
                            }
                            String encoded = Base64.getEncoder().encodeToString(bytes);
                            // shareMe drops the 7-character base64: prefix and passes the rest
                            // through unBase64 before calling the interface's share, so the call
                            // made is shareMe('FunTestShare.jpg', 'base64:<encoded>').
                            String result = ScriptConsole.fromString(script.concat("\n\nfunction shareMe (file, data) {\n    if (data.startsWith('base64:')) {\n        data = data.substring(7).unBase64();\n    }\n    return share (file, data)\n}"))
                                    .invokeStringWithParam("shareMe", "'FunTestShare.jpg', 'base64:" + encoded + "'");
                            DebugConsoleFragment.instance.logMessage(result == null ? "" : result);
                            // ScriptActionRunnable action 0 follows a share run without an
                            // exception, and action 1 follows one that threw.
                            postToActivity(fragment, new ScriptActionRunnable(fragment, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            postToActivity(fragment, new ScriptActionRunnable(fragment, 1));
                            DebugConsoleFragment.instance.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
                        } finally {
                            DebugConsoleFragment.instance.logMessage("__END__");
                            DebugHeadersFragment.instance.logMessage("__END__");
                            DebugHttpFragment.instance.logMessage("__END__");
                        }
                        break;
                    case "tts":
                        try {
                            // The fixed text is encoded as UTF-8 and then base64, whose characters
                            // contain no quotes, so it fits inside the single-quoted argument
                            // passed to speech.
                            byte[] text = "\u6b22\u8fce\u4f7f\u7528Fun\u9605\u8bfbApp, \u8fd9\u662f\u8bed\u97f3\u63a5\u53e3\u8c03\u8bd5\u6587\u672c"
                                    .getBytes(Charsets.UTF_8);
                            String encoded = Base64.getEncoder().encodeToString(text);
                            byte[] audio = ScriptConsole.fromString(script).invokeBytesWithParam("speech", "'" + encoded + "'");
                            // A null or empty result logs a fixed message and the markers and
                            // returns, and the finally block still runs on that return.
                            if (audio == null || audio.length == 0) {
                                DebugConsoleFragment.instance.logMessage("\u672a\u80fd\u83b7\u5f97\u97f3\u9891\u6570\u636e");
                                DebugConsoleFragment.instance.logMessage("__END__");
                                DebugHeadersFragment.instance.logMessage("__END__");
                                DebugHttpFragment.instance.logMessage("__END__");
                                return;
                            }
                            // The file path is built by plain string concatenation, so
                            // cacheFileDir must end with a separator for the file to land inside
                            // it.
                            File file = new File(TelviNo.cacheFileDir + "TtsTest.mp3");
                            kotlin.jvm.internal.Intrinsics.checkNotNull(audio);
                            FileUtils.writeBytes(audio, file);
                            // Actions 2 and 3 are posted only while the fragment still has its
                            // activity.
                            postToActivity(fragment, new ScriptActionRunnable(fragment, 2));
                            postToActivity(fragment, new ScriptActionRunnable(fragment, 3));
                        } catch (Exception e) {
                            e.printStackTrace();
                            postToActivity(fragment, new ScriptActionRunnable(fragment, 4));
                            DebugConsoleFragment.instance.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
                        } finally {
                            DebugConsoleFragment.instance.logMessage("__END__");
                            DebugHeadersFragment.instance.logMessage("__END__");
                            DebugHttpFragment.instance.logMessage("__END__");
                        }
                        break;
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                run();
                return Unit.INSTANCE;
            case 1:
                run();
                return Unit.INSTANCE;
            case 2:
                run();
                return Unit.INSTANCE;
            default:
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                return new ExoPlayer.Builder(fragment.requireContext()).build();
        }
    }

    /** Posts action to the fragment's activity; nothing is posted once the fragment has left it. */
    private static void postToActivity(InterfaceFragment fragment, Runnable action) {
        android.app.Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
