/*
 * Holds a list's scroll state: the first visible item index and offset, layout info, density,
 * constraints, scroll-ability flags, and the prefetch and pinned-item helpers. Scrolling goes
 * through scrollableState, which gets its deltas from a StateDeltaLambda bound to this state, and
 * each scroll call first waits on firstLayoutAwaiter. snapToPosition sets the position directly,
 * drops the remembered key and placement-tracker data, and asks for a remeasure.
 * updatePositionFromProvider recomputes the index inside a fresh snapshot. Saver pairs the save
 * and restore lambdas for this state.
 */
package app.list

import app.base.SharedCompanion
import app.collections.EmptyCollection
import app.foundation.ScrollPriority
import app.gestures.DelegatingScrollableState
import app.gestures.ScrollableContainer
import app.interaction.InteractionTracker
import app.lambda.StateDeltaLambda
import app.lang.RestoreLambdas
import app.layout.RemeasureHandle
import app.lazy.SaveLambdas
import app.measure.packConstraints
import app.saveable.ListSaveWrapper
import app.saveable.StateSaver
import app.snapshots.StateSnapshot
import app.unit.ConstraintsValue
import app.unit.DensityValue

class LazyListState(index: Int, scrollOffset: Int) : ScrollableContainer {
    var pendingScrollDelta = 0.0f
    var currentPrefetch: androidx.compose.foundation.lazy.layout.a0_2? = null
    var isScrolling = false
    val scrollPosition = ScrollPosition(index, scrollOffset)
    val scrollHelper = ListScrollHelper(this)
    val layoutInfoState = com.bumptech.glide.d_2.p0<ListLayoutInfo>(EmptyListLayoutInfo)
    val interactionSource = InteractionTracker()
    val densityState = com.bumptech.glide.d_2.p0(DensityValue(1.0f, 1.0f))
    val scrollableState = DelegatingScrollableState(StateDeltaLambda(this, 12))
    val prefetchEnabled = true
    var focusedIndex = -1
    val remeasureHandleState = com.bumptech.glide.d_2.p0<RemeasureHandle?>(null)
    val remeasurementCallback = RemeasurementCallback(this)
    val firstLayoutAwaiter = FirstLayoutAwaiter()
    val placementTrackerState = com.bumptech.glide.d_2.p0<PlacementTracker?>(null)
    val constraintsState = com.bumptech.glide.d_2.p0(ConstraintsValue(packConstraints(0, 0, 15)))
    val pinnedItems = androidx.compose.foundation.lazy.layout.z_2()
    val canScrollForwardState = com.bumptech.glide.d_2.p0(false)
    val canScrollBackwardState = com.bumptech.glide.d_2.p0(false)
    val prefetchState = androidx.compose.foundation.lazy.layout.c0_2()

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override suspend fun scroll(scrollPriority: ScrollPriority, block: suspend (Any?) -> Unit) {
        // scrolling waits until the first layout has happened
        firstLayoutAwaiter.awaitFirstLayout()
        scrollableState.scroll(scrollPriority, block)
    }

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    val firstVisibleItemIndex: Int
        get() = scrollPosition.indexState.value.index

    val layoutInfo: ListLayoutInfo
        get() = layoutInfoState.value

    /**
     * Runs at default priority through scroll, so it also waits for the first layout before
     * ScrollToItemLambda gets the index and offset.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int) {
        scroll(ScrollPriority.Default, ScrollToItemLambda(this, index, scrollOffset, null))
    }

    /**
     * Sets the position without going through scroll, so it does not wait for the first layout. It
     * resets lastKey and the placement tracker's active keys, key map and first visible index. The
     * remeasure request is skipped while no handle is set.
     */
    fun snapToPosition(index: Int, scrollOffset: Int) {
        val position = scrollPosition
        position.update(index, scrollOffset)
        position.lastKey = null
        val placementTracker = placementTrackerState.value
        if (placementTracker != null) {
            placementTracker.activeKeys.clear()
            placementTracker.keyIndexMap = EmptyCollection
            placementTracker.firstVisibleIndex = -1
        }
        remeasureHandleState.value?.requestRemeasure()
    }

    /**
     * Only the index is recomputed, from the provider, lastKey and the current index. The scroll
     * offset is passed back unchanged.
     */
    fun updatePositionFromProvider(itemProvider: ListItemProvider) {
        val position = scrollPosition
        // the position is updated inside a separate snapshot
        val snapshot = SharedCompanion.newSnapshot()
        try {
            val previous = snapshot.makeCurrent()
            try {
                position.update(
                    com.bumptech.glide.e_2.A(itemProvider, position.lastKey, position.indexState.value.index),
                    position.scrollOffsetState.value
                )
            } finally {
                // The previous snapshot is restored in finally, and the new one is disposed in the
                // outer finally, so both steps still run when update throws.
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }

    companion object {
        val Saver = StateSaver(ListSaveWrapper(SaveLambdas.LIST_STATE), RestoreLambdas.LIST_STATE)
    }
}
