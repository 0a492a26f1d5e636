/*
 * Exposes one native operation per instance to the embedded JavaScript engine, chosen by the
 * constructor's mode: URL and Base64 encoding, logging, timestamp formatting, bitmap
 * decode/create/crop/fill/compress/draw, cookie lookup, storage and deletion, byte decoding and
 * concatenation, and random ID strings. A script call arrives in invoke, which switches on mode,
 * unpacks parameters by position, calls Android or app helpers, and wraps the result back into a
 * JS value through ctx. Bitmaps travel between calls as JSObjects wrapping a Bitmap, so one
 * instance's output becomes another's input. Cookie branches share the CookieStore instance
 * fetched from the application context. transform is a separate per-channel sRGB conversion that
 * only modes 0 and 1 change.
 */
package app.script2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import app.book.ScriptBridge
import app.core.AppContextHolder
import app.config2.CookieStore
import app.js.JsValueUtils
import app.random.RandomStrings
import app.display.AppUtils
import com.qualeren.telvino.funjs.android.JSArray
import com.qualeren.telvino.funjs.android.JSArrayBuffer
import com.qualeren.telvino.funjs.android.JSContext
import com.qualeren.telvino.funjs.android.JSFunctionCallback
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSNumber
import com.qualeren.telvino.funjs.android.JSObject
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import debug.ui.DebugConsoleFragment
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.nio.charset.Charset
import java.sql.Timestamp
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import kotlin.math.withSign

/**
 * mode is fixed at construction and read by both methods: transform acts on 0 and 1, while invoke
 * handles 5 to 28 and sends every other value, including 0 and 1, to its hyphenated ID branch.
 */
class ImageScriptFunction(val mode: Int) :
    JSFunctionCallback {

    /**
     * Piecewise sRGB curve applied to one channel; worked example: mode 1 maps 0.5 to
     * (0.9478672985781991·0.5 + 0.05213270142180095)^2.4 ≈ 0.526^2.4 ≈ 0.214, and mode 0 maps
     * 0.214 back to about 0.5.
     */
    fun transform(channel: Double): Double {
        return when (mode) {
            0 -> {
                // sRGB 线性值转换为编码值
                val absChannel = Math.abs(channel)
                // Values below the threshold use the straight-line segment near zero, so tiny
                // inputs scale linearly instead of going through the steep power curve.
                val outChannel = if (absChannel >= 0.0031308049535603718) {
                    (Math.pow(absChannel, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    absChannel / 0.07739938080495357
                }

                // The curve runs on the magnitude and the sign is put back afterwards, so negative
                // inputs mirror positive ones, e.g. -0.214 gives about -0.5.
                outChannel.withSign(channel)
            }

            1 -> {
                // sRGB 编码值转换为线性值
                val absChannel = Math.abs(channel)
                // The decode threshold is on the encoded scale, matching where the encode branch's
                // linear segment ends.
                val outChannel = if (absChannel >= 0.04045) {
                    Math.pow(0.9478672985781991 * absChannel + 0.05213270142180095, 2.4)
                } else {
                    0.07739938080495357 * absChannel
                }
                outChannel.withSign(channel)
            }

            else -> channel
        }
    }

    override fun invoke(
        ctx: JSContext,
        parameters: Array<JSValue>,
    ): JSValue? {
        // Each branch returns its own JS value; the branch is chosen by the instance's mode and
        // not by anything in the parameters.
        return when (mode) {
            5 -> {
                //中文编码
                //要编码的字符串
                val str = parameters[0].cast(JSString::class.java).string;
                //编码类型
                val encoding = parameters[1].cast(JSString::class.java).string.lowercase()

                // The encoding name is lower-cased first, so "GBK" and "gbk" match alike; any
                // unrecognised name falls back to UTF-8 percent-encoding, and URLEncoder turns a
                // space into "+", so "a b" becomes "a+b".
                val result = if (encoding.equals("gbk") || encoding.equals("gb2312")) {
                    //GBK编码
                    URLEncoder.encode(str, "GBK");
                } else if (encoding.equals("base64")) {
                    //Base64编码
                    Base64.getEncoder().encodeToString(str.toByteArray());
                } else {
                    //UTF8编码
                    URLEncoder.encode(str, "UTF8");
                }

                return ctx.createJSString(result)
            }

            6 -> {
                //日志记录
                //日志内容
                val str = parameters[1].cast(JSString::class.java).string;

                // Each message goes to logcat at error level under the tag "FRead" and also to the
                // debug console logger.
                Log.e("FRead", str);

                val debugConsoleFragment = DebugConsoleFragment.logger;
                debugConsoleFragment.logMessage(str);
                // The newline is sent as its own message after the text.
                debugConsoleFragment.logMessage("\n");

                return ctx.createJSUndefined()
            }

            7 -> {
                // Fallback text returned by the default-format path when the timestamp length is
                // neither 10 nor 13.
                val tp = "unsupported time format"
                var ts: String


                val jsonValue = parameters[0]
                // The first argument yields ts: null or undefined gives the current time in
                // milliseconds as a decimal string.
                if (jsonValue is JSNull || jsonValue is JSUndefined) {
                    ts = Timestamp(System.currentTimeMillis()).time.toString()
                } else if (jsonValue is JSString) {
                    val mode = jsonValue.cast(JSString::class.java).string

                    // "time_13" gives the millisecond count; "time_10" divides it by 1000 with
                    // integer truncation, which drops the last three digits.
                    if (mode == "time_13") {
                        ts = Timestamp(System.currentTimeMillis()).time.toString()
                    } else if (mode == "time_10") {
                        ts = (Timestamp(System.currentTimeMillis()).time / 1000).toString()
                    } else {
                        // Any other non-empty string is taken as the timestamp text unchanged; an
                        // empty string falls back to the current milliseconds.
                        val tsStr = parameters[0].cast(JSString::class.java).string
                        if (tsStr.isNotEmpty()) {
                            ts = parameters[0].cast(JSString::class.java).string
                        } else {
                            ts = Timestamp(System.currentTimeMillis()).time.toString()
                        }
                    }
                } else {
                    // A JSNumber is read as a long; any other value type, such as an object or
                    // boolean, uses the current milliseconds.
                    val tsInt = if(jsonValue is JSNumber){jsonValue.cast(JSNumber::class.java).long }else{Timestamp(System.currentTimeMillis()).time}
                    ts = tsInt.toString()
                }

                // A zero timestamp, from the number 0 or the string "0", is answered with a
                // message instead of a date.
                if (ts == "0") {
                    return ctx.createJSString("unsupported timestamp")
                }

                val formatValue = parameters[1]
                // Without a format argument the resolved timestamp string itself is returned, so
                // the call can serve as a plain clock read.
                if (formatValue is JSNull || formatValue is JSUndefined) {
                    return ctx.createJSString(ts)
                } else if (formatValue is JSString) {
                    val jsVal = parameters[1]
                    val mode = ScriptBridge.asStringValue(jsVal)
                    // The second argument is used as the SimpleDateFormat pattern; Locale.CHINESE
                    // affects locale-dependent fields such as month and weekday names.
                    val dateFormat: Format = SimpleDateFormat(mode, Locale.CHINESE)
                    var lt: Any = "unsupported timestamp"
                    val ltStr = ts;
                    // Digit count picks the unit: 10 digits are seconds, so "1234567890" becomes
                    // 1234567890000 ms; 13 digits are already milliseconds; any other length keeps
                    // lt as the message string, which is returned as is.
                    if (ltStr.length == 10) {
                        lt = ltStr.toLong() * 1000
                    } else if (ltStr.length == 13) {
                        lt = ltStr.toLong()
                    }

                    return ctx.createJSString(if (lt is String) lt else dateFormat.format(lt))
                } else {
                    // A format argument that is neither null, undefined nor a string selects this
                    // fixed pattern.
                    val dateFormat: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                    var result = tp
                    val ltStr = ts;

                    try {
                        // For a length other than 10 or 13 the message string itself is passed to
                        // format, which rejects it, so the catch leaves result at tp.
                        result = dateFormat.format(
                            if (ltStr.length == 10) {
                                ltStr.toLong() * 1000
                            } else if (ltStr.length == 13) {
                                ltStr.toLong()
                            } else {
                                tp
                            }
                        )
                    } catch (e: Exception) {
                        // 格式化失败时返回默认提示
                    }
                    return ctx.createJSString(result)
                }
            }

            8 -> {
                // Decodes an encoded image from an ArrayBuffer, with an optional byte offset and
                // length into that buffer.
                val arrayBytes = parameters[0].cast(JSArrayBuffer::class.java).toByteArray()
                val imageBytes = if (parameters.isEmpty()) ByteArray(0) else arrayBytes
                val offset = if (parameters.size < 2) 0 else parameters[1].cast(JSNumber::class.java).int
                // Offset defaults to 0 and length to the whole buffer; a length of 0 is also
                // widened to the whole buffer in the decode call below.
                val length = if (parameters.size < 3) imageBytes.size else parameters[2].cast(JSNumber::class.java).int

                val inputOptions = BitmapFactory.Options().apply {
                    // A mutable bitmap is requested so the Canvas-based fill and draw modes can
                    // paint on the decoded image.
                    this.inMutable = true
                }
                val bitmap = BitmapFactory.decodeByteArray(
                    imageBytes,
                    offset,
                    length.let { if (it == 0) imageBytes.size else it },
                    inputOptions
                )

                // decodeByteArray returns null for data it cannot decode, and that null is
                // returned to the engine instead of a wrapped bitmap.
                return bitmap?.let { ctx.createJSObject(it) }
            }

            9 -> {
                val widthArg = parameters[0].cast(JSNumber::class.java).int
                val width = if (parameters.isEmpty()) 0 else widthArg
                val heightArg = parameters[1].cast(JSNumber::class.java).int
                val height = if (parameters.size < 2) 0 else heightArg
                // A third argument of 1 selects RGB_565, which has no alpha channel and uses 2
                // bytes per pixel; any other value gives ARGB_8888 with 4 bytes per pixel.
                val mode = if (parameters.size < 3) 0 else parameters[2].cast(JSNumber::class.java).int

                val config = if (mode == 1) {
                    Bitmap.Config.RGB_565
                } else {
                    Bitmap.Config.ARGB_8888
                }

                // A newly created bitmap of this kind is mutable and starts out with all pixels
                // zero.
                val bitmap = Bitmap.createBitmap(width, height, config)

                return bitmap?.let { ctx.createJSObject(it) }
            }

            10 -> {
                val javaBitmap = (parameters[0] as JSObject).javaObject as Bitmap
                val bitmap = if (parameters.isEmpty()) null else javaBitmap

                if (bitmap == null) {
                    return ctx.createJSUndefined()
                }

                // createBitmap(Bitmap) yields an immutable bitmap, which the Canvas-based fill,
                // draw and text modes cannot paint on.
                val result = Bitmap.createBitmap(bitmap)

                result?.let { ctx.createJSObject(it) }
            }

            11 -> {
                // Crop arguments are x, y, width and height, each defaulting to 0; the rectangle
                // must lie inside the source, e.g. a 100×50 source with x=10, y=0, w=20, h=50
                // gives a 20×50 result.
                val bitmap = if (parameters.isEmpty()) null else (parameters[0] as JSObject).javaObject as Bitmap

                val x = if (parameters.size < 2) 0 else JsValueUtils.asNumber(parameters[1]).toInt()
                val y = if (parameters.size < 3) 0 else JsValueUtils.asNumber(parameters[2]).toInt()
                val w = if (parameters.size < 4) 0 else JsValueUtils.asNumber(parameters[3]).toInt()
                val h = if (parameters.size < 5) 0 else JsValueUtils.asNumber(parameters[4]).toInt()

                if (bitmap == null) {
                    throw Exception("copyRect 提供的位图对象不得为null")
                }

                // createBitmap throws for a width or height of 0 or less, so w and h must be
                // passed for a successful crop.
                val subBitmap = Bitmap.createBitmap(bitmap, x, y, w, h)
                return subBitmap?.let { ctx.createJSObject(it) }
            }

            12 -> {
                val javaBitmap = (parameters[0] as JSObject).javaObject as Bitmap
                val bitmap = if (parameters.isEmpty()) null else javaBitmap
                // Width in pixels, or -1 when no bitmap is resolved.
                return ctx.createJSNumber(bitmap?.width ?: -1)
            }

            13 -> {
                val javaBitmap = (parameters[0] as JSObject).javaObject as Bitmap
                val bitmap = if (parameters.isEmpty()) null else javaBitmap
                // Height in pixels, or -1 when no bitmap is resolved.
                return ctx.createJSNumber(bitmap?.height ?: -1)
            }

            14 -> {
                val javaBitmap = (parameters[0] as JSObject).javaObject as Bitmap
                val bitmap = if (parameters.isEmpty()) null else javaBitmap
                // The colour is read as a long and truncated to Int, so an ARGB value above the
                // Int range works: 0xFFFF0000 (4294901760) becomes -65536, which is opaque red.
                val color = if (parameters.size >= 2) parameters[1].cast(JSNumber::class.java).long else 0L

                bitmap?.let {
                    val canvas = Canvas(it)
                    // drawColor covers the whole bitmap with the colour; the target must be
                    // mutable for the Canvas to be created.
                    canvas.drawColor(color.toInt())
                }

                return ctx.createJSUndefined()
            }

            15 -> {
                val javaBitmap = (parameters[0] as JSObject).javaObject as Bitmap
                val bitmap = if (parameters.isEmpty()) null else javaBitmap
                // Format 0 selects PNG and any other number JPEG; quality is clamped, so 150
                // becomes 100 and -5 becomes 0, and PNG compression, being lossless, ignores it.
                val formatArg = parameters[1].cast(JSNumber::class.java).int
                val format = if (parameters.size < 2) 0 else formatArg
                // 压缩质量限制在 0..100
                val quality = if (parameters.size < 3) 0 else Math.max(Math.min(parameters[2].cast(JSNumber::class.java).int, 100), 0)

                if(bitmap == null)  {
                    return ctx.createJSUndefined()
                }

                var compressBitmapFormat = Bitmap.CompressFormat.PNG;
                if(format != 0) {
                    compressBitmapFormat = Bitmap.CompressFormat.JPEG;
                }

                // A recycled bitmap is not compressed; an empty buffer is returned instead.
                val byteArray = if (!bitmap.isRecycled()) {
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(compressBitmapFormat, quality, stream)
                    val byteArray = stream.toByteArray()
                    stream.close()
                    byteArray
                } else {
                    byteArrayOf()
                }

                // The encoded bytes come back as an ArrayBuffer, which mode 8 can decode again.
                val der = ctx.createJSArrayBuffer(byteArray)
                return der
            }

            16 -> {
                // First argument is the destination bitmap and second the source drawn onto it.
                val javaDst = (parameters[0] as JSObject).javaObject as Bitmap
                val dst = if (parameters.isEmpty()) null else javaDst
                val javaSrc = (parameters[1] as JSObject).javaObject as Bitmap
                val src = if (parameters.size < 2) null else javaSrc

                if (dst == null || src == null) {
                    throw Exception("draw 提供的位图对象不得为null")
                }

                val x = if (parameters.size < 3) 0 else parameters[2].cast(JSNumber::class.java).int
                val y = if (parameters.size < 4) 0 else parameters[3].cast(JSNumber::class.java).int

                val canvas = Canvas(dst)
                // The source's top-left corner lands at (x, y) in destination pixels with default
                // paint, and any part outside the destination is clipped.
                canvas.drawBitmap(src, x.toFloat(), y.toFloat(), null)

                return ctx.createJSUndefined()
            }

            17 -> {
                val javaDst = (parameters[0] as JSObject).javaObject as Bitmap
                val dst = if (parameters.isEmpty()) null else javaDst
                val strArg = parameters[1].cast(JSString::class.java).string
                val str = if (parameters.size < 2) null else strArg
                // Arguments are bitmap, text, x, y, text size (default 16) and colour (default
                // red).
                val xArg = JsValueUtils.asNumber(parameters[2]).toInt()
                val x = if (parameters.size < 3) 0 else xArg
                val yArg = JsValueUtils.asNumber(parameters[3]).toInt()
                val y = if (parameters.size < 4) 0 else yArg
                val sizeArg = JsValueUtils.asNumber(parameters[4]).toInt()
                val size = if (parameters.size < 5) 16 else sizeArg

                val color = if (parameters.size < 6) Color.RED.toLong() else parameters[5].cast(JSNumber::class.java).long
                // The size is passed through AppUtils.spToPx with the application context before
                // it becomes the paint's text size.
                val realSize = AppUtils.spToPx(AppContextHolder.getContext(), size.toFloat());

                if (dst == null) {
                    throw Exception("draw 提供的位图对象不得为null")
                } else if (str.isNullOrBlank()) {
                    return ctx.createJSUndefined()
                }

                val canvas = Canvas(dst)
                val paint = Paint()
                paint.textSize = realSize.toFloat()
                // The colour long is truncated to Int in the same way as in the fill mode.
                paint.color = color.toInt()

                // y is the text baseline for drawText, so y = 0 places most glyphs above the top
                // edge of the bitmap.
                canvas.drawText(str, x.toFloat(), y.toFloat(), paint)

                return ctx.createJSUndefined()
            }

            18 -> {
                // Looks up a cookie by name across the given hosts and returns its value.
                val domains = parameters[0].cast(JSArray::class.java)
                val p1 = parameters[1].cast(JSString::class.java).string

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                // Each array element is converted to a string, giving the host list that the
                // cookie store queries.
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());

                val v_result = cookieMgr.getCookiesByNameAndHosts(p1, v_list);
                // Returns from invoke on the first match, so only the first cookie's value is
                // returned; an empty result gives an empty string.
                v_result.forEach continuing@{ v_res ->
                    return ctx.createJSString(v_res.value)
                }

                return ctx.createJSString("")
            }

            19 -> {
                val domains = parameters[0].cast(JSArray::class.java)

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());
                // Deletes every cookie whose host_key ends with one of the hosts; for ["a.com",
                // "b.com"] the clause is " WHERE host_key LIKE ? OR host_key LIKE ?".
                if (cookieMgr.helper != null && v_list.isNotEmpty()) {
                    // 按域名后缀匹配，删除这些域名下的全部cookie
                    val where = v_list.joinToString(" OR ", " WHERE ") { "host_key LIKE ?" }
                    val readableDatabase = cookieMgr.helper!!.readableDatabase!!
                    // Each host is bound as "%host", a suffix match, so "a.com" matches ".a.com"
                    // and "x.a.com" but also any host_key that merely ends in those characters.
                    readableDatabase.execSQL("DELETE FROM cookies $where", v_list.map { "%$it" }.toTypedArray())
                }

                return ctx.createJSUndefined()
            }

            20 -> {
                val domains = parameters[0].cast(JSArray::class.java)
                val p1 = parameters[1].cast(JSString::class.java).string
                val p2 = parameters[2].cast(JSString::class.java).string

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());
                // Passes name p1 and value p2 to the cookie store together with the host list.
                cookieMgr.putCookie(p1, p2, v_list);

                return ctx.createJSUndefined()
            }

            21 -> {
                val domains = parameters[0].cast(JSArray::class.java)
                val cookie_key = parameters[1].cast(JSString::class.java).string

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());
                // Deletes only cookies with this name under the hosts; nothing happens when the
                // name is empty.
                if (cookieMgr.helper != null && cookie_key.isNotEmpty()) {
                    // 按域名后缀匹配，并只删除指定名称的cookie
                    val builder = StringBuilder()
                    val bindArgs = ArrayList<String>()
                    for (host in v_list) {
                        // For two hosts the builder holds " WHERE (host_key LIKE ?  OR host_key
                        // LIKE ? "; the statement supplies the closing parenthesis and "AND
                        // name=?".
                        builder.append(if (builder.isEmpty()) " WHERE (host_key LIKE ? " else " OR host_key LIKE ? ")
                        bindArgs.add("%$host")
                    }
                    // The name is appended last so the bind order matches the placeholders: host
                    // patterns first, then the name.
                    bindArgs.add(cookie_key)
                    val readableDatabase = cookieMgr.helper!!.readableDatabase!!
                    readableDatabase.execSQL("DELETE FROM cookies $builder) AND name=?", bindArgs.toTypedArray())
                }

                return ctx.createJSUndefined()
            }

            22 -> {
                val domains = parameters[0].cast(JSArray::class.java)
                val cookie_key = parameters[1].cast(JSString::class.java).string

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());

                var isExitCookie = false;
                // Reports whether at least one cookie with this name exists under the hosts; an
                // empty host list or name gives false without querying.
                if (v_list.isNotEmpty() && cookie_key.isNotEmpty()) {
                    val deletedCount =
                        cookieMgr.getCookiesByNameAndHosts(cookie_key, v_list).isNotEmpty()
                    if (deletedCount) {
                        isExitCookie = true;
                    }
                }

                return ctx.createJSBoolean(isExitCookie)
            }

            23 -> {
                val domains = parameters[0].cast(JSArray::class.java)

                val v_cookies = ctx.createJSArray()

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());
                // Builds a JSON-style array of objects with host, key and value by string
                // concatenation; no matching cookies give "[]".
                val v_result = cookieMgr.getCookiesForHosts(v_list);

                var cookieStack = ""
                cookieStack += "["
                v_result.forEachIndexed { index, item ->
                    // 定义带缩进的多行字符串
                    val rawString = """
                        {
                            "host": "${item.host}",
                            "key": "${item.name}",
                            "value": "${item.value}"
                        }
                    """.trimIndent()
                    cookieStack += rawString
                    // A comma follows every object except the last.
                    if (index != v_result.size - 1) {
                        cookieStack += ","
                    }
                }
                cookieStack += "]"

                return ctx.createJSString(cookieStack);
            }

            24 -> {
                val domains = parameters[0].cast(JSArray::class.java)

                val v_cookies = ctx.createJSArray()

                val v_list = mutableListOf<String>();
                val v_num = domains.length.toInt()
                for (i in 0 until v_num) {
                    val v_item = ScriptBridge.asStringValue(domains.getProperty(i))
                    v_list.add(v_item);
                }

                //获得cookie存储管理
                val cookieMgr = CookieStore.getInstance(AppContextHolder.getContext());
                val v_result = cookieMgr.getCookiesForHosts(v_list);

                var cookieStack = "[";
                // Same listing as the previous mode, but each object carries only host and key,
                // without the value.
                v_result.forEachIndexed { index, item ->
                    val rawString = """
        {
            "host": "${item.host}",
            "key": "${item.name}"
        }
    """.trimIndent()
                    cookieStack += rawString
                    if (index != v_result.size - 1) {
                        cookieStack += ","
                    }
                }
                cookieStack += "]"

                return ctx.createJSString(cookieStack);
            }

            25 -> {
                val content = parameters[0].cast(JSArrayBuffer::class.java).toByteArray()
                val charsetStr = parameters[1].cast(JSString::class.java).string

                // Charset names are lower-cased; "utf-8" and "utf8" map to UTF-8, and any
                // unrecognised name, e.g. "latin1", also decodes as UTF-8.
                val charset = when (charsetStr.lowercase()) {
                    "gb2312" -> "gb2312"
                    "gbk" -> "gbk"
                    "utf-8", "utf8" -> "utf8"
                    else -> "utf8"  // 默认使用UTF-8编码
                }

                return ctx.createJSString(String(content, Charset.forName(charset)))
            }

            26 -> {
                // 将JSArrayBuffer转换为byte数组
                val byteArray = parameters[0].cast(JSArrayBuffer::class.java).toByteArray()
                // 将byte数组转换为字符串
                val base64String = String(byteArray, Charsets.UTF_8)
                    .replace("\r", "")
                    .replace("\n", "")
                // Base64解码
                return ctx.createJSArrayBuffer(Base64.getDecoder().decode(base64String))
            }

            27 -> {
                val a1: ByteArray
                val a2: ByteArray
                // 允许输入字符串或者ArrayBuffer
                a1 = if (parameters[0] is JSString) {
                    parameters[0].cast(JSString::class.java).string.toByteArray()
                } else if (parameters[0] is JSArrayBuffer) {
                    // 获取ArrayBuffer中的字节数组
                    parameters[0].cast(JSArrayBuffer::class.java).toByteArray()
                } else {
                    throw Exception("不支持的数据类型")
                }
                a2 = if (parameters[1] is JSString) {
                    parameters[1].cast(JSString::class.java).string.toByteArray()
                } else if (parameters[1] is JSArrayBuffer) {
                    // 获取ArrayBuffer中的字节数组
                    parameters[1].cast(JSArrayBuffer::class.java).toByteArray()
                } else {
                    throw Exception("不支持的数据类型")
                }

                // 创建一个新数组用于存储连接后的结果
                val combined = ByteArray(a1.size + a2.size)

                // 将a1和a2的元素复制到combined数组中
                System.arraycopy(a1, 0, combined, 0, a1.size)
                System.arraycopy(a2, 0, combined, a1.size, a2.size)

                // 将结果作为JSArrayBuffer对象返回
                return ctx.createJSArrayBuffer(combined)
            }

            28 -> {
                val num = parameters[0]
                // The length argument must be a number; any other type throws.
                if (num !is JSNumber) {
                    throw Exception("GetDeviceID 错误的ID长度参数")
                }

                var n = num.cast(JSNumber::class.java).int
                // The length is clamped: 0 or less becomes 16, 32 or more becomes 32, and 20 stays
                // 20.
                if (n <= 0) {
                    n = 16
                }

                // 设备id
                if (n >= 32) {
                    n = 32
                }

                val uuid = RandomStrings.generate(n)
                return ctx.createJSString(uuid)
            }

            else -> {
                    // 生成带连字符的随机ID
                    var uuidStr = RandomStrings.generate(32);
                    // The string is reversed, then copied char by char into a buffer, which leaves
                    // the same reversed string.
                    uuidStr = StringBuilder(uuidStr).reverse().toString();
                    var deviceIdStr = StringBuffer();
                    for (chr in uuidStr) {
                        deviceIdStr.append(chr);
                    }
                    uuidStr = deviceIdStr.toString();

                    deviceIdStr = StringBuffer();
                    for (chr in uuidStr) {
                        // Before each character, a hyphen is added when the buffer length reaches
                        // 8, 13, 18 or 23, so a 32-character input becomes 36 characters grouped
                        // 8-4-4-4-12.
                        if (deviceIdStr.length == 23){
                            deviceIdStr.append("-");
                        }
                        if (deviceIdStr.length == 18){
                            deviceIdStr.append("-");
                        }
                        if (deviceIdStr.length == 13){
                            deviceIdStr.append("-");
                        }
                        if (deviceIdStr.length == 8){
                            deviceIdStr.append("-");
                        }

                        deviceIdStr.append(chr);
                    }

                    return ctx.createJSString(deviceIdStr.toString())
                }
        }
    }
}
