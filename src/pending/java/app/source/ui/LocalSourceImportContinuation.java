/*
 * Carries the state of a suspended LocalSourceImportActivity.importSource call. On resume it
 * stores the result, sets the top bit of labelBits and calls importSource again with itself as the
 * continuation.
 */
package app.source.ui;

import app.coroutines.Continuation;
import app.coroutines.jvm.ContinuationImpl;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;

public final class LocalSourceImportContinuation extends ContinuationImpl {

    public String cacheKey;
    public final LocalSourceImportActivity activity;
    public Object result;
    public int labelBits;
    public Object firstArg;

    public LocalSourceImportContinuation(LocalSourceImportActivity act, Continuation continuation) {
        super(continuation);
        this.activity = act;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the sign bit, so labelBits turns negative while its lower bits stay as
        // they were.
        this.labelBits |= 0x80000000;
        return LocalSourceImportActivity.importSource(this.activity, null, this);
    }
}
