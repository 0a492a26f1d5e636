/*
 * Debug page that shows console output in a code editor. onCreate subscribes a handler to a
 * string-typed channel keyed by this class, and onCreateView inflates the console layout.
 * onViewCreated then keeps the editor found in that layout and posts a task to it 50 ms later. The
 * static log channel is one ServiceActions instance published under six names.
 */
package debug.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.b_2;
import kotlin.jvm.internal.Intrinsics;

import app.book.ServiceActions;
import app.telvino.callbacks.ActionHandler;

import com.qualeren.telvino.five.R;

import io.github.rosemoe.sora.widget.CodeEditor;

/**
 * @tag DebugConsoleFragment
 * 调试控制台页：展示控制台输出。
 */
public final class DebugConsoleFragment extends DebugBaseFragment {
    public static final ServiceActions logger = new ServiceActions(21, 0);
    public static final ServiceActions channel = logger;
    /** The other names callers read the log channel under. */
    public static final ServiceActions console = logger, actions = logger, records = logger;
    public static final ServiceActions instance = logger;
    public CodeEditor editor;
    public String lastLog = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The key concatenates Class.toString(), so it reads "class
        // debug.ui.DebugConsoleFragment.console"; publishers must build the same string.
        observe(DebugConsoleFragment.class + ".console", String.class, new ActionHandler(this, 22));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_debug_console, viewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.editor = (CodeEditor) view.findViewById(R.id.htmlView);
        CodeEditor editor = this.editor;
        if (editor != null) {
            // Skipped when the inflated layout has no htmlView, and editor then stays null for
            // anything that reads it later.
            editor.postDelayed(new b_2(this, 15), 50);
        }
    }
}
