/*
 * Shows the pages of a two-page pager. Page 0 lets the user pick an item and stores the pick in
 * the shared ref. Page 1 shows that item. Both pages write rotation from the pager position.
 */
package app.comment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.book.BookApi
import app.pager.PagerState
import com.qualeren.telvino.five.bookrule.TBookReplyCommentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 分页内容：第0页为回复面板，第1页按已选内容（文本或回复列表）展示评论；
 * 页面偏移不大于0时按偏移更新角度
 */
@Composable
fun PageItemContent(

    page: Int,
    book: BookApi,
    webVM: LoadCommentInfo,
    scope: Ref.ObjectRef<Any?>,
    pagerState: PagerState,
    title: CoroutineScope,
    rotation: MutableState<Float>,
) {
    if (page == 0) {
        ReplyPanel(book, webVM) { selected ->
            scope.element = selected
            // The pick is stored before the scroll starts, so page 1 finds it when it composes.
            title.launch { loadSecondPage(pagerState) }
        }
    } else if (page == 1) {
        // Any other value, such as null before a pick, shows nothing.
        when (val wrapper = scope.element) {
            is String -> CommentActions(book, commentState, wrapper)
            is ArrayList<*> -> CommentActionList(book, commentState, wrapper as ArrayList<TBookReplyCommentInfo>)
        }
    }
    (pagerState.currentPage - page + pagerState.currentPageOffset).let {
        if (it <= 0) {
            // Here it is at most 0, and the angle is 90 - 90·|page - 1 - it|. For page 1 while on
            // page 0 at offset 0.5, it is -0.5 and the angle is 45.
            rotation.value = 90f - (90f * abs((page - (1 - -it))))
        }
    }
}
