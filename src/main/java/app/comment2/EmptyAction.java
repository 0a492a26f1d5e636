/*
 * A reusable no-argument callback that does nothing and returns Unit; INSTANCE lets callers share
 * one object.
 */
package app.comment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override // Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
