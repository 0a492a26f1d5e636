/*
 * Zero-argument callback that decides, each time it runs, between a suspend load and a fallback.
 * When pager.l() returns 1, it passes a new suspend block for the pager, with scope, to
 * androidx.core.view.m_2.e0; otherwise it invokes fallback. Kind 0 uses PagerLoadSuspend and any
 * other kind uses LoadFirstPage, and invoke always returns ta.m_2.a.
 */
package app.comment2;

public final class ConditionalLaunchLambda extends fb.k_2 implements eb.a_2 {
    /**
     * Only 0 is special-cased; every other value, such as the 1 used by CardContent, takes the
     * LoadFirstPage branch.
     */
    public final int kind;
    public final w.y_2 pager;
    public final ob.v_2 scope;
    public final eb.a_2 fallback;

    public ConditionalLaunchLambda(w.y_2 pager, ob.v_2 scope, eb.a_2 fallback, int kind) {
        super(0);
        this.kind = kind;
        this.pager = pager;
        this.scope = scope;
        this.fallback = fallback;
    }

    public final void launchOrFallback() {
        switch (this.kind) {
            case 0:
                // pager.l() is read on every call, so the branch follows the pager's value when
                // the callback runs, not when it was built.
                if (this.pager.l() == 1) {
                    androidx.core.view.m_2.e0(this.scope, null, 0, new PagerLoadSuspend(this.pager, null), 3);
                    return;
                } else {
                    this.fallback.invoke();
                    return;
                }
            default:
                if (this.pager.l() == 1) {
                    androidx.core.view.m_2.e0(this.scope, null, 0, new LoadFirstPage(this.pager, null), 3);
                    return;
                } else {
                    this.fallback.invoke();
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        ta.m_2 unit = ta.m_2.a;
        switch (this.kind) {
            case 0:
                launchOrFallback();
                return unit;
            default:
                launchOrFallback();
                return unit;
        }
    }
}
