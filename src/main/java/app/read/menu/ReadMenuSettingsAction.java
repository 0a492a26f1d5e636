/*
 * Runs one of two read-menu actions chosen by the variant. Variant 0 builds and shows a dialog
 * with a numeric field for the chapter cache count, prefilled from the read config. Any other
 * variant takes a Number code and hides menu panels. Depending on the code, it then resets the tab
 * layout, refreshes the chapter loader and schedules a variant-0 instance to open that dialog, or
 * shows the fun layout.
 */
package app.read.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.TextChangeWatcher;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import androidx.compose.runtime.MutableState;
import app.dialog.Md3AlertDialog;
import app.http.PostedViewAction;
import app.listener.DialogClickHandler;
import app.reader2.ChapterLoader;
import app.reader2.PageRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ReadMenuSettingsAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int variant;
    public final ReadMenu2 readMenu;

    public ReadMenuSettingsAction(ReadMenu2 readMenu2, int i) {
        super(1);
        this.variant = i;
        this.readMenu = readMenu2;
    }

    @Override // Function1
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        ReadMenu2 readMenu2 = this.readMenu;
        switch (i) {
            case 0:
                // The holder gives the text watcher and the confirm-button handler the same
                // EditText, because both receive the holder rather than the view.
                Ref.ObjectRef switchHolder = new Ref.ObjectRef();
                Context context = readMenu2.getContext();
                Md3AlertDialog md3AlertDialog = new Md3AlertDialog(context);
                md3AlertDialog.applyTitle("缓存数量");
                md3AlertDialog.applyMessage("缓存数量(0-64)");
                Context context2 = readMenu2.getContext();
                EditText editText = new EditText(context2);
                // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the field opens a digit
                // keyboard.
                editText.setInputType(2);
                editText.setText("" + TelviNo.readConfig.getCacheCount());
                editText.setHint("不缓存章节");
                switchHolder.element = editText;
                editText.addTextChangedListener(new TextChangeWatcher(switchHolder, 1));
                md3AlertDialog.customView = editText;
                ViewGroup container = md3AlertDialog.messageContainer;
                // The field is added to messageContainer only when the dialog has one; customView
                // is set either way.
                if (container != null) {
                    container.addView(editText);
                }
                // The -1 confirm button gets a DialogClickHandler over the shared holder; the -2
                // cancel button has no listener.
                md3AlertDialog.applyButton(-1, "确定", new DialogClickHandler(switchHolder, 4));
                md3AlertDialog.applyButton(-2, "取消", null);
                md3AlertDialog.show();
                return unit;
            default:
                // Codes arrive boxed, so an obj that is not a Number throws ClassCastException
                // here.
                int intValue = ((Number) obj).intValue();
                // Code 666 closes only the settings panel. Every other code closes the bottom bar,
                // top bar, chapter list, font and settings panels.
                if (intValue == 666) {
                    ((MutableState) readMenu2.getMIsShowSettings()).setValue(Boolean.FALSE);
                } else {
                    ((MutableState) readMenu2.getMIsShowBottomBar()).setValue(Boolean.FALSE);
                    ((MutableState) readMenu2.getMIsShowTopBar()).setValue(Boolean.FALSE);
                    ((MutableState) readMenu2.getMIsShowChapterList()).setValue(Boolean.FALSE);
                    ((MutableState) readMenu2.getMIsShowFontInterface()).setValue(Boolean.FALSE);
                    ((MutableState) readMenu2.getMIsShowSettings()).setValue(Boolean.FALSE);
                    // Code 2 also resets the tab layout mode to 0.
                    if (intValue == 2) {
                        ((MutableState) readMenu2.getMTabLayoutMode()).setValue(0);
                    }
                    // Code 16 refreshes the chapter loader only when view, renderer and loader are
                    // all non-null, and returns before the fun layout is shown.
                    if (16 == intValue) {
                        ReadAnimView readAnimView = readMenu2.animView;
                        if (readAnimView != null) {
                            PageRenderer factory = readAnimView.getFactory();
                            if (factory != null) {
                                ChapterLoader chapterLoader = factory.chapterLoader;
                                if (chapterLoader != null) {
                                    chapterLoader.refresh();
                                }
                            }
                        }
                        View animView = readMenu2.animView;
                        // The 300 ms delay applies to a new variant-0 instance, which ignores its
                        // argument.
                        if (animView != null) {
                            // open the cache count dialog once the menu has closed
                            animView.postDelayed(new PostedViewAction(new ReadMenuSettingsAction(readMenu2, 0), animView, 1), 300L);
                        }
                        return unit;
                    }
                    ((MutableState) readMenu2.getMIsShowFunLayout()).setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
