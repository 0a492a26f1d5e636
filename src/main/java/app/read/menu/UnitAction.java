/*
 * Stateless Function1 over a Compose Offset that ignores its argument and returns Unit.
 */
package app.read.menu;

public final class UnitAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<androidx.compose.ui.geometry.Offset, kotlin.Unit> {
    public static final UnitAction instance = new UnitAction();
    /**
     * Same object as instance; both names refer to one shared instance.
     */
    public static final UnitAction INSTANCE = instance;

    public UnitAction() {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.ui.geometry.Offset obj) {
        return kotlin.Unit.INSTANCE;
    }
}
