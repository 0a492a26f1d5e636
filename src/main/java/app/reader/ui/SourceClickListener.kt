/*
 * Routes clicks in SourceSearchView. The stop and cancel buttons report their view id through
 * viewClickCallback. A result row looks up its TSearchInfo, logs the author and latest chapter,
 * and passes the latest chapter and title to itemClickCallback.
 */
package app.reader.ui

import android.util.Log
import android.view.View
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TSearchInfo

class SourceClickListener(
    val page: SourceSearchView,
    val action: Int
) : View.OnClickListener {

    // 0 and 1 report the stop and cancel buttons; otherwise the view tag holds the result index
    override fun onClick(v: View) {
        when (action) {
            0 -> page.viewClickCallback?.invoke(R.id.stop)
            1 -> page.viewClickCallback?.invoke(R.id.cancel)
            else -> {
                val index = v.tag as Int
                val info = page.results[index] as TSearchInfo
                Log.e("FRead", "选择书源: ${info.author}   ${info.latestChapter}")
                // Both callbacks are nullable, and an unset one makes the click do nothing.
                page.itemClickCallback?.invoke(info.latestChapter, info.title)
            }
        }
    }
}
