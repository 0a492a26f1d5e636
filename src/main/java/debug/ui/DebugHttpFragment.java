/*
 * Debug page that shows the latest HTTP response in a code editor. onCreate ties a handler to a
 * string channel keyed by this class, and onCreateView inflates the HTTP layout. onViewCreated
 * stores the editor from that layout in httpEditor and posts a task to it 50 ms on. One static
 * ServiceActions is published under six names.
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
 * @tag DebugHttpFragment
 * 调试HTTP页：展示最近请求响应。
 */
public final class DebugHttpFragment extends DebugBaseFragment {
    public static final ServiceActions logger = new ServiceActions(23, 0);
    public static final ServiceActions channel = logger;
    /** The other names callers read the log channel under. */
    public static final ServiceActions console = logger, actions = logger, records = logger;
    public static final ServiceActions instance = logger;
    public CodeEditor httpEditor;
    public String httpText = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The key is Class.toString() plus ".http", giving "class
        // debug.ui.DebugHttpFragment.http".
        observe(DebugHttpFragment.class + ".http", String.class, new ActionHandler(this, 24));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_debug_http, viewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.httpEditor = (CodeEditor) view.findViewById(R.id.htmlView);
        CodeEditor editor = this.httpEditor;
        if (editor != null) {
            // Only posted when htmlView exists; otherwise httpEditor stays null.
            editor.postDelayed(new b_2(this, 16), 50);
        }
    }
}
