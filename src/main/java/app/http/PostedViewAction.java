/*
 * A Runnable that, when run, passes view to block. Both kind values take the same path. The null
 * checks throw NullPointerException before block runs if either was null when the action was
 * built.
 */
package app.http;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class PostedViewAction implements Runnable {

    public final int kind;
    public final Function1 block;
    public final View view;

    public PostedViewAction(Function1 block, View view, int kind) {
        this.kind = kind;
        this.block = block;
        this.view = view;
    }

    public final void run() {
        int kind = this.kind;
        Function1 block = this.block;
        View view = this.view;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(block, "$block");
                Intrinsics.checkNotNullParameter(view, "$this_Post");
                // The block runs on whatever thread runs this Runnable, with the view as its only
                // argument.
                block.invoke(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(block, "$block");
                Intrinsics.checkNotNullParameter(view, "$this_Post");
                block.invoke(view);
                return;
        }
    }
}
