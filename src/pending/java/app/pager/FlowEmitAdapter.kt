package app.pager

import n4.SizeSpecs
import rb.FlowCollector
import t0.PackedSize
import z1.PackedConstraint
import n4.SizeDp
import n4.SizePair
import kotlin.math.roundToInt

class FlowEmitAdapter(private val source: FlowCollector<*>, private val kind: Int) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Kind 0 forwards only false values, kind 1 converts sizes, and other kinds convert
    // constraints.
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
          size == PackedSize.Unspecified -> SizePair.unspecified
          // Sides under 0.5 would round to zero, so those sizes are dropped. For example, 12.6
          // becomes 13, and infinity becomes unspecified.
          size.width >= 0.5 && size.height >= 0.5 -> SizePair(
            if (size.width.isFinite()) SizeDp(size.width.roundToInt()) else SizeSpecs.unspecified,
            if (size.height.isFinite()) SizeDp(size.height.roundToInt()) else SizeSpecs.unspecified,
          )
          else -> null
        }
        sizePair?.let { (source as FlowCollector<Any?>).emit(it) }
      }

      else -> {
        val constraint = value as PackedConstraint
        val sizePair = when {
          // A zero minimum width or height emits nothing.
          constraint.minWidth == 0 || constraint.minHeight == 0 -> null
          else -> SizePair(
            if (constraint.hasFixedWidth) SizeDp(constraint.minWidth) else SizeSpecs.unspecified,
            if (constraint.hasFixedHeight) SizeDp(constraint.minHeight) else SizeSpecs.unspecified,
          )
        }
        sizePair?.let { (source as FlowCollector<Any?>).emit(it) }
      }
    }
  }
}
