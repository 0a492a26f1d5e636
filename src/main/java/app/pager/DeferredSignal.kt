package app.pager

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeferredSignal {
  var continuation: Continuation<Unit>? = null
  var cancelled = false
  suspend fun awaitSignal() {
    if (cancelled) {
      return
    } else {
      // Only the latest waiter is stored; the earlier one is held here.
      val prev: Continuation<Unit>? = continuation
      suspendCoroutine<Unit> {
        continuation = it
      }
      // the previous waiter is released only once this one is resumed
      prev?.resume(Unit)
    }
  }
}
