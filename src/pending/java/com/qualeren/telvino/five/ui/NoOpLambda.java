package com.qualeren.telvino.five.ui;

import base.Unit;
import functions.Function0;
import support.LambdaBase;

public final class NoOpLambda extends LambdaBase implements Function0 {
    public static final NoOpLambda INSTANCE = new NoOpLambda();

    public NoOpLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
