/*
 * Bundles many one-argument functions into one class: invoke casts the argument to the type its
 * case expects and branches on idx, so an argument of the wrong type throws ClassCastException.
 * Most cases convert or rebuild a value, while several only check the type and return Unit, null
 * or true. The companion keeps one shared instance per named index; idx 18 has no constant, and
 * 29, like any index without its own case, runs the else branch.
 */
package app.lang

import kotlin.jvm.internal.Lambda
import app.list.o0_2

/**
 * One-argument function objects that share a single class; [idx] selects the behaviour.
 */
class IndexedLambda(@JvmField val idx: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Cases 8 and 9 both land here; idx 8 passes the g0 result to e, and every other idx (so 9)
     * passes it to d.
     */
    fun boundsCoordinate(coordinates: e1.p_2): Float = when (idx) {
        8 -> t0.c_2.e(ob.w_2.g0(coordinates, true))
        else -> t0.c_2.d(ob.w_2.g0(coordinates, true))
    }

    fun emptyPlacement(scope: h1.q0_2) {
        // Nothing is placed.
    }

    fun fallbackFocus(): s0.l_2 = s0.l_2.b

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? = when (idx) {
        // Reads two floats out of the wrapped packed value with d and b; case 1 goes the other
        // way.
        0 -> {
            val packed = (v as t0.f_2).a
            val first = t0.f_2.d(packed)
            val second = t0.f_2.b(packed)
            FloatPair(first, second)
        }
        1 -> {
            val pair = v as FloatPair
            val packed = dd.a_2.g(pair.first, pair.second)
            t0.f_2(packed)
        }
        2 -> {
            ((v as w0.e_2) as j1.g0_2).b()
            Unit
        }
        3 -> {
            (v as s0.g_2).b(false)
            Unit
        }
        // Writes l1.c_2.d into the receiver through the second entry of l1.o_2.a.
        5 -> {
            val receiver = v as l1.q_2
            val value = l1.c_2.d
            l1.m_2.c.a(receiver, l1.o_2.a[1], value)
            Unit
        }
        // The cast only rejects arguments of another type; any e1.p_2 yields true.
        7 -> {
            v as e1.p_2
            true
        }
        8 -> boundsCoordinate(v as e1.p_2)
        9 -> boundsCoordinate(v as e1.p_2)
        10 -> {
            (v as Number).toFloat()
            Unit
        }
        // Cases 11 to 14 share the same empty placement and differ only by instance.
        11 -> {
            emptyPlacement(v as h1.q0_2)
            Unit
        }
        12 -> {
            emptyPlacement(v as h1.q0_2)
            Unit
        }
        13 -> {
            emptyPlacement(v as h1.q0_2)
            Unit
        }
        14 -> {
            emptyPlacement(v as h1.q0_2)
            Unit
        }
        15 -> {
            (v as Number).toInt()
            null
        }
        16 -> {
            val list = v as List<*>
            // Needs at least two Number entries; fractions are truncated, so listOf(3, 7.9) gives
            // o0_2(3, 7).
            val intValue = (list[0] as Number).toInt()
            val intValue1 = (list[1] as Number).toInt()
            o0_2(intValue, intValue1)
        }
        17 -> {
            val list = v as List<*>
            // Unlike case 16 the casts are exact, so a Long or Double entry throws instead of
            // being converted.
            val intValue = list[0] as Int
            val floatValue = list[1] as Float
            w.y_2(intValue, floatValue)
        }
        18 -> (v as Number).toLong()
        19 -> {
            v as n1.u_2
            Unit
        }
        21 -> m0.h_2(v as Map<String, List<Any?>>)
        22 -> v
        23 -> {
            v as n0.n_2
            Unit
        }
        24 -> {
            v as n0.n_2
            Unit
        }
        // True for any p0.j_2 that is not also a p0.h_2.
        25 -> (v as p0.j_2) !is p0.h_2
        26 -> androidx.compose.ui.focus.a_2.y(v as s0.q_2)
        else -> {
            // The cast still rejects other types before the fixed s0.l_2.b is returned.
            v as s0.b_2
            fallbackFocus()
        }
    }

    companion object {
        @JvmField val PACKED_TO_PAIR = IndexedLambda(0)
        @JvmField val PAIR_TO_PACKED = IndexedLambda(1)
        @JvmField val DRAW_CONTENT = IndexedLambda(2)
        @JvmField val FOCUS_PROPERTIES_OFF = IndexedLambda(3)
        @JvmField val SEMANTICS_VALUE = IndexedLambda(5)
        @JvmField val ALWAYS_TRUE = IndexedLambda(7)
        @JvmField val BOUNDS_FIRST = IndexedLambda(8)
        @JvmField val BOUNDS_SECOND = IndexedLambda(9)
        @JvmField val IGNORE_FLOAT = IndexedLambda(10)
        @JvmField val EMPTY_LAYOUT = IndexedLambda(11)
        @JvmField val EMPTY_LAYOUT_SECOND = IndexedLambda(12)
        @JvmField val EMPTY_LAYOUT_THIRD = IndexedLambda(13)
        @JvmField val EMPTY_PLACEMENT = IndexedLambda(14)
        @JvmField val NULL_FOR_INT = IndexedLambda(15)
        @JvmField val RESTORE_INT_PAIR = IndexedLambda(16)
        @JvmField val RESTORE_INT_FLOAT = IndexedLambda(17)
        @JvmField val IGNORE_ITEM = IndexedLambda(19)
        @JvmField val FROM_MAP = IndexedLambda(21)
        @JvmField val IDENTITY = IndexedLambda(22)
        @JvmField val IGNORE_STATE = IndexedLambda(23)
        @JvmField val IGNORE_STATE_SECOND = IndexedLambda(24)
        @JvmField val EXCLUDES_SUBTYPE = IndexedLambda(25)
        @JvmField val FOCUS_CHECK = IndexedLambda(26)
        @JvmField val DEFAULT_FOCUS = IndexedLambda(29)
    }
}
