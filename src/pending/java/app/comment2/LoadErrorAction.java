/*
 * When run, reports LoadState.Error with a null value to the wrapped callback's J. J builds a
 * fresh instance through g with the given continuation and runs its i with Unit. i first rethrows
 * if the incoming result is a failure, then makes the report.
 */
package app.comment2;

public final class LoadErrorAction extends za.h_2 implements eb.e_2 {
    public final eb.e_2 callback;

    public LoadErrorAction(eb.e_2 callback, xa.e_2 continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Object J(Object obj, Object obj2) {
        LoadErrorAction loadErrorAction = (LoadErrorAction) g((ob.v_2) obj, (xa.e_2) obj2);
        ta.m_2 unit = ta.m_2.a;
        loadErrorAction.i(unit);
        return unit;
    }

    @Override
    public final xa.e_2 g(Object obj, xa.e_2 continuation) {
        return new LoadErrorAction(this.callback, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LoadState error = LoadState.Error;
        this.callback.J(error, null);
        return ta.m_2.a;
    }
}
