/*
 * Tracks one drag session in dragStartInteraction and reports it through dragStartNotifier and the
 * two callbacks. dragEnd opens a session by closing any stored start with Stop, then emitting and
 * storing a new Start. dragStop and dragStart close the session with Cancel or Stop.
 */
package app.interaction

import app.bookshelf.CoroutineScope
import app.compose.remember.MutableState
import app.geometry.Offset
import app.motion.Velocity
import app.source.DragInteraction
import app.source.MutableInteractionSource

/**
 * Drag controller for drag session.
 */
class DragController(
    val onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit,
    val onDragStopped: suspend CoroutineScope.(velocity: Velocity) -> Unit,
    val dragStartInteraction: MutableState<DragInteraction.Start?>,
    val dragStartNotifier: MutableInteractionSource?
) {

    /**
     * Cancel is emitted only if a start is stored. onDragStopped still runs, with the event's
     * velocity.
     */
    suspend fun dragStop(scope: CoroutineScope, event: BookViewHolder) {
        dragStartInteraction.value?.let { start ->
            val interaction = DragInteraction.Cancel(start)
            dragStartNotifier?.emit(interaction)
            dragStartInteraction.value = null
        }
        onDragStopped(scope, Velocity(event.velocity))
    }

    /**
     * Clears the stored start like dragStop but emits Stop and reports Velocity.Zero.
     */
    suspend fun dragStart(scope: CoroutineScope) {
        dragStartInteraction.value?.let { start ->
            dragStartNotifier?.emit(DragInteraction.Stop(start))
            dragStartInteraction.value = null
        }
        onDragStopped(scope, Velocity.Zero)
    }

    suspend fun dragEnd(scope: CoroutineScope, position: DragEvent) {

        //DragStart
        dragStartInteraction.value?.let { start ->
            dragStartNotifier?.emit(DragInteraction.Stop(start))
        }
        val interaction = DragInteraction.Start()
        dragStartNotifier?.emit(interaction)
        // Stored after emitting, so the next stop or cancel pairs with this Start even when the
        // notifier is null.
        dragStartInteraction.value = interaction

        onDragStarted(scope, Offset(position.offset))
    }
}
