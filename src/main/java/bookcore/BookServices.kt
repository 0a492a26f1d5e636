package bookcore

import app.book.PlayState
import app.book.ServiceActions
import app.seltenia.ChapterCallback

/**
 * The reader's view of the background services: chapter-cache results and the playback position.
 */
object BookServices {
    /** The listener hears from the chapter cache service about every chapter it saves or fails. */
    @JvmStatic
    fun register(listener: ChapterCallback) = ServiceActions.addCacheListener(listener)

    /** Where playback stands. */
    @JvmStatic
    fun playback(): PlayState = PlayState.getCurrent()
}
