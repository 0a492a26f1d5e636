/*
 * Connects read-menu layout sizes to its slide animations. Measuring kinds write a height into
 * state, and kinds 8 and 9 read it back as an offset. Those two kinds therefore need the state to
 * hold a number already, which the measuring kind provides.
 */
package androidx.compose.ui.platform

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

/**
 * One lambda class for several call sites of the read menu (the build merged them); kind picks
 * the body and state is the menu state it works on.
 * Kinds 7, 10, 11, 12, 13 and 14 are onGloballyPositioned callbacks: the measured height of the
 * panel or bar, in pixels, goes into state. Kinds 8 and 9 are the slide offsets of the top bar
 * (enter and exit): the bar moves up by the height kind 10 stored.
 */
class n0_2(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind outside the listed ones throws IllegalArgumentException instead of returning a
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // A stored height of 120 gives IntOffset(0, -120), placing the bar its own height above
        // its rest position. A state that does not yet hold a number fails the cast.
        8, 9 -> IntOffset(0, -(state.value as Number).toInt())
        7, 10, 11, 12, 13, 14 -> {
            (state as MutableState<Any?>).value = (arg as LayoutCoordinates).size.height
            Unit
        }
        else -> throw IllegalArgumentException("n0_2 kind $kind")
    }
}
