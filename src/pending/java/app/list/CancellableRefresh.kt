/*
 * Animates the listener's offset to its target offset, then sets animationInProgress to false.
 * When an animation is already running, a policy that is not a CancellablePolicy is replaced by
 * BookViewHolder.fallbackPolicy. A cancelled animateTo returns early and leaves the flag
 * unchanged.
 */
package app.list

import java.util.concurrent.CancellationException

import app.lang.CancellablePolicy
import app.lang.ScrollPolicy
import app.unit.IntOffset

class CancellableRefresh(private val listener: SyncClickListener, private val scrollPolicy: ScrollPolicy) {
      suspend fun run(){
          var policy=scrollPolicy
          val status:Boolean = listener.offsetAnimation.isRunningState.value
          if (status) {
              policy=if(scrollPolicy is CancellablePolicy) scrollPolicy else BookViewHolder.fallbackPolicy
          }
          try {
              listener.offsetAnimation.animateTo(IntOffset(listener.targetOffset),policy)
          } catch (e:CancellationException){return }
          try { listener.animationInProgress.update(false) } catch (e:CancellationException){}
      }
}
