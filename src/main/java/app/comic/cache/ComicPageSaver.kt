/*
 * Loads raw page bytes through the view's bitmapLoader, decodes them and downscales them the same
 * way as the cover writer, passes the bitmap to the view on the main thread, then writes it to
 * file as lossless PNG. A loader exception, empty bytes or undecodable data return early without
 * writing.
 */
package app.comic.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.qualeren.telvino.five.widgets.comicView.ComicView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils
import java.io.ByteArrayOutputStream
import java.io.File

suspend fun ComicPageSaver(view: ComicView, url: String, params: String, file: File) {
    val bytes = try {
        view.bitmapLoader!!.invokeRaw(url, params)
    } catch (e: Exception) {
        null
    }
    if (bytes == null || bytes.isEmpty()) {
        return
    }
    var bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
    val scaleFactor: Float = ComicView.computeScaleFactor(view, bitmap)
    if (scaleFactor > 1.0f) {
        bitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / scaleFactor).toInt(),
            (bitmap.height / scaleFactor).toInt(),
            false
        )
    }
    withContext(Dispatchers.Main, ComicCoverLoadA(view, bitmap, null) as suspend CoroutineScope.() -> Any?)
    // A recycled bitmap can't be compressed, so an empty array is written in that case.
    val bArr: ByteArray = if (bitmap.isRecycled) {
        ByteArray(0)
    } else {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        stream.close()
        byteArray
    }
    // Save compressed data to file
    CommonUtils.writeBytesToFile(bArr, file)
}
