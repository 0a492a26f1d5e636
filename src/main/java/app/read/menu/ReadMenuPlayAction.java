/*
 * Starts playback of the menu's open file through ServiceActions.startPlay, then resets the menu's
 * SelteNia state to 0; both variants run the same play step. The start position pairs the index
 * stored in indexState with a sentence id taken from the page renderer of the menu's animation
 * view.
 */
package app.read.menu;

import android.content.Context;

import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.book.ServiceActions;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import app.reader2.PageRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadMenuPlayAction extends Lambda implements Function0 {
    public final int variant;
    public final ReadMenu2 readMenu;
    public final MutableState indexState;

    public ReadMenuPlayAction(ReadMenu2 readMenu2, MutableState state, int i) {
        super(0);
        this.variant = i;
        this.readMenu = readMenu2;
        this.indexState = state;
    }

    /**
     * Starts playback of the open file at the index read from indexState, then sets selteNiaState
     * to 0 in both branches.
     */
    public final void play() {
        ReadAnimView readAnimView = this.readMenu.animView;
        PageRenderer factory = readAnimView.getFactory();
        // Paragraph index 0 passes -1 as the sentence id, and any other paragraph index passes the
        // renderer's first sentence id. For example, paragraph 3 whose first sentence id is 42
        // starts at sentence 42.
        if (factory.getParagraphIndex() == 0) {
            SelteNiaService selteNiaService = SelteNiaService.instance;
            ReadMenu2 readMenu2 = this.readMenu;
            Context context = readMenu2.getContext();
            ServiceActions.startPlay(context, readMenu2.fileName, ReadMenu2.readInt(this.indexState), -1);
        } else {
            ReadAnimView readAnimView2 = this.readMenu.animView;
            PageRenderer factory2 = readAnimView2.getFactory();
            int firstSentenceId = factory2.getFirstSentenceId();
            SelteNiaService selteNiaService2 = SelteNiaService.instance;
            ReadMenu2 readMenu22 = this.readMenu;
            Context context2 = readMenu22.getContext();
            ServiceActions.startPlay(context2, readMenu22.fileName, ReadMenu2.readInt(this.indexState), firstSentenceId);
        }
        ((SnapshotMutableState) this.readMenu.getSelteNiaState()).setValue(0);
    }

    /**
     * The variant only selects a case; every case calls play and returns Unit.INSTANCE as the
     * Function0 result.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                play();
                return unit;
            default:
                play();
                return unit;
        }
    }
}
