/*
 * Extension on BookInfoActivity that, after a 50 ms pause, shows the book's stored chapter list if
 * one exists. If no chapters are stored, it hands the book's chapterId to the chapter loader to
 * fetch them.
 */
package com.qualeren.telvino.five.ui

import app.image.AppDataUtils
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import kotlinx.coroutines.delay
import app.bookshelf.BookShelfUtils

suspend fun BookInfoActivity.PostCreateChain(bookInfo: TBookInfo) {
    delay(50L)
    val chapters = BookShelfUtils.loadChapterList(this, bookInfo.guid)
    if (chapters.isNotEmpty()) {
        this.loadState.set(2)

        this.chapterList = chapters
        val lastChapterText = this.lastChapterText
        lastChapterText?.text = bookInfo.lastChapter ?: ""

        AppDataUtils.animateVisibility(
            this, R.anim.slide_right_out, this.loadChapterProgressBar!!, 300L, true)

        AppDataUtils.animateShow(this, R.anim.slide_right_in, this.lastChapterText!!, 300L)
    } else {
        this.chapterLoader!!.source = this.bookSource!!
        // Nothing is requested when the book has no chapterId.
        bookInfo.chapterId?.let { this.chapterLoader!!.loadChapters(System.currentTimeMillis(), it) }
    }
}
