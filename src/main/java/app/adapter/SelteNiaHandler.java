/*
 * Updates a ShelfFragment in response to events. Playback updates drive the floating button and
 * its rotating cover, book update events re-enable pull-to-refresh, and a Boolean is passed on to
 * showAllBooks. fragment.query holds the guid from the last playback event, so the cover is
 * reloaded only when that guid changes.
 */
package app.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import app.seltenia.SelteNiaInfo;
import app.seltenia.BookUpdateEvent;

/**
 * One handler for three event shapes of a shelf page. kind 0 expects a SelteNiaInfo, 1 a
 * BookUpdateEvent, and any other a Boolean; a mismatch fails on the cast.
 */
public final class SelteNiaHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ShelfFragment fragment;

    public SelteNiaHandler(ShelfFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ShelfFragment shelfFragment = this.fragment;
        switch (this.kind) {
            case 0:
                SelteNiaInfo it = (SelteNiaInfo) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                View requireView = shelfFragment.requireView().findViewById(R.id.floatingActionButton);
                Intrinsics.checkNotNullExpressionValue(requireView, "view");
                // 0 is VISIBLE and 8 is GONE, so the button shows for every index except -666.
                requireView.setVisibility(it.index != -666 ? 0 : 8);
                // query is compared before it is overwritten below. Without that order, a change
                // of guid would never trigger a cover reload.
                if (!Intrinsics.areEqual(shelfFragment.query, it.guid)) {
                    // The cover is loaded from the service's current guid, not from it.guid.
                    shelfFragment.loadFloatCover(SelteNiaService.currentBookGuid);
                }
                shelfFragment.query = it.guid;
                // The rotation starts only when no animation is attached, so repeated events while
                // playState is 1 do not restart it; any other state clears the rotation.
                if (SelteNiaService.playState == 1) {
                    if (((ImageView) shelfFragment.requireView().findViewById(R.id.floatCoverImage)).getAnimation() == null) {
                        ((ImageView) shelfFragment.requireView().findViewById(R.id.floatCoverImage)).startAnimation(AnimationUtils.loadAnimation(shelfFragment.getContext(), R.anim.rotate_animation));
                    }
                } else {
                    ((ImageView) shelfFragment.requireView().findViewById(R.id.floatCoverImage)).clearAnimation();
                }
                // Only this exact state string refreshes the book through the shared shelf helper;
                // every other state ends here.
                if (!Intrinsics.areEqual("SELTENIA_SERVICE_STATE_NEXT_CHAPTER", it.state)) {
                    return unit;
                }
                BookShelfView.sharedHelper.refreshBook(it.guid);
                return unit;
            case 1:
                BookUpdateEvent it2 = (BookUpdateEvent) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Pull-to-refresh is re-enabled only for this exact event type string; all other
                // events leave it as it is.
                if (Intrinsics.areEqual(it2.eventType, "{35215713-98D9-1772-21E8-CDA688194716}")) {
                    SwipeRefreshLayout swipeRefreshLayout = shelfFragment.refreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                }
                return unit;
            default:
                // The Boolean is passed to showAllBooks unchanged.
                shelfFragment.showAllBooks((Boolean) obj);
                return unit;
        }
    }
}
