/*
 * Feeds a comic reader list that mixes chapter status rows (TitleItem) with page images (UrlItem).
 * Status rows show a loading or error state based on the item's count. A page row loads its image
 * from the book's local image file if that file exists. Otherwise it preloads the image with Glide
 * when the page has no label and an http, https or ftp URL, or starts a ComicPageSaver coroutine
 * through a source found by host. loading, hasError and items are second names that read and write
 * canLoadNext, canLoadPrevious and pages.
 */
package app.reader.ui

import app.reader.ui.UrlItem as ComicItem
import app.reader.ui.TitleItem as ComicChapterItem
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comic.cache.ComicCoverCallback
import app.comic.cache.ComicPageSaver
import app.http.BitmapCallbackAdapter
import app.http.HttpUtils
import app.image.AppDataUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.widgets.ZoomRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class ComicChapterAdapter(
    val zoomView: ZoomRecyclerView,
    @JvmField val recyclerView: ZoomRecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var canLoadNext = false
    @JvmField var canLoadPrevious = false
    @JvmField var pages = ArrayList<ListItem>()

    /** The comic view itself (ChapterLoadTask's name for zoomView). */
    @JvmField val view: ZoomRecyclerView = zoomView

    /** A later chapter can be appended (ZoomRecyclerView's name for canLoadNext). */
    var loading: Boolean
        get() = canLoadNext
        set(value) {
            canLoadNext = value
        }

    /** An earlier chapter can be put in front (ZoomRecyclerView's name for canLoadPrevious). */
    var hasError: Boolean
        get() = canLoadPrevious
        set(value) {
            canLoadPrevious = value
        }

    /** The rows (the list's name for pages). */
    var items: ArrayList<ListItem>
        get() = pages
        set(value) {
            pages = value
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any item that is neither type also gets type 1, so onCreateViewHolder gives it the
        // status-row layout.
        return if (item is ComicChapterItem) 1 else if (item is ComicItem) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseSearchHolder
        if (viewHolder is ComicLoadViewHolder) {
            val item = items[position] as ComicChapterItem
            // With count 0 the row shows "title(detail)"; for example, title "Ch 3" and detail
            // "2/5" give "Ch 3(2/5)". With count -1 it shows an error, and any other count leaves
            // the row as it is.
            if (item.count == 0) {
                val loadHolder = viewHolder as ComicLoadViewHolder
                val label = item.title + '(' + item.detail + ')'
                loadHolder.loadView.setLoading(label)
                return
            } else if (item.count == -1) {
                (viewHolder as ComicLoadViewHolder).loadView.setError("本章节加载失败")
                return
            }
            return
        } else if (viewHolder is ComicViewHolder) {
            val item = items[position] as ComicItem
            val comicHolder = viewHolder as ComicViewHolder
            val bookId = zoomView.bookGuid
            val host = zoomView.sourceHost
            val comicView = comicHolder.comicView
            val url = item.url
            val label = item.label

            val imageView = comicView.imageView
            // Holders are recycled, so the old bitmap is cleared and the row is set to loading
            // before the new page is looked up.
            imageView?.setImageBitmap(null)

            val loadView = comicView.loadView
            loadView?.setLoading()

            comicView.imageUrl = url

            // isBlank also covers empty strings, so a blank URL leaves the row in its loading
            // state.
            if (url.isEmpty() || url.isBlank()) {
                return
            }

            comicView.setTag(R.id.cover_url_id, url)

            // Pages already saved for this book are loaded from the local image cache
            val imageName = HttpUtils.md5(url)
            // The file name is the MD5 of the URL under the book's images folder. The same file is
            // handed to ComicCoverCallback and ComicPageSaver, so a page saved once takes this
            // branch on later binds.
            val cacheFile = File(TelviNo.booksDir + bookId + "/images/" + imageName)
            if (cacheFile.exists()) {
                Glide.with(comicView.context).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(cacheFile)
                    .listener(BitmapCallbackAdapter(comicView, 1))
                    .into(imageView!!)
                return
            }

            // This is true only for an empty label. A labelled page goes through a source instead,
            // and an empty label with any other URL scheme loads nothing.
            if (label.isEmpty() && label.isBlank()) {
                val lower = url.lowercase(Locale.ROOT)
                if (lower.startsWith("https://")
                    || lower.startsWith("http://")
                    || lower.startsWith("ftp://")
                ) {
                    val requestBuilder = Glide.with(comicView.context)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .load(url)
                        .listener(ComicCoverCallback(comicView, cacheFile))
                    // Loaded without a view: the listener shows the page and saves it
                    requestBuilder.preload()
                }
            } else {
                val bitmapLoader = comicView.bitmapLoader
                // The loader already on the view is reused only when its author matches the
                // current host; otherwise a source is queried by host.
                if (bitmapLoader == null || bitmapLoader.author != host) {
                    // Quotes are doubled so the host stays inside the SQL string literal
                    val source = AppDataUtils.querySource(
                        comicView.context,
                        "WHERE host='${host.replace("'", "''")}'"
                    )
                    if (source == null) {
                        loadView?.setError("未找到此源")
                        return
                    }
                    comicView.bitmapLoader = source
                }

                val currentLoader = comicView.loader
                // Cancelling the previous job stops a recycled holder from finishing work for the
                // page it showed before.
                currentLoader?.cancel(null)

                // launch already starts the coroutine by default, so the start() call after it has
                // nothing left to do. The job is kept on the view so the next bind can cancel it.
                val job = CoroutineScope(Dispatchers.IO).launch(
                    block = { ComicPageSaver(comicView, label, url, cacheFile) }
                )
                job.start()
                comicView.loader = job
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.e("FRead", "create holder")
        val holder: BaseSearchHolder
        // Type 1 gets ComicLoadViewHolder and any other type gets ComicViewHolder, which matches
        // the two checks in onBindViewHolder.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.comic_chapter, parent, false)
            holder = ComicLoadViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_comic_item, parent, false)
            holder = ComicViewHolder(view)
        }
        return holder
    }
}
