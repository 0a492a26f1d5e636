/*
 * Composable pieces of the reader's chapter catalog panel. ScrollbarList overlays a thin thumb
 * whose offset follows the first visible item. ChapterList feeds a LazyColumn, passing the theme's
 * colors to ChapterListItems as raw longs. DownloadButton and JumpButton add the download action
 * and the return-to-current-chapter action. All of them read the ReadTheme from a MutableState, so
 * a theme change recomposes them.
 */
@file:JvmName("BookDetailParts")

package app.comment2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.http.HttpUtils
import app.read.menu.BookDownloadAction
import app.theme.ReadTheme
import app.util.CommonUtils
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TChapter
import kotlinx.coroutines.CoroutineScope

/*
 * Parts of BookDetailScreen (the read menu's catalog panel).
 */

/**
 * The chapter list with a scroll indicator: content draws the list, and a thumb in color at the
 * end edge (scrollbarPadding from it) shows which part of listState's items is on screen.
 */
@Composable
@JvmName("ScrollbarList")
fun ScrollbarList(
    listState: LazyListState,
    color: Color,
    scrollbarPadding: Float,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        content()
        val info = listState.layoutInfo
        val total = info.totalItemsCount
        val visible = info.visibleItemsInfo.size
        // No thumb is drawn while all items fit on screen or none have been laid out yet.
        if (total > visible && visible > 0) {
            val trackTop = contentPadding.calculateTopPadding()
            // The track is the box height minus the top and bottom content padding, so the thumb
            // stays within the list's padded area.
            val track = maxHeight - trackTop - contentPadding.calculateBottomPadding()
            val thumb = 40.dp
            // Example: 100 items with 10 visible and the first visible index at 45 give 45 / 90 =
            // 0.5, which puts the thumb halfway down the track.
            val fraction = listState.firstVisibleItemIndex.toFloat() / (total - visible).coerceAtLeast(1)
            // The offset is trackTop plus (track - thumb) times fraction, so at 1 the thumb's
            // bottom meets the track's end. coerceIn keeps it inside the track, and the negative x
            // offset moves it in from the edge by scrollbarPadding / 4 dp.
            Box(
                Modifier.align(Alignment.TopEnd)
                    .offset(x = -(scrollbarPadding / 4).dp, y = trackTop + (track - thumb) * fraction.coerceIn(0f, 1f))
                    .size(4.dp, thumb)
                    .background(color, RoundedCornerShape(2.dp))
            )
        }
    }
}

/**
 * The chapters of the book (laid out from the end while reversed.value is true): ChapterListItems
 * draws a ChapterItem row per chapter. The current chapter is drawn in the accent color, cached
 * ones (their files, md5 of the chapter URL, in cachedFiles) in the text color and the rest faded;
 * a tap jumps to the chapter (JumpToChapterLogger, READ_FUCKER_JUMP_CHAPTER).
 */
@Composable
@JvmName("ChapterList")
fun ChapterList(
    theme: MutableState<*>,
    listState: LazyListState,
    chapters: MutableState<*>,
    bookGuid: String,
    currentPosition: Int,
    cachedFiles: List<*>?,
    reversed: MutableState<*>
) {
    val colors = theme.value as ReadTheme
    // reversed.value is compared with true because the state is untyped, so null or any other
    // value keeps the normal order. The four colors go to ChapterListItems as Color.value longs.
    LazyColumn(
        Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(top = 16.dp, bottom = 36.dp),
        reverseLayout = reversed.value == true,
        content = ChapterListItems(
            chapters, bookGuid, colors.splitBar.value.toLong(), currentPosition, colors.progressColor.value.toLong(),
            colors.mainTextColor.value.toLong(), cachedFiles, colors.infoTextColor.value.toLong(), reversed
        )
    )
}

/** The header's download card: the download icon; a tap downloads the book (or opens the downloads). */
@Composable
@JvmName("DownloadButton")
fun DownloadButton(bookGuid: String, theme: MutableState<*>) {
    val colors = theme.value as ReadTheme
    val context: Context = LocalContext.current
    Image(
        painterResource(R.drawable.ic_book_download), "",
        Modifier.clickable { BookDownloadAction(context, bookGuid).invoke() }.padding(horizontal = 10.dp).size(24.dp),
        colorFilter = ColorFilter.tint(colors.mainTextColor)
    )
}

/**
 * The jump button over the list: the chapter-position icon (ReadIconItem kind 0); a tap scrolls
 * listState back to the current chapter (ChapterTask kind 0).
 */
@Composable
@JvmName("JumpButton")
fun JumpButton(theme: MutableState<*>, currentPosition: Int, scope: CoroutineScope, listState: LazyListState) {
    val colors = theme.value as ReadTheme
    Box(
        Modifier.background(colors.progressColor, RoundedCornerShape(20.dp))
            .clickable(onClick = ChapterTask(currentPosition, scope, listState))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // ReadIconItem is called directly with the current composer and a changed mask of 0, so
        // the icon is composed inside this Box.
        ReadIconItem(theme, 0).invoke(currentComposer, 0)
    }
}
