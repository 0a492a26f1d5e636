package app.read.menu;

/**
 * Shared one-argument callback that ignores its offset and returns Unit.
 */
public final class UnitAction extends lambdas.LambdaBase implements functions.ActionCallback {
    public static final UnitAction instance = new UnitAction();

    public UnitAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        long value = ((offsets.Offset) obj).packedValue;
        return base.Unit.INSTANCE;
    }
}
