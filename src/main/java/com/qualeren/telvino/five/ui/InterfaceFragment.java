/*
 * Fragment page that hosts a code editor for an interface script. Its view is inflated from
 * fragment_jsedit. Once the view exists, the editor is loaded with the shared
 * ToastUtils.scriptText and styled, and then a background task and two observers are wired up. The
 * editor field is only assigned in onViewCreated, so it is null before that. Work on the script
 * goes through InterfaceTestTask and DbCleanupTask instances that are bound to this fragment.
 */
package com.qualeren.telvino.five.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import debug.ui.DebugBaseFragment;

import state.ToastUtils;

import app.display.AppUtils;

import app.task.BackgroundTask;

import kotlin.Lazy;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class InterfaceFragment extends DebugBaseFragment {
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Template script that checks a global interface object. Its name, url and type must be
	 * non-empty strings. The type must be share, backup or tts, and each type requires its own
	 * functions (share; list, login, upload and download; speech); otherwise the script throws.
	 * getInterfaceInfo returns the object as JSON.
	 */
	public final String defaultScript = "var bookSource = JSON.stringify({\n  name: \"jsShare\",\n  url: \"jsShare.fun\"\n})\n\nif (interface === undefined || interface === null) {\n    throw Error (\"未定义 interface\");\n}\n\nif (interface.name === undefined || interface.name === null || typeof interface.name !== \"string\" || interface.name === \"\") {\n    throw Error (\"未定义 interface.name\");\n}\n\nif (interface.url === undefined || interface.url === null || typeof interface.url !== \"string\" || interface.url === \"\") {\n    throw Error (\"未定义 interface.url\");\n}\n  \nif (interface.type === undefined || interface.type === null || typeof interface.type !== \"string\" || interface.type === \"\") {\n    throw Error (\"未定义 interface.type\");\n}\n\nif (interface.type === \"share\") {\n    try { hasMethod(share) } catch(err) { throw Error(\"分享接口必须定义 share 方法\") }\n} else if (interface.type === \"backup\") {\n    try { hasMethod(list) } catch(err) { throw Error(\"同步接口必须定义 list 方法\") }\n    try { hasMethod(login) } catch(err) { throw Error(\"同步接口必须定义 login 方法\") }\n    try { hasMethod(upload) } catch(err) { throw Error(\"同步接口必须定义 upload 方法\") }\n    try { hasMethod(download) } catch(err) { throw Error(\"同步接口必须定义 download 方法\") }\n} else if (interface.type === \"tts\") {\n    try { hasMethod(speech) } catch(err) { throw Error(\"语音接口必须定义 speech 方法\") }\n} else {\n    throw Error(\"不受支持的 type: \" + interface.type)\n}\n\nfunction getInterfaceInfo () {\n    return JSON.stringify(interface);\n}";
	
	public CodeEditor editor;
	/**
	 * The Lazy value builds its InterfaceTestTask on first access, not when the fragment is
	 * constructed.
	 */
	public final Lazy jsRunner = kotlin.LazyKt.lazy(new InterfaceTestTask(this, 3));

	@Override 
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_jsedit, container, false);
		return view;
	}
	
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		
		final View findViewById = view.findViewById(R.id.editor);
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.editor)");
		CodeEditor editor = (CodeEditor) findViewById;
		this.editor = editor;
		// The text comes from a static field, so every instance opens with whatever that field
		// holds at this moment.
		editor.setText(ToastUtils.scriptText);
		final CodeEditor editor2 = this.editor;
		// Every later read of the field goes through the same guard, and a null would throw
		// UninitializedPropertyAccessException naming codeView.
		if (editor2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor2.setTextSize(14.0f);
		final CodeEditor editor3 = this.editor;
		if (editor3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor3.redo();
		final CodeEditor editor4 = this.editor;
		if (editor4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor4.setNonPrintablePaintingFlags(80);
		final CodeEditor editor5 = this.editor;
		if (editor5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor5.setDisplayLnPanel(false);
		final CodeEditor editor6 = this.editor;
		if (editor6 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor6.setWordwrap(true);
		final CodeEditor editor7 = this.editor;
		if (editor7 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		// The mask set to 80 above is read back and bit 0x1 is added, so the final mask is 81.
		int n = editor7.getNonPrintablePaintingFlags();
		n |= 0x1;
		editor7.setNonPrintablePaintingFlags(n);
		final CodeEditor editor8 = this.editor;
		if (editor8 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor8.setHighlightBracketPair(true);
		final CodeEditor editor9 = this.editor;
		if (editor9 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor9.setLineNumberEnabled(true);
		final CodeEditor editor10 = this.editor;
		if (editor10 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor10.setPinLineNumber(true);
		final CodeEditor editor11 = this.editor;
		if (editor11 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor11.setTypefaceText(Typeface.MONOSPACE);
		final CodeEditor editor12 = this.editor;
		if (editor12 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor12.setScalable(false);
		final CodeEditor editor13 = this.editor;
		if (editor13 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor13.setEdgeEffectColor(0);
		final CodeEditor editor14 = this.editor;
		if (editor14 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor14.setBlockLineEnabled(true);
		final CodeEditor editor15 = this.editor;
		if (editor15 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		// Extra spacing of 2.0 and a multiplier of 1.3 are applied together, along with a small
		// letter spacing.
		editor15.setLineSpacingExtra(2.0f);
		editor15.setLineSpacingMultiplier(1.3f);
		editor15.setTextLetterSpacing(0.01f);
		final CodeEditor editor16 = this.editor;
		if (editor16 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		// A 15 dp margin is converted through AppUtils.dpToPx against requireContext(), which
		// throws IllegalStateException if the fragment is not attached.
		editor16.setLineNumberMarginLeft(AppUtils.dpToPx(requireContext(), 15.0f));
		final CodeEditor editor17 = this.editor;
		if (editor17 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("codeView");
			throw null ;
		}
		editor17.setLineNumberAlign(Paint.Align.CENTER);
		// The background task is started only after every editor setting above has been applied,
		// and it is given this fragment.
		new BackgroundTask(new InterfaceTestTask(this, 0)).start();
		// Handlers are registered for the saveCode and runCode keys, each with an int payload
		// type: DbCleanupTask with 0 serves saveCode and DbCleanupTask with 1 serves runCode.
		observe("saveCode", int.class, new DbCleanupTask(this, 0));
		observe("runCode", int.class, new DbCleanupTask(this, 1));
	}
}
