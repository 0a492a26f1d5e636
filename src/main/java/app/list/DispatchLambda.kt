package app.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.qualeren.telvino.five.bookrule.TBookSourceInfo
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.JSInterfaceEditActivity
import com.qualeren.telvino.five.ui.OsplInfo
import com.qualeren.telvino.five.ui.OsplLicenses
import com.qualeren.telvino.five.ui.source.debug.DebugAccountActivity
import com.qualeren.telvino.five.ui.source.debug.DebugCatlogActivity
import com.qualeren.telvino.five.ui.source.debug.DebugChapterActivity
import com.qualeren.telvino.five.ui.source.debug.DebugDetailActivity
import com.qualeren.telvino.five.ui.source.debug.DebugLoginActivity
import com.qualeren.telvino.five.ui.source.debug.DebugRankActivity
import com.qualeren.telvino.five.ui.source.debug.DebugSearchActivity
import app.core.AppContextHolder
import kotlin.jvm.internal.Lambda
/* Imports used only by the R8-merged library kinds below that are kept as decompiled but not compiled:
import android.graphics.Typeface
import app.tablayout.indicator.TabLayoutHolder
import dd.a_2
import s1.f_2
import s1.g_2
import s1.k_2
import s1.l_2
import s1.m_2
import s1.v_2
import ua.r_2
import v1.c_2
import y0.e_2
*/

// Four-argument callback; caseId picks the behaviour that runs against target.
class DispatchLambda(val target: Any, val caseId: Int) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Arguments are cast to the types each case expects; a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (caseId) {
            /* R8-merged library kinds 0-3 (Compose lazy-list item content, an icon content lambda, FontFamilyResolver typeface resolution, DslTabLayout's pager delegate), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            0 -> {
                renderItem(
                    p1 as CommentFragment,
                    (p2 as Number).toInt(),
                    p3 as j_2,
                    (p4 as Number).toInt()
                )
                return Unit
            }

            1 -> {
                (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val composer = p3 as j_2
                // The Z() branch runs only when p4 and 0xB equal exactly 2 and D() is true;
                // otherwise a_2.f is called with the target's f.
                if ((p4 as Number).toInt() and 0xB != 2 || !(composer as a0_2).D()) {
                    a_2.f((target as e_2).f, null, composer, 0, 2)
                } else {
                    (composer as a0_2).Z()
                }
                return Unit
            }

            2 -> {
                val font = p1 as f_2?
                val weight = p2 as m_2
                val style = (p3 as k_2).a
                val synthesis = (p4 as l_2).a
                val delegate = target as c_2
                val result = (delegate.e as g_2)
                    .b(font, weight, style, synthesis)
                // A non-v_2 result is wrapped together with the previous delegate.j, and the
                // wrapper replaces it before its g is returned as the Typeface.
                return if (result !is v_2) {
                    val tracker = w9.e_2(result, delegate.j)
                    delegate.j = tracker
                    tracker.g as Typeface
                } else {
                    result.c as Typeface
                }
            }

            3 -> {
                val index = (p1 as Number).toInt()
                val selectIndexList = p2 as List<*>
                (p3 as Boolean)
                (p4 as Boolean)
                selectPage(index, selectIndexList)
                return Unit
            }
            */

            4 -> {
                val source = p1 as String
                val name = p2 as String
                val bookId = p3 as String
                val success = p4 as Boolean
                val activity = target as BookInfoActivity
                // On success nothing is added; the source list is refreshed only if the current
                // book already has a row in bookShelf.
                if (success) {
                    val currentBook = activity.bookInfo
                    val bookGuid = currentBook?.guid
                    if (bookGuid != null) {
                        // Quotes are doubled so the guid stays inside the SQL string literal.
                        val cursor = AppContextHolder.getDatabase(activity, false).queryTable(
                            "bookShelf",
                            "WHERE guid='${bookGuid.replace("'", "''")}'"
                        )
                        // use closes the cursor even if moveToNext throws; exists is true when at
                        // least one row matched.
                        val exists = cursor.use { it.moveToNext() }
                        if (exists) {
                            activity.bookInfo?.updateSourceList()
                        }
                    }
                } else {
                    val currentBook = activity.bookInfo
                    val sourceList = currentBook?.sourceList
                    if (sourceList != null) {
                        // On failure the reported source is appended, with name stored as its last
                        // chapter.
                        val newSource = TBookSourceInfo()
                        newSource.setHost(source)
                        newSource.setBookId(bookId)
                        newSource.setLastChapter(name)
                        sourceList.add(newSource)
                    }
                }
                return Unit
            }

            6 -> {
                renderItem(
                    p1 as LazyItemScope,
                    (p2 as Number).toInt(),
                    p3 as Composer,
                    (p4 as Number).toInt()
                )
                return Unit
            }

            else -> {
                // Every caseId other than 4 and 6 arrives here, which is how selectPage's cases 5
                // and 7 onward are reached.
                val index = (p1 as Number).toInt()
                val selectIndexList = p2 as List<*>
                (p3 as Boolean)
                (p4 as Boolean)
                selectPage(index, selectIndexList)
                return Unit
            }
        }
    }

    /**
     * Switches the pager of the activity chosen by caseId to index; nothing happens when index
     * equals the current item.
     */
    fun selectPage(index: Int, selectIndexList: List<*>) {
        when (caseId) {
            /* R8-merged library kind 3 (DslTabLayout's view pager delegate), kept as decompiled, not compiled: nothing builds this kind and it reads library internals (TabLayoutHolder is not in the tree).
            3 -> {
                (r_2.K0(selectIndexList) as Number).toInt()
                (target as TabLayoutHolder).tabLayout.get_viewPagerDelegate()
                return
            }
            */

            5 -> {
                // Negative indexes are ignored.
                if (index < 0) {
                    return
                }
                val activity = target as JSInterfaceEditActivity
                val viewPager = activity.viewPager
                // A missing pager counts as item 0, so index 0 then does nothing.
                val currentItem = viewPager?.currentItem ?: 0
                if (index != currentItem) {
                    // Only this case records the tab index before switching pages.
                    activity.currentTabIndex = index
                    val pager = activity.viewPager
                    pager?.setCurrentItem(index, false)
                }
                return
            }

            7 -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugAccountActivity
                val viewPager = activity.viewPager
                val currentItem = viewPager?.currentItem ?: 0
                if (index != currentItem) {
                    val pager = activity.viewPager
                    pager?.setCurrentItem(index, false)
                }
                return
            }

            8 -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugCatlogActivity
                val pager = activity.pager
                val currentItem = pager?.currentItem ?: 0
                if (index != currentItem) {
                    val pagerView = activity.pager
                    pagerView?.setCurrentItem(index, false)
                }
                return
            }

            9 -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugChapterActivity
                val viewPager = activity.viewPager
                val currentItem = viewPager?.currentItem ?: 0
                if (index != currentItem) {
                    val pager = activity.viewPager
                    pager?.setCurrentItem(index, false)
                }
                return
            }

            10 -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugDetailActivity
                val pager = activity.pager
                val currentItem = pager?.currentItem ?: 0
                if (index != currentItem) {
                    val pagerView = activity.pager
                    pagerView?.setCurrentItem(index, false)
                }
                return
            }

            11 -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugLoginActivity
                val viewPager = activity.viewPager
                val currentItem = viewPager?.currentItem ?: 0
                if (index != currentItem) {
                    val pager = activity.viewPager
                    pager?.setCurrentItem(index, false)
                }
                return
            }

            12 -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugRankActivity
                val pager = activity.pager
                val currentItem = pager?.currentItem ?: 0
                if (index != currentItem) {
                    val pagerView = activity.pager
                    pagerView?.setCurrentItem(index, false)
                }
                return
            }

            else -> {
                if (index < 0) {
                    return
                }
                val activity = target as DebugSearchActivity
                val pager = activity.pager
                val currentItem = pager?.currentItem ?: 0
                if (index != currentItem) {
                    val pagerView = activity.pager
                    pagerView?.setCurrentItem(index, false)
                }
                return
            }
        }
    }

    // The low bits of repeat record which arguments changed, so unchanged content can be skipped.
    fun renderItem(
        comment: LazyItemScope,
        position: Int,
        composer: Composer,
        repeat: Int,
    ) {
        when (caseId) {
            /* R8-merged library kind 0 (Compose lazy-list item content wrapper), kept as decompiled, not compiled: nothing builds this kind and it calls private composer internals.
            0 -> {
                var forwarded = repeat
                // When the caller left the comment bits (0xE) empty, they are filled in with 4 if
                // composer.e(comment) is true, else 2; so repeat 0 becomes 4.
                if (repeat and 0xE == 0) {
                    forwarded = repeat or if ((composer as a0_2).e(comment)) 4 else 2
                }
                // Z() replaces the call only when the masked flags are exactly 0x82 and D() is
                // true; any other bit pattern invokes target.
                if (forwarded and 0x28B == 0x82 && (composer as a0_2).D()) {
                    (composer as a0_2).Z()
                    return
                }
                (target as (Any?, Any?, Any?) -> Any?).invoke(comment, composer, forwarded and 0xE)
                return
            }
            */

            else -> {
                var forwarded = repeat
                if (forwarded and 0xE == 0) {
                    forwarded =
                        forwarded or if (composer.changed(comment)) 4 else 2
                }
                // The position bits (0x70) are filled the same way: 32 if composer.c(position) is
                // true, otherwise 16.
                if (forwarded and 0x70 == 0) {
                    forwarded =
                        forwarded or if (composer.changed(position)) 32 else 16
                }
                if (forwarded and 0x2DB == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // position must be a valid index into target, and the entry must be an OsplInfo,
                // or this throws.
                val site: OsplInfo = (target as List<*>)[position] as OsplInfo
                // Only the comment's bits carry over, so the site slot starts empty and is then
                // filled from composer.e(site).
                var itemChanged = forwarded and 0xE
                if (itemChanged and 0x70 == 0) {
                    itemChanged = itemChanged or
                            if (composer.changed(site)) 32 else 16
                }
                if (itemChanged and 0x2D1 == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Shifting right by 3 moves the site bits (0x70) into the first-argument slot; for
                // example, 0x20 becomes 0x4.
                OsplLicenses.OsplLicenseItem(site, composer, itemChanged shr 3 and 0xE)
                return
            }
        }
    }
}
