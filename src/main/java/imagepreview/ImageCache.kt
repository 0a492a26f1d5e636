/*
 * Builds and shows a dialog holding one ImageView for a single image source. The first non-null of
 * bitmap, file and url is used, checked in that order; with none, the method returns and the
 * dialog is never shown. A bitmap is set at once, while Glide loads files and URLs into the view.
 */
package imagepreview

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/**
 * Full-screen preview of one picture of the reader (a bitmap, a saved file or a URL); a tap
 * closes it.
 */
object ImageCache {
    @JvmStatic
    fun show(context: Context, bitmap: Bitmap? = null, file: File? = null, url: String? = null) {
        val dialog = Dialog(context)
        val imageView = ImageView(context)
        // With FIT_CENTER, keeps the image's aspect ratio in the full-screen window.
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        when {
            bitmap != null -> imageView.setImageBitmap(bitmap)
            file != null -> Glide.with(context).load(file).into(imageView)
            url != null -> Glide.with(context).load(url).into(imageView)
            else -> return
        }
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imageView)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }
}
