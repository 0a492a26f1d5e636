/*
 * Handles a tap on the reader menu's chapter-step control: kind 0 steps back one chapter and any
 * other kind steps forward. Each tap plays a sound, then checks the bound against the menu's
 * chapter list. On success it sets the progress state to -1 or 1, writes the new chapter index and
 * asks the menu's view factory to open that chapter.
 */
package app.read.menu

import android.media.AudioManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.toast.ToastUtils
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2

class ChapterStepAction(
    private val menu: ReadMenu2,
    private val scrollProgress: MutableState<Float>,
    private val chapterIndex: MutableState<Int>,
    private val kind: Int
) : (Offset) -> Unit {

    override fun invoke(offset: Offset): Unit {
        performChapterStep()
    }

    private fun performChapterStep() {
        when (kind) {
            0 -> {
                (menu.context.getSystemService("audio") as AudioManager).playSoundEffect(0, 1.0f)
                // At index 0 there is no previous chapter, so the tap only shows a toast and
                // leaves both states unchanged.
                if (ReadMenu2.readInt(chapterIndex) - 1 < 0) {
                    ToastUtils.show(menu.context, menu.context.getString(R.string.book_chapter_prev_no))
                    return
                }
                scrollProgress.value = -1.0f
                chapterIndex.value = ReadMenu2.readInt(chapterIndex) - 1
                menu.animView?.factory?.openChapter(ReadMenu2.readInt(chapterIndex))
            }
            else -> {
                (menu.context.getSystemService("audio") as AudioManager).playSoundEffect(0, 1.0f)
                // With 10 chapters, index 9 gives 10 >= 10, so the last chapter refuses to step
                // forward.
                if (ReadMenu2.readInt(chapterIndex) + 1 >= menu.chapters.size) {
                    ToastUtils.show(menu.context, menu.context.getString(R.string.book_chapter_next_no))
                    return
                }
                scrollProgress.value = 1.0f
                chapterIndex.value = ReadMenu2.readInt(chapterIndex) + 1
                // The index is read back after the write, so the new chapter is opened; if
                // animView or its factory is null, the states still change but nothing opens.
                menu.animView?.factory?.openChapter(ReadMenu2.readInt(chapterIndex))
            }
        }
    }
}
