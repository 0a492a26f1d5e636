/*
 * Wraps a flow collector and filters or converts each value before passing it on, depending on
 * kind. Kind 0 forwards only false booleans. Kind 1 turns a Compose Size into a Coil size. Other
 * kinds turn Compose Constraints into a Coil size. Values that map to nothing are dropped.
 */
package app.pager

import coil.size.Dimension as SizeSpecs
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.geometry.Size as PackedSize
import androidx.compose.ui.unit.Constraints as PackedConstraint
import coil.size.Dimension.Pixels as SizeDp
import coil.size.Size as SizePair
import kotlin.math.roundToInt

class FlowEmitAdapter(private val source: FlowCollector<*>, private val kind: Int) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val value = value as Boolean
        if (!value) {
          (source as FlowCollector<Any?>).emit(value)
        }
      }

      1 -> {
        val size = value as PackedSize
        val sizePair = when {
          // An unspecified size maps to the original size.
          size == PackedSize.Unspecified -> SizePair.ORIGINAL
          // Both sides must be at least 0.5 so that rounding gives at least one pixel. For
          // example, 0.4 by 100 emits nothing, and 99.6 by Infinity becomes 100 pixels by
          // undefined.
          size.width >= 0.5 && size.height >= 0.5 -> SizePair(
            if (size.width.isFinite()) SizeDp(size.width.roundToInt()) else SizeSpecs.Undefined,
            if (size.height.isFinite()) SizeDp(size.height.roundToInt()) else SizeSpecs.Undefined,
          )
          else -> null
        }
        sizePair?.let { (source as FlowCollector<Any?>).emit(it) }
      }

      else -> {
        val constraint = value as PackedConstraint
        // Unbounded sides become undefined. For example, max width 300 with unbounded height gives
        // 300 pixels by undefined.
        val sizePair = when {
          // A zero maximum width or height emits nothing.
          constraint.maxWidth == 0 || constraint.maxHeight == 0 -> null
          else -> SizePair(
            if (constraint.hasBoundedWidth) SizeDp(constraint.maxWidth) else SizeSpecs.Undefined,
            if (constraint.hasBoundedHeight) SizeDp(constraint.maxHeight) else SizeSpecs.Undefined,
          )
        }
        sizePair?.let { (source as FlowCollector<Any?>).emit(it) }
      }
    }
  }
}
