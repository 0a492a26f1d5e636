package com.qualeren.telvino.five.ui;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

import colors.ColorScheme;
import com.qualeren.telvino.five.TelviNo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import editorlang.EditorLanguage;
import lang.LazyValue;
import paths.PathBuilder;
import registry.GrammarSource;
import app.util3.UtilityHub;
import support.ToastUtils;
import textmate.GrammarLanguage;
import textmate.ThemedColorScheme;
import theme.ThemeConfig;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.File;

import org.eclipse.tm4e.core.grammar.IGrammar;

public final class ScriptActionRunnable implements Runnable
{
    public final int mode;
    public final JsEditFragment fragment;
    
    public ScriptActionRunnable(final JsEditFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        final int mode = this.mode;
        final JsEditFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                final int default_INDEX = JsEditFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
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
                final MediaItem fromUri = MediaItem.fromUri(Uri.fromFile(new File(PathBuilder.concat(new StringBuilder(), TelviNo.TEMP_CACHE,
                        "TtsTest.mp3"))));
                Intrinsics.checkNotNullExpressionValue(fromUri, "fromUri(Uri.fromFile(Fil\u2026EMP_CACHE}TtsTest.mp3\")))");
                final LazyValue jsRunner = fragment.jsRunner;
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
                final CodeEditor editor = fragment.editor;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                final ColorScheme colorScheme = editor.getColorScheme();
                Intrinsics.checkNotNullExpressionValue(colorScheme, "codeView.colorScheme");
                if (!(colorScheme instanceof ThemedColorScheme)) {
                    final UtilityHub hub = UtilityHub.getInstance();
                    final int defaultStyle = ThemedColorScheme.DEFAULT;
                    final UtilityHub hub2 = UtilityHub.getInstance();
                    final ThemeConfig currentTheme = (ThemeConfig)hub.currentTheme;
                    final ThemedColorScheme value = new ThemedColorScheme(hub2, currentTheme);
                    final CodeEditor editor2 = fragment.editor;
                    if (editor2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeView");
                        throw null;
                    }
                    editor2.setColorScheme(value);
                }
                final TypedValue typedValue = new TypedValue();
                fragment.requireContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
                final int data = typedValue.data;
                final CodeEditor editor3 = fragment.editor;
                if (editor3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                editor3.getColorScheme().setColor(4, data);
                final EditorLanguage editorLanguage = editor.getEditorLanguage();
                Intrinsics.checkNotNullExpressionValue(editorLanguage, "it.editorLanguage");
                GrammarLanguage language;
                if (editorLanguage instanceof GrammarLanguage) {
                    language = (GrammarLanguage)editorLanguage;
                    final GrammarSource grammarSource = language.grammarSource;
                    final IGrammar grammar = grammarSource.getGrammar();
                    // reload the grammar so the language picks up the new colours
                    language.updateLanguage(grammar, grammarSource.getConfiguration(grammar.getScopeName()));
                }
                else {
                    language = GrammarLanguage.create();
                }
                editor.setEditorLanguage(language);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Context requireContext5 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                ToastUtils.show(requireContext5, "JS\u6267\u884c\u51fa\u73b0\u4e86\u9519\u8bef~~~");
                return;
            }
        }
    }
}
