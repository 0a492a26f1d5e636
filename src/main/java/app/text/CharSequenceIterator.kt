/*
 * Walks a window of a CharSequence for java.text iteration. index always stays within [start,
 * end], where end means past the last char and reading there gives DONE. Through @JvmOverloads,
 * Java callers also get a two-argument constructor with start 0.
 */
package app.text

import java.text.CharacterIterator

/** A CharacterIterator over chars [start, end) of a CharSequence (for BreakIterator.setText). */
class CharSequenceIterator @JvmOverloads constructor(
    private val end: Int,
    private val sequence: CharSequence,
    private val start: Int = 0
) : CharacterIterator {
    private var index = start

    override fun first(): Char {
        index = start
        return current()
    }

    override fun last(): Char {
        // An empty window has no last char, so index parks at end and DONE is returned.
        if (start == end) {
            index = end
            return CharacterIterator.DONE
        }
        index = end - 1
        return sequence[index]
    }

    override fun current(): Char = if (index in start until end) sequence[index] else CharacterIterator.DONE

    override fun next(): Char {
        index++
        if (index >= end) {
            index = end
            return CharacterIterator.DONE
        }
        return sequence[index]
    }

    override fun previous(): Char {
        // At start, previous returns DONE and leaves index where it is.
        if (index <= start) return CharacterIterator.DONE
        index--
        return sequence[index]
    }

    override fun setIndex(position: Int): Char {
        // end itself is a valid position, where current then gives DONE; any other position
        // outside the window throws IllegalArgumentException.
        require(position in start..end) { "invalid position" }
        index = position
        return current()
    }

    override fun getBeginIndex(): Int = start

    override fun getEndIndex(): Int = end

    override fun getIndex(): Int = index

    /**
     * The copy reads the same sequence but moves its own index.
     */
    override fun clone(): Any = CharSequenceIterator(end, sequence, start).also { it.index = index }
}
