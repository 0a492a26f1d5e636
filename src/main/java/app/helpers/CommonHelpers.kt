/*
 * Static entry points for Java callers: writing bytes to a file, rounding a float, and wrapping a
 * content Uri as a DocumentFile. documentFileOf looks at the Uri's path to tell a tree from a
 * single document and passes that choice to DocumentRef as kind. DocumentRef builds the matching
 * DocumentFile once, when it is constructed, and answers exists and displayName through it.
 */
package app.helpers

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.util.CommonUtils
import java.io.File
import kotlin.math.roundToInt

/** Small helpers AppDataUtils uses; they hand on to CommonUtils / androidx. */
object CommonHelpers {
    @JvmStatic
    fun writeBytes(bytes: ByteArray, file: File) = CommonUtils.writeBytesToFile(bytes, file)

    /**
     * Kotlin's roundToInt rounds halves up (2.5 gives 3, -2.5 gives -2) and throws on NaN.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** A single document Uri (kind 0) or a tree Uri (kind 1). */
    @JvmStatic
    fun documentFileOf(context: Context, uri: Uri): DocumentRef =
        DocumentRef(if (DocumentsContractCompat.isTree(uri)) 1 else 0, context, uri)

    private object DocumentsContractCompat {
        fun isTree(uri: Uri): Boolean {
            val segments = uri.pathSegments
            // A path with fewer than two segments, or one whose first segment is not "tree",
            // counts as a single document.
            return segments.size >= 2 && segments[0] == "tree"
        }
    }

    class DocumentRef(@JvmField val kind: Int, @JvmField val context: Context, @JvmField val uri: Uri) {
        /**
         * May be null if the androidx factory returns null; exists then reports false and
         * displayName reports null.
         */
        private val file: DocumentFile? =
            if (kind == 1) DocumentFile.fromTreeUri(context, uri) else DocumentFile.fromSingleUri(context, uri)

        fun exists(): Boolean = file?.exists() == true

        fun displayName(): String? = file?.name
    }
}
