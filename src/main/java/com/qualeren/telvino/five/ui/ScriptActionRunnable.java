/*
 * Runnable that carries out one follow-up action on a script-editing fragment, chosen by the mode
 * fixed at construction. Most modes show one of two fixed toast texts. Mode 2 plays a cached audio
 * file through the fragment's lazily created ExoPlayer. Mode 5 reapplies a TextMate colour scheme,
 * the theme's primary colour and a JavaScript grammar to the fragment's code editor. Each run
 * reads the fragment's state at that moment and touches views and the player.
 */
package com.qualeren.telvino.five.ui;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;
import com.qualeren.telvino.five.TelviNo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import io.github.rosemoe.sora.lang.Language;
import kotlin.Lazy;
import paths.PathBuilder;
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry;
import io.github.rosemoe.sora.langs.textmate.registry.model.ThemeModel;
import app.toast.ToastUtils;
import io.github.rosemoe.sora.langs.textmate.TextMateLanguage;
import io.github.rosemoe.sora.langs.textmate.TextMateColorScheme;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.File;

import org.eclipse.tm4e.core.grammar.IGrammar;

public final class ScriptActionRunnable implements Runnable
{
    public final int mode;
    public final InterfaceFragment fragment;
    
    public ScriptActionRunnable(final InterfaceFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        final int mode = this.mode;
        final InterfaceFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                final int default_INDEX = JsEditFragment.DEFAULT_INDEX;
                // Throws NullPointerException naming this$0 if the fragment reference is null,
                // before any other work is done.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so a run that arrives after the fragment detaches fails here instead of showing
                // a toast.
                final Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Mode 3 shows this same text, while modes 1, 4 and every unlisted mode show the
                // second text.
                ToastUtils.show(requireContext, "JS\u8fd0\u884c\u5b8c\u6bd5~~~");
                return;
            }
            case 1: {
                final int default_INDEX2 = JsEditFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Context requireContext2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                ToastUtils.show(requireContext2, "JS\u6267\u884c\u51fa\u73b0\u4e86\u9519\u8bef~~~");
                return;
            }
            case 2: {
                final int default_INDEX3 = JsEditFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The path is TelviNo.TEMP_CACHE joined with TtsTest.mp3 through
                // PathBuilder.concat. The file is not checked for existence here, so a missing
                // file is reported later by the player, not by this call.
                final MediaItem fromUri = MediaItem.fromUri(Uri.fromFile(new File(PathBuilder.concat(new StringBuilder(), TelviNo.TEMP_CACHE,
                        "TtsTest.mp3"))));
                Intrinsics.checkNotNullExpressionValue(fromUri, "fromUri(Uri.fromFile(Fil\u2026EMP_CACHE}TtsTest.mp3\")))");
                // jsRunner is a Lazy whose value is cast to ExoPlayer, so the first getValue
                // creates the player and all three calls reach the same instance. Because
                // playWhenReady is set before prepare, playback starts on its own once preparation
                // finishes, with no separate play call.
                final Lazy jsRunner = fragment.jsRunner;
                ((ExoPlayer)jsRunner.getValue()).setMediaItem(fromUri);
                ((ExoPlayer)jsRunner.getValue()).setPlayWhenReady(true);
                ((ExoPlayer)jsRunner.getValue()).prepare();
                return;
            }
            case 3: {
                final int default_INDEX4 = JsEditFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Context requireContext3 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                ToastUtils.show(requireContext3, "JS\u8fd0\u884c\u5b8c\u6bd5~~~");
                return;
            }
            case 4: {
                final int default_INDEX5 = JsEditFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Context requireContext4 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                ToastUtils.show(requireContext4, "JS\u6267\u884c\u51fa\u73b0\u4e86\u9519\u8bef~~~");
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // editor is a late-initialized field, and a null value means it was never
                // assigned, so the run throws UninitializedPropertyAccessException naming
                // codeView.
                final CodeEditor editor = fragment.editor;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                final EditorColorScheme colorScheme = editor.getColorScheme();
                Intrinsics.checkNotNullExpressionValue(colorScheme, "codeView.colorScheme");
                // An editor that already holds a TextMateColorScheme keeps that scheme, and only
                // colour id 4 changes below; any other scheme is replaced by one built from the
                // registry's current theme.
                if (!(colorScheme instanceof TextMateColorScheme)) {
                    final ThemeRegistry hub = ThemeRegistry.getInstance();
                    final ThemeRegistry hub2 = ThemeRegistry.getInstance();
                    final ThemeModel currentTheme = hub.getCurrentThemeModel();
                    // textMateScheme wraps a failing constructor in RuntimeException, which ends
                    // the run before any colour or language is changed.
                    final TextMateColorScheme value = textMateScheme(hub2, currentTheme);
                    final CodeEditor editor2 = fragment.editor;
                    if (editor2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeView");
                        throw null;
                    }
                    editor2.setColorScheme(value);
                }
                // Resolves colorPrimary from the fragment context's theme with reference
                // resolution on, so data holds the final colour value rather than a resource
                // reference.
                final TypedValue typedValue = new TypedValue();
                fragment.requireContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
                final int data = typedValue.data;
                final CodeEditor editor3 = fragment.editor;
                if (editor3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                // Writes that colour into colour id 4 of whichever scheme the editor now holds,
                // whether it was kept or newly set above.
                editor3.getColorScheme().setColor(4, data);
                final Language editorLanguage = editor.getEditorLanguage();
                Intrinsics.checkNotNullExpressionValue(editorLanguage, "it.editorLanguage");
                TextMateLanguage language;
                // An existing TextMate language is reused and reloaded for the source.js scope,
                // while any other language is replaced by a new TextMate language for the same
                // scope.
                if (editorLanguage instanceof TextMateLanguage) {
                    language = (TextMateLanguage)editorLanguage;
                    // reload the grammar so the language picks up the new colours
                    language.updateLanguage("source.js");
                }
                else {
                    language = TextMateLanguage.create("source.js", true);
                }
                // Both branches end here, so the editor always ends up with a TextMate JavaScript
                // language.
                editor.setEditorLanguage(language);
                return;
            }
            // Any mode outside 0 to 5 behaves like modes 1 and 4.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Context requireContext5 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                ToastUtils.show(requireContext5, "JS\u6267\u884c\u51fa\u73b0\u4e86\u9519\u8bef~~~");
                return;
            }
        }
    }

    /** The TextMate scheme for the theme (its constructor's checked exception is rethrown unchecked). */
    private static TextMateColorScheme textMateScheme(ThemeRegistry registry, ThemeModel theme) {
        try {
            return new TextMateColorScheme(registry, theme);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
