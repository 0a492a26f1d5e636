/*
 * Collects the flow from source.a() into a StateCollector built with state and 0.
 */
package app.animation.coroutine

import n0.s_2
import t.m_2

suspend fun LoadStateCollector(source: m_2, state: s_2) {
    source.a().collect(StateCollector(state, 0))
}
