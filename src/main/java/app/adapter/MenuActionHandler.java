/*
 * A two-argument Kotlin callback whose behaviour and argument types depend on kind; the three
 * Object fields are cast to whatever that kind expects. Kind 0 refreshes a shelf selection menu:
 * it shows the selected count through a format string and switches the select-all label. Kind 1
 * handles the choice of another book source in the reader: it dismisses the dialog, looks the
 * source up by host and, if the source is found, shows a placeholder page and starts a background
 * switch task. Any other kind follows a chapter slider, keeping the dragged value in Compose state
 * and opening that chapter when the drag ends.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.book.JsBookSource;
import app.dialog.BottomDialog;
import app.telvino.callbacks.SourceSwitchTask;
import app.http.ObservableList;
import app.image.AppDataUtils;
import app.reader2.Chapter;
import app.reader2.PageRenderer;
import app.task.BackgroundTask;
import app.toast.ToastUtils;
import app.compose.remember.CardContentLambda;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class MenuActionHandler extends Lambda implements Function2 {
    /**
     * kind decides which branch of invoke runs and how the fields are cast. Kind 0 needs a
     * ShelfFragment, a format String and a View; kind 1 needs a BottomDialog and a
     * ReadBookActivity; other kinds need a ReadMenu2 and two MutableStates.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object view;

    public MenuActionHandler(Object target, int kind, Object context, Object view) {
        // super(2) records the arity of Function2.
        super(2);
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.view;
        Object obj4 = this.context;
        Object obj5 = this.target;
        switch (this.kind) {
            case 0:
                ((Number) obj).intValue();
                ObservableList list = (ObservableList) obj2;
                Intrinsics.checkNotNullParameter(list, "list");
                ShelfFragment fragment = (ShelfFragment) obj5;
                TextView textView = (TextView) fragment.requireView().findViewById(R.id.menuSelectCount);
                // context is the format pattern and selectedCount is its only argument; for
                // example, the pattern "%s selected" with a count of 3 shows "3 selected".
                String format = String.format((String) obj4, Arrays.copyOf(new Object[]{fragment.selectedCount}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                int i = 0;
                RecyclerView recyclerView = fragment.shelfView;
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        i = adapter.getItemCount();
                    }
                }
                // The label offers cancel only when the selection is non-empty and equals the
                // adapter's item count. For example, 5 of 5 selected shows cancel, while 4 of 5
                // shows select all. Without a RecyclerView or adapter, i stays 0, so select all is
                // shown.
                if (list.size() == 0 || list.size() != i) {
                    TextView textView2 = (TextView) ((View) obj3).findViewById(R.id.menuAllSelect);
                    int i2 = R.string.app_select_all;
                    textView2.setText(fragment.getString(i2));
                } else {
                    TextView textView3 = (TextView) ((View) obj3).findViewById(R.id.menuAllSelect);
                    int i3 = R.string.app_select_cancel;
                    textView3.setText(fragment.getString(i3));
                }
                return unit;

            case 1:
                String host = (String) obj;
                String id = (String) obj2;
                Intrinsics.checkNotNullParameter(host, "host");
                Intrinsics.checkNotNullParameter(id, "id");

                ((BottomDialog) obj5).dismiss();
                ReadBookActivity activity = (ReadBookActivity) obj4;
                // Single quotes in host are doubled so that the value stays a single SQL string
                // literal inside the WHERE clause.
                JsBookSource source = AppDataUtils.queryBookSource(activity, "WHERE host='" + host.replace("'", "''") + "'");
                if (source == null) {
                    ToastUtils.show(activity, "未能找到此源, 请尝试更换其他源");
                } else {
                    ReadAnimView animView = activity.readView;
                    if (animView != null) {
                        PageRenderer factory = animView.factory;
                        if (factory != null) {
                            // Placeholder page shown while the source is being switched
                            Chapter chapter = new Chapter("非法的请求", "正在请求切换其他来源, 请稍等", 0);
                            chapter.failed = true;
                            factory.setChapter(chapter, 0);
                        }
                    }
                    String guid = activity.bookGuid;
                    CardContentLambda cardLambda = new CardContentLambda(activity, 2, host, id);
                    Intrinsics.checkNotNullParameter(guid, "guid");
                    // The source is looked up again. If this second lookup finds nothing,
                    // cardLambda receives -1 and a message, and no task is started.
                    JsBookSource source2 = AppDataUtils.queryBookSource(activity, "WHERE host='" + host.replace("'", "''") + "'");
                    if (source2 == null) {
                        cardLambda.invoke(-1, "无法加载此源", null);
                    } else {
                        SourceSwitchTask loader = new SourceSwitchTask(
                           source2,
                           id,
                           host,
                           activity,
                           guid,
                           cardLambda
                        );
                        // BackgroundTask runs the loader, which receives the source, id, host,
                        // activity, guid and cardLambda.
                        new BackgroundTask(loader).start();
                    }
                }
                return unit;

            default:
                // The first argument is the slider position as a float; the second tells whether
                // the drag has finished.
                float floatValue = ((Number) obj).floatValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                MutableState state = (MutableState) obj4;
                int i4 = ReadMenu2.ZERO;
                MutableState state2 = state;
                // The first state is set to true on every move while dragging and goes back to
                // false only when the drag finishes.
                if (!((Boolean) state2.getValue()).booleanValue()) {
                    state2.setValue(true);
                }
                MutableState state3 = (MutableState) obj3;
                // The int cast truncates toward zero, so a slider value of 12.9 gives chapter
                // index 12.
                Integer valueOf = Integer.valueOf((int) floatValue);
                state3.setValue(valueOf);
                // The chapter opens only on release, so dragging across indexes does not load each
                // chapter on the way.
                if (booleanValue) {
                    state2.setValue(false);
                    ReadAnimView animView = ((ReadMenu2) obj5).animView;
                    if (animView != null) {
                        PageRenderer factory = animView.factory;
                        if (factory != null) {
                            factory.openChapter(valueOf.intValue());
                        }
                    }
                }
                return unit;
        }
    }
}
