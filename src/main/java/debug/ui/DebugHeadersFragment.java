/*
 * Debug page that shows the latest request headers in a CodeView. onCreate subscribes a handler to
 * a string channel keyed by this class, and onCreateView inflates the headers layout.
 * onViewCreated picks the CodeView's background index from either the system night mode or the app
 * theme. Like the other debug pages, it exposes one static ServiceActions under six names.
 */
package debug.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import app.book.ServiceActions;
import app.core.AppContextHolder;
import app.telvino.callbacks.ActionHandler;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.widgets.codeview.CodeView;

/**
 * @tag DebugHeadersFragment
 * 调试请求头页：展示最近请求头。
 */
public final class DebugHeadersFragment extends DebugBaseFragment {
    public static final ServiceActions logger = new ServiceActions(22, 0);
    public static final ServiceActions channel = logger;
    /** The other names callers read the log channel under. */
    public static final ServiceActions console = logger, actions = logger, records = logger;
    public static final ServiceActions instance = logger;
    public CodeView codeView;
    public String headersText = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Class.toString() makes the key "class debug.ui.DebugHeadersFragment.headers".
        observe(DebugHeadersFragment.class + ".headers", String.class, new ActionHandler(this, 23));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_debug_headers, viewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.codeView = (CodeView) view.findViewById(R.id.htmlView);
        AppConfig config = TelviNo.appConfig;
        // When the app follows the system, the uiMode night bit decides; otherwise the theme ID
        // does. Either path ends in index 34 or index 2, followed by applyBackgroundColor.
        if (TelviNo.followSystem) {
            // Bit 32 is Configuration.UI_MODE_NIGHT_YES; when it is clear the device is not in
            // night mode, which gives index 34.
            boolean isLightMode = (AppContextHolder.getContext().getResources().getConfiguration().uiMode & 32) == 0;
            if (isLightMode) {
                CodeView codeView = this.codeView;
                // A layout without htmlView leaves codeView null, and every branch then returns
                // without setting a colour.
                if (codeView == null) {
                    return;
                }
                codeView.backgroundColorIndex = 34;
                codeView.applyBackgroundColor();
                return;
            }
            CodeView codeView2 = this.codeView;
            if (codeView2 == null) {
                return;
            }
            codeView2.backgroundColorIndex = 2;
            codeView2.applyBackgroundColor();
            return;
        }
        int themeId = AppContextHolder.getAppConfig().getThemeID();
        // Example: theme 5 gets index 34, and theme 6 gets index 2.
        boolean isLightTheme = themeId <= 5;
        if (isLightTheme) {
            CodeView codeView3 = this.codeView;
            if (codeView3 == null) {
                return;
            }
            codeView3.backgroundColorIndex = 34;
            codeView3.applyBackgroundColor();
            return;
        }
        CodeView codeView4 = this.codeView;
        if (codeView4 == null) {
            return;
        }
        codeView4.backgroundColorIndex = 2;
        codeView4.applyBackgroundColor();
    }
}
