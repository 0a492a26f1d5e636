/*
 * Immutable playback position returned by getCurrent. It holds the running service's chapter and
 * segment when a service instance exists, and otherwise the chapter and segment last saved in
 * TelviNo.readConfig.
 */
package app.book

import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.services.SelteNiaService

/**
 * Where playback stands: the chapter and the index of the text segment in the chapter's play list
 * (0 is the chapter name).
 */
class PlayState(val chapterIndex: Int, val textIndex: Int) {
    /** The chapter being played (the reader's name for chapterIndex). */
    val playChapterIndex: Int get() = chapterIndex

    companion object {
        /**
         * The running service's position; without a service, the position last saved by playback.
         */
        @JvmStatic
        fun getCurrent(): PlayState {
            // Holding the instance in a local lets one null check cover both reads that follow.
            val service = SelteNiaService.instance
            if (service != null) {
                return PlayState(service.chapterIndex, service.subIndex)
            }
            return PlayState(
                TelviNo.readConfig.readPlayBookChapterIndex,
                TelviNo.readConfig.readPlayBookPageSubIndex
            )
        }
    }
}
