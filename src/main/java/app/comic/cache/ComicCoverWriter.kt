/*
 * Shrinks a cover bitmap to fit the view, passes it to the view on the main thread, then writes it
 * to ffile as JPEG at quality 80. A null bitmap throws at once.
 */
package app.comic.cache

import android.graphics.Bitmap
import com.qualeren.telvino.five.widgets.comicView.ComicView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils
import java.io.ByteArrayOutputStream
import java.io.File

suspend fun ComicCoverWriter(view: ComicView, bitmap: Bitmap?, ffile: File) {
    var bitmap2: Bitmap = bitmap!!
    val scaleFactor: Float = ComicView.computeScaleFactor(view, bitmap2)
    // Only downscales: a factor of 2 turns 1000x800 into 500x400, while factors at or below 1 keep
    // the original size.
    if (scaleFactor > 1.0f) {
        bitmap2 = Bitmap.createScaledBitmap(
            bitmap2,
            (bitmap2.width / scaleFactor).toInt(),
            (bitmap2.height / scaleFactor).toInt(),
            false
        )
    }
    withContext(Dispatchers.Main, ComicCoverLoadB(view, bitmap2, null) as suspend CoroutineScope.() -> Any?)
    val stream = ByteArrayOutputStream()
    bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    val byteArray = stream.toByteArray()
    stream.close()
    // Save compressed data to file
    CommonUtils.writeBytesToFile(byteArray, File(ffile.path))
}
