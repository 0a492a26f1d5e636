/*
 * When run, reports LoadState.Suc with successValue to the wrapped callback's J. J creates a fresh
 * instance through g, carrying over the callback and value with the new continuation, and runs its
 * i with Unit. i rethrows a failure result first, so in that case the callback receives nothing.
 */
package app.comment2;

public final class LoadSuccessAction extends za.h_2 implements eb.e_2 {
    public final eb.e_2 callback;
    public final String successValue;

    public LoadSuccessAction(eb.e_2 callback, String successValue, xa.e_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.successValue = successValue;
    }

    @Override
    public final Object J(Object obj, Object obj2) {
        LoadSuccessAction loadSuccessAction = (LoadSuccessAction) g((ob.v_2) obj, (xa.e_2) obj2);
        ta.m_2 unit = ta.m_2.a;
        loadSuccessAction.i(unit);
        return unit;
    }

    @Override
    public final xa.e_2 g(Object obj, xa.e_2 continuation) {
        return new LoadSuccessAction(this.callback, this.successValue, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LoadState success = LoadState.Suc;
        String value = this.successValue;
        this.callback.J(success, value);
        return ta.m_2.a;
    }
}
