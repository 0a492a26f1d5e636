/*
 * Acts as a numbered callback: the opcode given to the constructor picks which behavior each
 * interface method runs. The main entry, invoke, backs script-callable helpers: random IDs and
 * bytes, Chinese script conversion, URL, Base64 and hex encoding, the md5Bytes helper, charset
 * re-decoding, HTTP GET and POST through HttpUtils, accessors on the aliased result type,
 * multipart parts, and Jsoup-based HTML selection and cleanup. The other overrides either pass the
 * call to a library factory chosen by the opcode or delegate to a library default. The opcode is
 * the only state and is fixed at construction, so an instance always takes the same branch in each
 * method, and one number means different things in different methods.
 */
package com.google.android.exoplayer2.source.ads

import android.os.Bundle
import android.text.Editable
import android.util.Log
import app.adapter.ActionDispatcher
import app.book.HeaderPair
import app.book.ScriptBridge
import app.book.SourceErrorCode
import app.book2.BiConsumerAdapter
import app.book2.BookData as Http2Result
import app.book2.StringPairAction
import f8.ConvertType
import app.convert.ChineseConverter
import app.http.HttpUtils
import app.http.TourPair
import app.util.CommonUtils
import org.jsoup.Jsoup
import org.jsoup.select.NodeTraversor
import com.qualeren.telvino.funjs.android.JSArray
import com.qualeren.telvino.funjs.android.JSArrayBuffer
import com.qualeren.telvino.funjs.android.JSContext
import com.qualeren.telvino.funjs.android.JSDataException
import com.qualeren.telvino.funjs.android.JSFunctionCallback
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSNumber
import com.qualeren.telvino.funjs.android.JSObject
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.DebugViewProvider
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import json.JsonObject2
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.eclipse.tm4e.core.internal.parser.PListPath
import org.eclipse.tm4e.core.internal.parser.PropertySettable
import org.eclipse.tm4e.core.internal.theme.ThemeRaw
import org.jsoup.select.Elements
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Base64
import java.util.Locale
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance implements many single-method interfaces, and every method reads the same opcode,
 * so callers must build a separate instance per needed behavior.
 */
class a_2(@JvmField val opcode: Int) : JSFunctionCallback, PropertySettable.Factory<PListPath>, ChunkExtractor.Factory,
    ShapeAppearanceModel.CornerSizeUnaryOperator, DebugViewProvider, Bundleable.Creator<Bundleable>, TextInputLayout.LengthCounter,
    CacheKeyFactory {
    /**
     * Arguments are read by position with no count check, so a call with too few arguments fails
     * on the array index; a cast to the wrong JS type fails in cast before any work is done.
     */
    override fun invoke(context: JSContext, arguments: Array<JSValue>): JSValue {
        // Status codes from HttpUtils are compared against this to tell success apart from an
        // error code in the GET and POST branches.
        val defaultResultMessage = SourceErrorCode.SUCCESS
        // Shared fallback for the HTML text and attribute branches: when nothing matches they
        // return this empty string.
        var result = ""
        when (this.opcode) {
            0 -> {
                return context.createJSString(UUID.randomUUID().toString())
            }
            1 -> {
                // The length comes from a JS number; a negative value makes the ByteArray
                // constructor throw.
                val len = arguments[0].cast(JSNumber::class.java).int
                val random = SecureRandom()
                // nextInt(127) yields 0 through 126, and rem(128) leaves that unchanged, so every
                // byte lies in 0..126 and none is negative.
                return context.createJSArrayBuffer(ByteArray(len) { random.nextInt(127).rem(128).toByte() })
            }
            2 -> {
                // Converts the string form of the first argument from traditional to simplified
                // characters; opcode 3 below does the reverse direction.
                return context.createJSString(ChineseConverter.getInstance().forType(ConvertType.TRADITIONAL_TO_SIMPLE).convert(ScriptBridge.asStringValue(arguments[0])))
            }
            3 -> {
                return context.createJSString(ChineseConverter.getInstance().forType(ConvertType.SIMPLE_TO_TRADITIONAL).convert(ScriptBridge.asStringValue(arguments[0])))
            }
            4 -> {
                val text = ScriptBridge.asStringValue(arguments[0])
                // The encoding name is lowercased only for the comparison; "utf8" and "utf-8"
                // become "UTF-8", and any other name is passed through in its original case.
                val encoding = ScriptBridge.asStringValue(arguments[1]).lowercase(Locale.ROOT)
                // URLEncoder throws UnsupportedEncodingException for a charset name it does not
                // know, and that exception leaves invoke.
                return context.createJSString(URLEncoder.encode(text, if (encoding == "utf8" || encoding == "utf-8")
                    "UTF-8"
                else
                    ScriptBridge.asStringValue(arguments[1])))
            }
            5 -> {
                // Encodes the raw bytes of an ArrayBuffer; string input is handled by opcode 8
                // instead.
                return context.createJSString(Base64.getEncoder().encodeToString(arguments[0].cast(JSArrayBuffer::class.java).toByteArray()))
            }
            6 -> {
                val text = ScriptBridge.asStringValue(arguments[0])
                val encoding = ScriptBridge.asStringValue(arguments[1]).lowercase(Locale.ROOT)
                // Mirror of opcode 4: the same encoding normalization, but decoding percent
                // escapes back to text.
                return context.createJSString(URLDecoder.decode(text, if (encoding == "utf8" || encoding == "utf-8")
                    "UTF-8"
                else
                    ScriptBridge.asStringValue(arguments[1])))
            }
            7 -> {
                // Hashes the raw bytes of an ArrayBuffer; opcode 11 does the same for a string
                // after converting it with a chosen charset.
                return context.createJSString(HttpUtils.md5Bytes(arguments[0].cast(JSArrayBuffer::class.java).toByteArray()))
            }
            8 -> {
                val str = arguments[0].cast(JSString::class.java).getString()
                // Only gb2312 and gbk are kept; any other name, including an empty one, falls back
                // to utf8, which Charset.forName accepts as an alias.
                val coding = when (arguments[1].cast(JSString::class.java).getString().lowercase()) {
                    "gb2312" -> "gb2312"
                    "gbk" -> "gbk"
                    else -> "utf8"
                }
                // For example "ab" with "utf8" becomes bytes 0x61 0x62 and then the Base64 text
                // "YWI=".
                return context.createJSString(Base64.getEncoder().encodeToString(str.toByteArray(Charset.forName(coding))))
            }
            9 -> {
                val base64 = arguments[0].cast(JSString::class.java).getString()
                // The chosen coding is not used below: decoding only strips line breaks and
                // returns the decoded bytes, so turning them into text is left to the script.
                val coding = when (arguments[1].cast(JSString::class.java).getString().lowercase()) {
                    "gb2312" -> "gb2312"
                    "gbk" -> "gbk"
                    "utf8" -> "utf-8"
                    else -> "utf-8"
                }
                // CR and LF are removed first because the basic Base64 decoder rejects them; any
                // other illegal character still makes decode throw.
                return context.createJSArrayBuffer(Base64.getDecoder().decode(base64.replace("\n", "").replace("\r", "")))
            }
            10 -> {
                val str = arguments[0].cast(JSString::class.java).getString()
                val coding = when (arguments[1].cast(JSString::class.java).getString().lowercase()) {
                    "gb2312" -> "gb2312"
                    "gbk" -> "gbk"
                    else -> "utf8"
                }
                // Returns the encoded bytes themselves, with the same charset fallback as opcode
                // 8.
                return context.createJSArrayBuffer(str.toByteArray(Charset.forName(coding)))
            }
            11 -> {
                val str = arguments[0].cast(JSString::class.java).getString()
                val coding = when (arguments[1].cast(JSString::class.java).getString().lowercase()) {
                    "gb2312" -> "gb2312"
                    "gbk" -> "gbk"
                    else -> "utf8"
                }
                // The string is encoded with the chosen charset before hashing, so the same text
                // can give different digests under gbk and utf8.
                return context.createJSString(HttpUtils.md5Bytes(str.toByteArray(Charset.forName(coding))))
            }
            12 -> {
                var dataStr = arguments[0].cast(JSString::class.java).getString()
                val dataCode = arguments[1].cast(JSString::class.java).getString()
                val dstCode = arguments[2].cast(JSString::class.java).getString()
                // Work is skipped when any argument is empty or when the two names are exactly
                // equal; the comparison is case-sensitive, so "GBK" and "gbk" still go through,
                // but both map to gbk and the round trip leaves the text unchanged.
                if (dataStr.isNotEmpty() && dataCode.isNotEmpty() && dstCode.isNotEmpty() && dstCode != dataCode) {
                    val dataCoding = when (dataCode.lowercase()) {
                        "gb2312" -> "gb2312"
                        "gbk" -> "gbk"
                        else -> "utf8"
                    }
                    val dstCoding = when (dstCode.lowercase()) {
                        "gb2312" -> "gb2312"
                        "gbk" -> "gbk"
                        else -> "utf8"
                    }
                    // Encodes the text with the source charset, then reads those bytes as the
                    // target charset; for example text encoded as gbk and then read as utf8 gives
                    // mojibake or replacement characters, which is the intended reinterpretation.
                    dataStr = String(dataStr.toByteArray(Charset.forName(dataCoding)), Charset.forName(dstCoding))
                }
                return context.createJSString(dataStr)
            }
            13 -> {
                val value = arguments[0]
                // A string is hexed from its UTF-8 bytes; anything else must be an ArrayBuffer or
                // the cast fails.
                val bytes: ByteArray = if (value is JSString) {
                    value.cast(JSString::class.java).getString().toByteArray(Charsets.UTF_8)
                } else {
                    value.cast(JSArrayBuffer::class.java).toByteArray()
                }
                val split = arguments[1].cast(JSString::class.java).getString()
                val resultBuffer = StringBuffer()
                // The separator goes before every byte except the first, so bytes 0x0A 0xFF with
                // ":" give "0A:FF".
                bytes.indices.forEach { i ->
                    if (resultBuffer.isNotEmpty()) {
                        resultBuffer.append(split)
                    }
                    // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                    // gives "FF" and not a sign-extended "FFFFFFFF".
                    var hexStr = Integer.toHexString(bytes[i].toInt() and 0xFF).uppercase()
                    // Single-digit values are padded, so 0x0A becomes "0A" and every byte takes
                    // exactly two characters.
                    if (hexStr.length < 2) {
                        hexStr = "0$hexStr"
                    }
                    resultBuffer.append(hexStr)
                }
                return context.createJSString(resultBuffer.toString())
            }
            14 -> {
                val url = arguments[0].cast(JSString::class.java).getString()
                // Headers arrive as a JSON object string; null, undefined or any other type means
                // no headers.
                val headerStr = when (arguments[1]) {
                    is JSString -> arguments[1].cast(JSString::class.java).getString()
                    is JSNull, is JSUndefined -> ""
                    else -> ""
                }
                // "bytes" (any case) asks for an ArrayBuffer result; any other value asks for
                // text.
                val resultStr = arguments[2].cast(JSString::class.java).getString()
                val cookies: ArrayList<String>?
                when (arguments[3]) {
                    is JSNull, is JSUndefined -> {
                        cookies = null
                    }
                    else -> {
                        // Cookies must be a JS array when present; any other non-null type fails
                        // this cast.
                        val jsCookies = arguments[3] as JSArray
                        cookies = arrayListOf()
                        for (index in 0 until jsCookies.length) {
                            cookies.add(ScriptBridge.asStringValue(jsCookies.getProperty(index)))
                        }
                    }
                }
                val headers = arrayListOf<HeaderPair>()
                // Every key of the JSON object becomes one header; if parsing fails partway,
                // headers added before the failure are kept and the rest are dropped without an
                // error.
                if (headerStr != "") {
                    try {
                        val headerObject = JsonObject2(headerStr)
                        val keys = headerObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next() as String
                            headers.add(HeaderPair(key, headerObject.getString(key)))
                        }
                    } catch (e: Exception) {
                    }
                }
                Log.e("FRead", "GET >> $url")
                // The result is a pair of status code and response body; the body is read as a
                // nullable ByteArray.
                val pairs = HttpUtils.getWithHeaders(url, headers, cookies)
                val code = pairs.first
                val bytes: ByteArray
                // On success a null body becomes an empty array; on failure the script gets a
                // small JSON error object with the code in both "code" and "desc" rather than an
                // exception.
                if (code == defaultResultMessage) {
                    val data = pairs.second as ByteArray?
                    bytes = if (data != null) {
                        // strip a leading UTF-8 byte order mark
                        if (data.size >= 3 && data[0] == 0xEF.toByte() && data[1] == 0xBB.toByte() && data[2] == 0xBF.toByte())
                        {
                            // For example a body EF BB BF 7B 7D becomes 7B 7D, so text decoding
                            // does not start with a U+FEFF character.
                            data.copyOfRange(3, data.size)
                        }
                        else
                        {
                            data
                        }
                    } else {
                        ByteArray(0)
                    }
                }
                else
                {
                    bytes = """
                        {
                            "type": "FunError", 
                            "code": "${code}", 
                            "desc": "${code}"
                        }
                        """.trimIndent().toByteArray(Charsets.UTF_8)
                }
                // Bytes are returned as they are, including the error JSON on failure.
                return if (resultStr.lowercase(Locale.ROOT) == "bytes") {
                    context.createJSArrayBuffer(bytes)
                } else {
                    // The text is decoded as UTF-8 only when e_2.D returns exactly "UTF-8"; any
                    // other result decodes it as GBK.
                    context.createJSString(if (com.bumptech.glide.e_2.D(bytes) == "UTF-8") String(
                        bytes,
                        Charsets.UTF_8) else String(bytes, Charset.forName("GBK")))
                }
            }
            15 -> {
                // Argument order for POST is url, body, headers JSON, result kind, cookies; note
                // the result kind is at position 3, unlike GET where it is at position 2.
                val url = arguments[0].cast(JSString::class.java).getString()
                val resultStr = arguments[3].cast(JSString::class.java).getString()
                val cookiesValue = arguments[4]
                // The body decides the request kind: a string goes to postString and an
                // ArrayBuffer to postBytes; null, undefined or other types throw before any
                // request is made.
                val body = arguments[1].run {
                    when (this) {
                        is JSNull, is JSUndefined -> throw Exception("POST方法必须有正确的参数")
                        is JSString -> {
                            this.cast(JSString::class.java).getString()
                        }
                        is JSArrayBuffer -> {
                            this.cast(JSArrayBuffer::class.java).toByteArray()
                        }
                        else -> throw Exception("不支持的POST参数类型")
                    }
                }
                // The headers argument is optional in the same way as for GET: only a string is
                // used.
                val headerStr = arguments[2].run {
                    when (this) {
                        is JSNull, is JSUndefined -> ""
                        is JSString -> {
                            this.cast(JSString::class.java).getString()
                        }
                        else -> ""
                    }
                }
                val cookies: ArrayList<String>?
                when (cookiesValue) {
                    is JSNull, is JSUndefined -> {
                        cookies = null
                    }
                    else -> {
                        val jsCookies = cookiesValue as JSArray
                        cookies = arrayListOf()
                        for (index in 0 until jsCookies.length) {
                            cookies.add(ScriptBridge.asStringValue(jsCookies.getProperty(index)))
                        }
                    }
                }

                // Both body branches build headers and strip the BOM the same way; they differ
                // only in which HttpUtils call sends the body.
                val bytes: ByteArray =
                    when (body) {
                        is String -> {
                            val text = body
                            val headers = arrayListOf<HeaderPair>()
                            if (headerStr != "") {
                                try {
                                    val headerObject = JsonObject2(headerStr)
                                    val keys = headerObject.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next() as String
                                        headers.add(HeaderPair(key, headerObject.getString(key)))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // Unlike GET, any throwable from the request is caught here, printed,
                            // and turned into an empty result, so the script sees "" or an empty
                            // buffer and no error object.
                            try {
                                val pairs = HttpUtils.postString(url, text, headers, cookies)
                                if (pairs.first == defaultResultMessage) {
                                    val data = pairs.second as ByteArray?
                                    if (data != null) {
                                        // strip a leading UTF-8 byte order mark
                                        if (data.size >= 3 && data[0] == 0xEF.toByte() && data[1] == 0xBB.toByte() && data[2] == 0xBF.toByte())
                                        {
                                            data.copyOfRange(3, data.size)
                                        }
                                        else
                                        {
                                            data
                                        }
                                    } else {
                                        ByteArray(0)
                                    }
                                }
                                else
                                {
                                    ("""
                        {
                            "type": "FunError", 
                            "code": "${pairs.first}", 
                            "desc": "${pairs.first}"
                        }
                        """.trimIndent()).toByteArray(Charsets.UTF_8)
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                "".toByteArray(Charsets.UTF_8)
                            }
                        }
                        is ByteArray -> {
                            val content = body
                            val headers = arrayListOf<HeaderPair>()
                            if (headerStr != "") {
                                try {
                                    val headerObject = JsonObject2(headerStr)
                                    val keys = headerObject.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next() as String
                                        headers.add(HeaderPair(key, headerObject.getString(key)))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            try {
                                // Sends the raw ArrayBuffer bytes unchanged; the same status check
                                // and BOM handling as the string branch follow.
                                val pairs = HttpUtils.postBytes(url, content, headers, cookies)
                                if (pairs.first == defaultResultMessage) {
                                    val data = pairs.second as ByteArray?
                                    if (data != null) {
                                        // strip a leading UTF-8 byte order mark
                                        if (data.size >= 3 && data[0] == 0xEF.toByte() && data[1] == 0xBB.toByte() && data[2] == 0xBF.toByte())
                                        {
                                            data.copyOfRange(3, data.size)
                                        }
                                        else
                                        {
                                            data
                                        }
                                    } else {
                                        ByteArray(0)
                                    }
                                }
                                else
                                {
                                    ("""
                        {
                            "type": "FunError", 
                            "code": "${pairs.first}", 
                            "desc": "${pairs.first}"
                        }
                        """.trimIndent()).toByteArray(Charsets.UTF_8)
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                "".toByteArray(Charsets.UTF_8)
                            }
                        }
                        else -> throw Exception("不支持的POST参数类型")
                    }
                // The result is shaped the same way as for GET, using the e_2.D check to choose
                // between UTF-8 and GBK.
                return if (resultStr.lowercase(Locale.ROOT) == "bytes") {
                    context.createJSArrayBuffer(bytes)
                } else {
                    context.createJSString(if (com.bumptech.glide.e_2.D(bytes) == "UTF-8") String(
                        bytes,
                        Charsets.UTF_8
                    ) else String(bytes, Charset.forName("GBK")))
                }
            }
            16 -> {
                // Opcodes 16 and 18 to 24 all expect a JS object wrapping the aliased result type
                // and read one field from it; a different wrapped type fails the cast.
                return context.createJSNumber((arguments[0].cast(JSObject::class.java).javaObject as Http2Result).index)
            }
            17 -> {
                val name = ScriptBridge.asStringValue(arguments[0])
                val filename = ScriptBridge.asStringValue(arguments[2])
                val contentType = ScriptBridge.asStringValue(arguments[3])
                // Argument order is name, value, filename, content type; the value is stored as
                // Base64, so both binary and text parts travel as the same kind of string.
                return context.createJSObject(
                    TourPair(
                        name,
                        when (val value = arguments[1]) {
                            is JSArrayBuffer -> Base64.getEncoder()
                                .encodeToString(value.cast(JSArrayBuffer::class.java).toByteArray())
                            is JSString -> Base64.getEncoder()
                                .encodeToString(ScriptBridge.asStringValue(value)
                                    .toByteArray(Charsets.UTF_8))
                            else -> throw Exception("addPart() value仅支持 ByteArray 与 String")
                        },
                        filename,
                        contentType,
                    ),
                )
            }
            18 -> {
                return context.createJSString((arguments[0].cast(JSObject::class.java).javaObject as Http2Result).cover)
            }
            19 -> {
                return context.createJSString((arguments[0].cast(JSObject::class.java).javaObject as
                    Http2Result).title)
            }
            20 -> {
                return context.createJSString((arguments[0].cast(JSObject::class.java).javaObject as
                    Http2Result).author)
            }
            21 -> {
                return context.createJSString((arguments[0].cast(JSObject::class.java).javaObject as
                    Http2Result).intro)
            }
            22 -> {
                return context.createJSArrayBuffer((arguments[0].cast(JSObject::class.java).javaObject as
                    Http2Result).bytes)
            }
            23 -> {
                val http2Result = arguments[0].cast(JSObject::class.java).javaObject as Http2Result
                return context.createJSString(JsonObject2().run {
                    // Each header entry is passed to the adapter bound to this fresh JSON object,
                    // and the object's string form is returned; opcode 24 does the same for params
                    // with the other adapter mode.
                    http2Result.headers.forEach(BiConsumerAdapter(0, StringPairAction(this, 0)))
                    toString()
                })
            }
            24 -> {
                val http2Result = arguments[0].cast(JSObject::class.java).javaObject as Http2Result
                return context.createJSString(JsonObject2().run {
                    http2Result.params.forEach(BiConsumerAdapter(1, StringPairAction(this, 1)))
                    toString()
                })
            }
            25 -> {
                val rule = arguments[1].cast(JSString::class.java).getString()
                val html = arguments[0].cast(JSString::class.java).getString()
                // A rule such as "div.a~li" splits into a start selector and an item selector;
                // parts after the second are ignored.
                val rules = if (rule.contains("~")) rule.split("~").toTypedArray() else null
                val document = Jsoup.parse(html)
                var elements: Elements
                var ret = 0
                if (rules != null) {
                    elements = document.select(rules[0])
                    if (elements.isNotEmpty()) {
                        // The start offset is the sibling index of the first match of the left
                        // part; with no match it stays 0, so nothing is skipped.
                        ret = elements[0].elementSiblingIndex()
                    }
                    elements = document.select(rules[1])
                } else {
                    elements = document.select(rule)
                }
                val jsArray = context.createJSArray()
                // items before the index found by the part left of "~" are skipped
                elements.forEachIndexed { index, element ->
                    if (index < ret) return@forEachIndexed
                    // Kept items are renumbered from 0: with ret 2, elements 2, 3 and 4 land at
                    // array indexes 0, 1 and 2, so the array has no holes.
                    jsArray.setProperty(index - ret,
                        context.createJSString(element.html()))
                }
                return jsArray
            }
            26 -> {
                // html text
                val text = when (arguments[0]) {
                    is JSArray -> {
                        // Each array item is parsed as its own body fragment, and its body element
                        // is collected.
                        val elements = Elements()
                        val length = (arguments[0] as JSArray).length
                        for (index in 0 until length) {
                            elements.add(Jsoup.parseBodyFragment((arguments[0] as JSArray).getProperty(index)
                                .cast(JSString::class.java)
                                .getString()).body())
                        }
                        elements
                    }
                    else -> {
                        arguments[0].cast(JSString::class.java).getString()
                    }
                }
                return when (text) {
                    is Elements -> {
                        for (item in text) {
                            // getAllElements includes the body itself first, so the first element
                            // the traversal filter flags wins within an item; break leaves only
                            // the inner loop, so a later item that also has a flagged element
                            // overwrites the result.
                            for (element in item.getAllElements()) {
                                val found = AtomicBoolean(false)
                                NodeTraversor.filter(ActionDispatcher(found, 23), element)
                                if (found.get()) {
                                    result = element.text()
                                    break
                                }
                            }
                        }
                        // With no flagged element in any item, the shared empty result is
                        // returned.
                        context.createJSString(result)
                    }
                    else -> context.createJSString(Jsoup.parseBodyFragment(text as String).body().text())
                }
            }
            27 -> {
                // html attr
                val attr = arguments[1].cast(JSString::class.java).getString()
                val text = when (arguments[0]) {
                    is JSArray -> {
                        val elements = Elements()
                        val length = (arguments[0] as JSArray).length
                        for (index in 0 until length) {
                            elements.add(Jsoup.parseBodyFragment((arguments[0] as JSArray).getProperty(index)
                                .cast(JSString::class.java)
                                .getString()).body())
                        }
                        elements
                    }
                    else -> {
                        arguments[0].cast(JSString::class.java).getString()
                    }
                }
                return when (text) {
                    is Elements -> {
                        // For an array, the first item whose first child has the attribute
                        // supplies the value; items whose first child lacks it are passed over.
                        context.createJSString(text.firstOrNull { it.childrenSize() > 0 && it.child(0).hasAttr(attr) }?.child(0)?.attr(attr) ?: result)
                    }
                    else -> context.createJSString(Jsoup.parseBodyFragment(text as String).body().children().firstOrNull()?.attr(attr) ?: result)
                }
            }
            28 -> {
                // The HTML must contain at least one element, since child(0) throws on an empty
                // body; only that first element is cleaned and returned.
                val element = Jsoup.parseBodyFragment(ScriptBridge.asStringValue(arguments[0])).body().child(0)
                try {
                    // The second argument is treated as an array of selectors first; if it is not
                    // one, the cast throws JSDataException and the catch below uses it as a single
                    // selector string.
                    val array = arguments[1].cast(JSArray::class.java)
                    for (index in 0 until array.length) {
                        element.select(array.getProperty(index).cast(JSString::class.java).getString()).remove()
                    }
                } catch (e: JSDataException) {
                    // a single selector string instead of an array
                    element.select(arguments[1].cast(JSString::class.java).getString()).remove()
                }
                // Returns the inner HTML of the cleaned element, so its own opening and closing
                // tags are dropped.
                return context.createJSString(element.html())
            }
            else -> {
                // Every opcode not listed above selects elements and returns them wrapped as a
                // Java object, so the script can pass the result back in for a further selection.
                fun selectElements(value: JSValue, rule: String): Elements {
                    val elements: Elements
                    val data: Elements?
                    when (value) {
                        is JSString -> {
                            // A string is parsed as a full document and selected directly; the "~"
                            // split below is not applied to it.
                            elements = Jsoup.parse(value.getString()).select(rule)
                            data = elements
                        }
                        is JSObject -> {
                            when (val javaObject = value.javaObject) {
                                is Elements -> {
                                    // Only an existing Elements list leaves data null, so only it
                                    // goes through the "~" handling below.
                                    elements = javaObject
                                    data = null
                                }
                                is Document -> {
                                    elements = javaObject.select(rule)
                                    data = elements
                                }
                                is Element -> {
                                    elements = javaObject.select(rule)
                                    data = elements
                                }
                                else -> throw Exception("未知的数据类型: $value")
                            }
                        }
                        else -> {
                            throw Exception("未知的数据类型: $value")
                        }
                    }
                    // For a list with rule "h2~p", start is the sibling index of the first h2
                    // match, and that many leading p matches are dropped; with no h2 match nothing
                    // is dropped.
                    val rules = if (rule.contains("~")) rule.split("~") else null
                    // a rule with "~" is only split when selecting inside an existing element list
                    return data ?: if (rules != null) {
                        val start = elements.select(rules[0]).run {
                            if (this.isNotEmpty()) {
                                this[0].elementSiblingIndex()
                            } else {
                                0
                            }
                        }
                        // drop returns a plain list, so it is wrapped again in Elements to keep
                        // the return type.
                        Elements(elements.select(rules[1]).drop(start))
                    } else {
                        elements.select(rule)
                    }
                }
                // The rule is always the second argument as a string; the first may be HTML text
                // or a wrapped Elements, Document or Element, and any other value throws.
                return context.createJSObject(selectElements(arguments[0], arguments[1].cast(JSString::class.java).getString()))
            }
        }
    }
    override fun createProgressiveMediaExtractor(
        type: Int,
        format: Format,
        isEnabled: Boolean,
        captionFormats: List<Format>,
        output: TrackOutput?,
        playerId: PlayerId
    ) = when (opcode) {
        // Opcode 2 picks the bundled extractor factory; every other opcode, including 0 and 1,
        // uses the MediaParser-based factory with the same arguments.
        2 -> {
            BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(type, format, isEnabled, captionFormats, output, playerId)
        }
        else -> {
            MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(type, format, isEnabled, captionFormats, output, playerId)
        }
    }
    /**
     * Only absolute sizes are wrapped so they are clamped; relative and other corner sizes pass
     * through unchanged.
     */
    override fun apply(p0: CornerSize) = if (p0 is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(p0) else p0
    /**
     * Always uses the library's default cache key, whatever the opcode.
     */
    override fun buildCacheKey(dataSpec: DataSpec) = CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec)
    /**
     * Always returns what the library's no-op provider returns, for any width and height.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int) = DebugViewProvider.NONE.getDebugPreviewSurfaceView(width, height)
    /**
     * Opcodes 0, 1, 4, 5 and 8 pick a specific creator; every other opcode, including 2, 3, 6 and
     * 7, restores a VideoSize.
     */
    override fun fromBundle(bundle: Bundle) = when (opcode) {
        0 -> {
            AdPlaybackState.CREATOR.fromBundle(bundle)
        }
        1 -> {
            AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle)
        }
        4 -> {
            Cue.CREATOR.fromBundle(bundle)
        }
        5 -> {
            CueGroup.CREATOR.fromBundle(bundle)
        }
        8 -> {
            ColorInfo.CREATOR.fromBundle(bundle)
        }
        else -> {
            VideoSize.CREATOR.fromBundle(bundle)
        }
    }
    /**
     * A null editable counts as length 0, so the counter never fails on missing text.
     */
    override fun countLength(text: Editable?) = text?.length ?: 0
    /**
     * The list path is ignored; each call returns a new, empty ThemeRaw.
     */
    override fun create(listPath: PListPath?) = ThemeRaw()
}
