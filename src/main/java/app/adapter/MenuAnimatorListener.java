/*
 * Reacts to the end of a menu animation for one of two owners, chosen by kind. Kind 0 treats owner
 * as a ShelfFragment and hides its main menu layout. Any other kind treats owner as a ReadMenu2
 * and turns off clicks on its background image. The start, repeat and cancel callbacks only check
 * that the animator argument is non-null.
 */
package app.adapter;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

public final class MenuAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * owner is cast only in onAnimationEnd, so a wrong type fails there and not at construction.
     */
    public final Object owner;

    public MenuAnimatorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                // requireView throws if the fragment's view is already gone when the animation
                // ends.
                View findViewById = ((ShelfFragment) this.owner).requireView().findViewById(R.id.mainMenuLayout);
                if (findViewById != null) {
                    // INVISIBLE hides the menu but keeps its layout space.
                    findViewById.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ReadMenu2 readMenu2 = (ReadMenu2) this.owner;
                readMenu2.backgroundImage.setClickable(false);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                return;
        }
    }
}
