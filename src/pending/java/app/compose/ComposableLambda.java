package app.compose;

import app.compose.remember.Composer;

import app.core.Unit;

import app.function.Function0;
import app.function.Function2;

import app.lambda.LambdaBase;

public final class ComposableLambda extends LambdaBase implements Function2 {
    public final Function0 content;
    public final int force;
    public final int defaultFlags;
    public final boolean changed;

    public ComposableLambda(boolean z, Function0 function0, int i, int i2) {
        super(2);
        this.changed = z;
        this.content = function0;
        this.force = i;
        this.defaultFlags = i2;
    }

    @Override // app.function.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.force;
        int i2 = i | 1;
        int i3 = this.defaultFlags;
        com.bumptech.glide.e_2.a(this.changed, this.content, composer, i2, i3);
        return Unit.INSTANCE;
    }
}
