/*
 * Flips a pair of mutually exclusive panels held in Compose boolean states when a tap arrives, and
 * ignores the tap's Offset. Which panel a tap opens depends on the variant and on the
 * swap-chapter-button setting of the read config. Variants 0 and 1 test that setting with opposite
 * sense, so for either setting value one of them takes the second-panel branch and the other the
 * first-panel branch. Any other variant always takes the second-panel branch, and invoke only
 * forwards to toggle.
 */
package app.read.menu;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadMenuChapterSwapAction extends Lambda<Unit> implements Function1<Offset, Unit> {
    public final MutableState firstPanel;
    public final MutableState otherPanel;
    public final MutableState barPanel;
    public final MutableState secondPanel;
    public final int variant;

    public ReadMenuChapterSwapAction(MutableState firstState, MutableState otherState, MutableState barState, MutableState secondState, int i) {
        super(1);
        this.variant = i;
        this.firstPanel = firstState;
        this.otherPanel = otherState;
        this.barPanel = barState;
        this.secondPanel = secondState;
    }

    public final void toggle() {
        switch (this.variant) {
            case 0:
                // Second-panel branch: firstPanel and otherPanel close, barPanel is forced on and
                // secondPanel flips, so firstPanel is always false when it ends. The first-panel
                // branch below closes secondPanel and otherPanel and flips firstPanel. It then
                // sets barPanel from a read of firstPanel taken after that write, so those two
                // writes must keep their order.
                if (TelviNo.readConfig.getSwapChapterBtnPos()) {
                    ((SnapshotMutableState) this.firstPanel).setValue(Boolean.FALSE);
                    ((SnapshotMutableState) this.otherPanel).setValue(Boolean.FALSE);
                    // barPanel is written only when it reads false, so an already shown bar is
                    // left untouched.
                    if (!ReadMenu2.readBoolean(this.barPanel)) {
                        ((SnapshotMutableState) this.barPanel).setValue(Boolean.TRUE);
                    }
                    SnapshotMutableState secondState = (SnapshotMutableState) this.secondPanel;
                    // Flips the stored value: a tap while secondPanel is true closes it but leaves
                    // barPanel on.
                    secondState.setValue(Boolean.valueOf(!((Boolean) secondState.getValue()).booleanValue()));
                    return;
                }
                ((SnapshotMutableState) this.secondPanel).setValue(Boolean.FALSE);
                ((SnapshotMutableState) this.otherPanel).setValue(Boolean.FALSE);
                ((SnapshotMutableState) this.firstPanel).setValue(!ReadMenu2.readFlag(this.firstPanel));
                ((SnapshotMutableState) this.barPanel).setValue(!ReadMenu2.readFlag(this.firstPanel));
                return;
            case 1:
                // Same two branches as variant 0, with the setting test inverted.
                if (!TelviNo.readConfig.getSwapChapterBtnPos()) {
                    ((SnapshotMutableState) this.firstPanel).setValue(Boolean.FALSE);
                    ((SnapshotMutableState) this.otherPanel).setValue(Boolean.FALSE);
                    if (!ReadMenu2.readBoolean(this.barPanel)) {
                        ((SnapshotMutableState) this.barPanel).setValue(Boolean.TRUE);
                    }
                    SnapshotMutableState secondState2 = (SnapshotMutableState) this.secondPanel;
                    secondState2.setValue(Boolean.valueOf(!((Boolean) secondState2.getValue()).booleanValue()));
                    return;
                }
                ((SnapshotMutableState) this.secondPanel).setValue(Boolean.FALSE);
                ((SnapshotMutableState) this.otherPanel).setValue(Boolean.FALSE);
                ((SnapshotMutableState) this.firstPanel).setValue(!ReadMenu2.readFlag(this.firstPanel));
                ((SnapshotMutableState) this.barPanel).setValue(!ReadMenu2.readFlag(this.firstPanel));
                return;
            // Ignores the setting and always runs the second-panel branch.
            default:
                ((SnapshotMutableState) this.firstPanel).setValue(Boolean.FALSE);
                ((SnapshotMutableState) this.otherPanel).setValue(Boolean.FALSE);
                if (!ReadMenu2.readBoolean(this.barPanel)) {
                    ((SnapshotMutableState) this.barPanel).setValue(Boolean.TRUE);
                }
                SnapshotMutableState secondState3 = (SnapshotMutableState) this.secondPanel;
                secondState3.setValue(Boolean.valueOf(!((Boolean) secondState3.getValue()).booleanValue()));
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Offset obj) {
        switch (this.variant) {
            case 0:
                toggle();
                return Unit.INSTANCE;
            case 1:
                toggle();
                return Unit.INSTANCE;
            default:
                toggle();
                return Unit.INSTANCE;
        }
    }
}
