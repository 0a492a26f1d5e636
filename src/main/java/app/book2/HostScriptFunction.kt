/*
 * One callback class serves several script functions of one book source. Kind picks the function
 * when the callback is built, and invoke dispatches on it with the script's arguments. The cache
 * functions all go through cacheFile, which turns each key into one flat file in the host's
 * folder. localStorage keeps one row per host in the app database. The zip pair carries a ZipFile
 * inside a script object from open to close. Any kind outside 0 to 7 acts as ZipUtilClose.
 */
package app.book2

import app.core.AppContextHolder
import app.http.HttpUtils
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.funjs.android.JSArrayBuffer
import com.qualeren.telvino.funjs.android.JSContext
import com.qualeren.telvino.funjs.android.JSFunctionCallback
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSNumber
import com.qualeren.telvino.funjs.android.JSObject
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import net.lingala.zip4j.ZipFile
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * The script functions that belong to one book source, the host handed to
 * ScriptBridge.installBindings: its cache (kinds 0 to 5: getCacheList, clearCache, hasCache,
 * removeCache, writeCache, readCache), its localStorage (6) and opening and closing zip files
 * (7 ZipUtilOpen, 8 ZipUtilClose).
 *
 * A source's cache is one folder under TelviNo.sourceCacheDir named after the MD5 of the host,
 * holding one file per key. Its localStorage is one JSON text in the localStorage table, in the
 * row of the host.
 */
class HostScriptFunction(private val host: String, private val kind: Int) : JSFunctionCallback {

    override fun invoke(context: JSContext, args: Array<JSValue>): JSValue {
        return when (kind) {
            0 -> {
                // The keys of every cached entry, as an array of strings.
                val array = context.createJSArray()
                // listFiles is null when the folder doesn't exist yet, which leaves the array
                // empty. The .zip subfolder is filtered out, and the index counts only files, so
                // the array has no holes. Keys are decoded from file names, e.g. file a%2Fb gives
                // key a/b.
                cacheDir().listFiles()?.filter { it.isFile }?.forEachIndexed { index, file ->
                    array.setProperty(index, context.createJSString(URLDecoder.decode(file.name, "UTF-8")))
                }
                array
            }

            1 -> {
                // File.delete does not remove a folder that still holds files, so the .zip folder
                // goes only when it is empty.
                cacheDir().listFiles()?.forEach { it.delete() }
                context.createJSUndefined()
            }

            2 -> context.createJSBoolean(cacheFile(args[0]).isFile)

            // Returns File.delete's result, which is false for a key that was never stored.
            3 -> context.createJSBoolean(cacheFile(args[0]).delete())

            4 -> {
                // A string is stored as its UTF-8 bytes, an ArrayBuffer as it is.
                val data = args[1]
                // An ArrayBuffer is written byte for byte; any other value goes through the string
                // cast and is stored as UTF-8.
                val bytes = if (data is JSArrayBuffer) data.toByteArray() else data.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                val file = cacheFile(args[0])
                // mkdirs creates the host folder on the first write, and writeBytes replaces an
                // older value stored under the same key.
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
                context.createJSUndefined()
            }

            5 -> {
                // The stored bytes as an ArrayBuffer (its toString gives the text back), or undefined
                // for a key never written.
                val file = cacheFile(args[0])
                if (file.isFile) context.createJSArrayBuffer(file.readBytes()) else context.createJSUndefined()
            }

            6 -> localStorage(context, args)

            7 -> openZip(context, args)

            else -> {
                // The script passes back the object that ZipUtilOpen returned. Its ZipFile is
                // closed first and its temporary file deleted after.
                val zipFile = args[0].cast(JSObject::class.java).javaObject as ZipFile
                zipFile.close()
                zipFile.file.delete()
                context.createJSUndefined()
            }
        }
    }

    /**
     * The host is hashed with HttpUtils.md5, so one host always maps to the same folder and
     * different hosts to different ones.
     */
    private fun cacheDir(): File = File(TelviNo.sourceCacheDir, HttpUtils.md5(host))

    /**
     * URL-encoding makes any key a single file name, e.g. "a/b c" becomes "a%2Fb+c", so a slash
     * never reaches into a subfolder. getCacheList decodes it back.
     */
    private fun cacheFile(key: JSValue): File =
        File(cacheDir(), URLEncoder.encode(key.cast(JSString::class.java).string, "UTF-8"))

    /**
     * _localStorage(1) returns the stored JSON text, "{}" when nothing is stored yet;
     * _localStorage(0, json) replaces it.
     */
    private fun localStorage(context: JSContext, args: Array<JSValue>): JSValue {
        val database = AppContextHolder.getDatabase(TelviNo.instance, false).writableDatabase
        // Only 1 as the first argument reads; any other number writes args[1].
        return if (args[0].cast(JSNumber::class.java).int == 1) {
            val cursor = database.rawQuery("SELECT data FROM localStorage WHERE host=?", arrayOf(host))
            // use closes the cursor, and only the first row counts. A null or empty stored text is
            // returned as "{}".
            val data = cursor.use { if (it.moveToNext()) it.getString(0) else null }
            context.createJSString(if (data.isNullOrEmpty()) "{}" else data)
        } else {
            val data = args[1].cast(JSString::class.java).string
            // Delete and insert run in one transaction, so a failing insert leaves the old JSON in
            // place. Without setTransactionSuccessful, endTransaction rolls both back.
            database.beginTransaction()
            try {
                database.execSQL("DELETE FROM localStorage WHERE host=?", arrayOf(host))
                database.execSQL("INSERT INTO localStorage (host, data) VALUES (?, ?)", arrayOf(host, data))
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            context.createJSUndefined()
        }
    }

    /**
     * ZipUtilOpen(bytes, key): the bytes go to a temporary file in the source's cache folder, which
     * is opened with the password key when one is given. ZipUtilClose deletes that file again.
     */
    private fun openZip(context: JSContext, args: Array<JSValue>): JSValue {
        val bytes = args[0].cast(JSArrayBuffer::class.java).toByteArray()
        val key = args.getOrNull(1)
        val dir = File(cacheDir(), ".zip")
        dir.mkdirs()
        // createTempFile gives each open a new name, so two zips open at the same time do not
        // overwrite each other.
        val file = File.createTempFile("zip", ".zip", dir)
        file.writeBytes(bytes)
        // A missing, null or undefined key opens the zip without a password, so ZipUtilOpen(buf)
        // and ZipUtilOpen(buf, null) behave the same.
        val zipFile = if (key == null || key is JSNull || key is JSUndefined) {
            ZipFile(file)
        } else {
            ZipFile(file, key.cast(JSString::class.java).string.toCharArray())
        }
        // The ZipFile is wrapped as a script object so that ZipUtilClose can get it back later.
        return context.createJSObject(zipFile)
    }
}
