/*
 * Gives the embedded JavaScript engine its native functions. Each instance is bound to one kind
 * code, and invoke dispatches on it to do one of these jobs: load the bundled crypto-js library,
 * turn hex text into bytes or UTF-8 text, run GET, POST, PUT, file-upload or multipart HTTP
 * requests, read text, attributes, HTML or children from wrapped jsoup nodes, generate an RSA key
 * pair, or read a zip entry. Arguments arrive by position and are cast to the expected JS types.
 * The HTTP paths share proxy, header and cookie parsing and pack each response into a BookData
 * wrapped through jsContext.
 */
package app.book

import android.util.Log
import android.webkit.CookieManager
import app.book2.BookData
import app.config2.CookieStore
import debug.ui.DebugHttpFragment as BodyDebugger
import debug.ui.DebugHeadersFragment as HttpDebugger
import app.http.HttpUtils
import app.http.TourPair
import app.result.contract.ProxyAuthenticator
import json.JsonObject2
import org.json.JSONTokener
import com.qualeren.telvino.five.TelviNo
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
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.FileHeader
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Proxy
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID

/**
 * kind is fixed when the callback is created and picks the branch of invoke on every call. Some
 * branches build their return value on the thisContext passed to each call, and others build it on
 * the stored jsContext, so both must refer to a usable engine context.
 */
class JsHttpBridge(
    val jsContext: JSContext,
    val kind: Int
) : JSFunctionCallback {

    /**
     * Any kind other than the fourteen codes in the companion falls into the final else, so an
     * unknown code is treated as a zip-entry request and its arguments are cast as such.
     */
    override operator fun invoke(thisContext: JSContext, args: Array<JSValue>): JSValue? {
        return when (kind) {
            KIND_JS_LIB_LOAD -> {
                // args[0] must be a JS string; the cast runs before the try, so a wrong type
                // throws to the script instead of being swallowed below.
                val name = args[0].cast(JSString::class.java).string
                try {
                    when {
                        // When nothing is cached yet, only the name crypto-js loads anything. The
                        // asset is read as UTF-8 and stored in the shared ScriptBridge cache, so
                        // later loads in any context skip the asset read, and then it is
                        // evaluated. Any other name does nothing and still returns undefined.
                        ScriptBridge.cryptoJsSource.isBlank() || ScriptBridge.cryptoJsSource.isEmpty() -> {
                            if (name == "crypto-js") {
                                val inputStream = TelviNo.instance.assets.open("crypto-js.js")
                                val inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
                                val readText = inputStreamReader.readText()
                                inputStream.close()
                                ScriptBridge.cryptoJsSource = readText
                                jsContext.evaluate(readText, "$name.js")
                            }
                        }
                        name == "crypto-js" -> { // 有缓存的内容 就判断当前获取的是不是crypto-js 够用即可
                            jsContext.evaluate(ScriptBridge.cryptoJsSource, "$name.js")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                thisContext.createJSUndefined()
            }

            // Converts hex text to raw bytes. With an empty separator the text is read two
            // characters at a time, so an odd length leaves one final digit: "abc" becomes the
            // bytes 0xab and 0x0c. With a separator each piece is parsed on its own, so "1,ff"
            // split by "," gives 0x01 and 0xff.
            KIND_HEX_TO_BYTES_STRING -> {
                val input = args[0].cast(JSString::class.java).string
                val splitBy = args[1].cast(JSString::class.java).string
                val bytesList = mutableListOf<Byte>()
                if (splitBy == "") {
                    var i = 0
                    while (i < input.length) {
                        // end is i+2 unless only one character remains. For example, with length 3
                        // and i=2, end is 3.
                        val end = if (input.length - i >= 2) i + 2 else i + 1
                        val byteString = input.substring(i, end)
                        // parseInt gives 0 to 255 for two digits, and toByte keeps the low 8 bits,
                        // so "ff" (255) is stored as -1, which has the same bit pattern. A non-hex
                        // digit makes parseInt throw out of invoke.
                        bytesList.add(Integer.parseInt(byteString, 16).toByte())
                        i += 2
                    }
                } else {
                    // An empty piece makes parseInt throw. This happens after a trailing
                    // separator, as in "0a,", and for empty input with a non-empty separator,
                    // because split then returns one empty string.
                    val parts = input.split(splitBy)
                    for (part in parts) {
                        bytesList.add(Integer.parseInt(part, 16).toByte())
                    }
                }
                // Empty input with an empty separator skips the loop and gives a zero-length
                // ArrayBuffer.
                thisContext.createJSArrayBuffer(bytesList.toByteArray())
            }

            // Uses the same hex parsing as the bytes kind, but decodes the bytes as UTF-8 text.
            // For example, "e4b8ad" yields the single character U+4E2D. Malformed sequences are
            // replaced with U+FFFD instead of throwing.
            KIND_HEX_TO_UTF8_STRING -> {
                val input = args[0].cast(JSString::class.java).string
                val splitBy = args[1].cast(JSString::class.java).string
                val bytesList = mutableListOf<Byte>()
                if (splitBy == "") {
                    var i = 0
                    while (i < input.length) {
                        val end = if (input.length - i >= 2) i + 2 else i + 1
                        val byteString = input.substring(i, end)
                        bytesList.add(Integer.parseInt(byteString, 16).toByte())
                        i += 2
                    }
                } else {
                    val parts = input.split(splitBy)
                    for (part in parts) {
                        bytesList.add(Integer.parseInt(part, 16).toByte())
                    }
                }
                val bytes = bytesList.toByteArray()
                thisContext.createJSString(bytes.decodeToString())
            }

            KIND_HTTP_POST -> {
                httpPost(args)
            }

            KIND_HTTP_POST_FILE -> {
                httpPostFile(args)
            }

            KIND_HTTP_POST_MULTIPART -> {
                httpPostMultipart(args)
            }

            // Plain GET. The args are URL, proxy JSON, header JSON, and either an array of cookie
            // strings or null/undefined. Unlike POST, a failure inside executeRequest is caught,
            // and its message is returned in the result object.
            KIND_HTTP -> {
                val address = ScriptBridge.asStringValue(args[0])
                val proxy = ScriptBridge.asStringValue(args[1])
                val configJson = ScriptBridge.asStringValue(args[2])
                Log.e("FRead", "fuck url: $address")
                // Any args[3] that is neither null nor undefined is cast to a JS array, so another
                // type throws here. Each element is converted to a string, and the list is handed
                // to executeRequest. Null keeps the list null.
                val cookies: ArrayList<String>? = if (args[3] !is JSNull && args[3] !is JSUndefined) {
                    val cookiesArray = args[3] as JSArray
                    val cookiesItems = arrayListOf<String>()
                    for (index in 0 until cookiesArray.length) {
                        val jsCookie = cookiesArray.getProperty(index)
                        val cookie = ScriptBridge.asStringValue(jsCookie)
                        cookiesItems.add(cookie)
                    }
                    cookiesItems
                } else {
                    null
                }
                // Every top-level key of the header JSON becomes a map entry holding the parsed
                // value. Malformed JSON is only printed and leaves the map empty instead of
                // failing the call.
                val headerMap = hashMapOf<String, Any>()
                try {
                    val jsonHeader = JsonObject2(configJson)
                    for (key in jsonHeader.keys()) {
                        val value = jsonHeader.get(key.toString())
                        headerMap[key.toString()] = value
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var proxyHost: String?
                var proxyPort: Int
                var proxyType: String
                var proxyUsername: String
                var proxyPassword: String
                // The proxy JSON keys are host, port, type, name and password. A missing or
                // non-integer port becomes 0, and JSON that does not parse at all resets every
                // field to empty or 0.
                try {
                    val jsonProxy = JsonObject2(proxy)
                    proxyHost = jsonProxy.optString("host")
                    proxyPort = try {
                        jsonProxy.getInt("port")
                    } catch (e: Exception) {
                        0
                    }
                    proxyType = jsonProxy.optString("type") ?: ""
                    proxyUsername = jsonProxy.optString("name") ?: ""
                    proxyPassword = jsonProxy.optString("password") ?: ""
                } catch (e: Exception) {
                    proxyHost = ""
                    proxyType = ""
                    proxyPort = 0
                    proxyUsername = ""
                    proxyPassword = ""
                }
                val actualProxy: Proxy? = if (proxyHost.isNullOrEmpty() || proxyPort <= 0) {
                    proxyUsername = ""
                    proxyPassword = ""
                    null
                } else {
                    try {
                        if (proxyType == "http") Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort))
                        else Proxy(Proxy.Type.SOCKS, InetSocketAddress(proxyHost, proxyPort))
                    } catch (e: Exception) {
                        null
                    }
                }
                // Basic credentials are built only when both name and password are non-empty;
                // otherwise an empty string is passed. For example, name "u" with an empty
                // password gives "".
                val verify = if (proxyUsername.isNotEmpty() && proxyPassword.isNotEmpty()) Credentials.basic(proxyUsername, proxyPassword) else ""
                var result: Pair<ByteArray?, Response?>?
                var exception: String
                try {
                    // Sends a GET with no body. The returned pair holds the body bytes and the
                    // OkHttp response.
                    result = HttpUtils.executeRequest(address, "GET", actualProxy, verify, headerMap as HashMap<String, String>, null, cookies)
                    exception = ""
                } catch (e: Exception) {
                    // The message is kept so it can be stored in the result below; a null message
                    // becomes "none".
                    exception = e.message ?: "none"
                    e.printStackTrace()
                    result = null
                }
                val ffObject = result?.first
                val responseBody = result?.second
                // One fresh result object per call. It is filled from the response on success, or
                // carries only the error text when no response came back.
                val bookResponseData = BookData()
                try {
                    if (responseBody != null) {
                        // Set-Cookie pairs are parsed first. This branch then copies header names
                        // in their original case, while the POST, PUT and upload paths lowercase
                        // them. A repeated header name keeps only its last value.
                        val headers = setCookies(responseBody)
                        val cookiesSetList = HashMap<String, String>()
                        for ((name, value) in responseBody.headers) {
                            cookiesSetList[name] = value
                        }
                        // The body bytes are stored, empty when there are none. The status code
                        // goes into index, the host into title, the full URL into author, the
                        // status message into cover, and the protocol text into intro.
                        bookResponseData.b = ffObject ?: byteArrayOf()
                        bookResponseData.index = responseBody.code
                        bookResponseData.title = responseBody.request.url.host
                        bookResponseData.author = responseBody.request.url.toString()
                        bookResponseData.cover = responseBody.message
                        bookResponseData.intro = responseBody.protocol.toString()
                        bookResponseData.c = cookiesSetList
                        bookResponseData.d = headers
                    } else {
                        // Without a response, the caught exception message is stored and the body
                        // bytes are set to an empty array.
                        bookResponseData.g = exception
                        bookResponseData.b = byteArrayOf()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    bookResponseData.g = e.message ?: "none"
                }
                jsContext.createJSObject(bookResponseData)
            }

            KIND_HTTP_PUT -> {
                httpPut(args)
            }

            KIND_GET_ROOT_ELEMENT -> {
                getElementObject(thisContext, args)
            }

            KIND_JSOUP_2_STRING -> {
                val isArg = args[0]
                if (isArg is JSObject) {
                    // Returns the node's text. For an Elements list only the first element counts,
                    // and an empty list gives "". Anything that is not a wrapped Elements or
                    // Element throws.
                    when (val ObjectValue = isArg.javaObject) {
                        is Elements -> thisContext.createJSString(ObjectValue.firstOrNull()?.text() ?: "")
                        is Element -> thisContext.createJSString(ObjectValue.text())
                        else -> throw Exception("未知的参数类型：$jsContext")
                    }
                } else {
                    throw Exception("未知的参数类型：$jsContext")
                }
            }

            KIND_JSOUP_2_ATTRIBUTE -> {
                // The attribute name comes from args[1]. From an Elements list only the first
                // element is read, and an empty list or a missing attribute yields "", because
                // jsoup returns "" for absent attributes.
                val name = args[1].cast(JSString::class.java).string
                val isArg = args[0]
                if (isArg is JSObject) {
                    val ObjectValue2 = when (isArg.javaObject) {
                        is Elements -> (isArg.javaObject as Elements).firstOrNull()
                        is Element -> isArg.javaObject as Element
                        else -> throw Exception("未知的参数类型：$jsContext")
                    }
                    thisContext.createJSString(ObjectValue2?.attr(name) ?: "")
                } else {
                    throw Exception("未知的参数类型：$jsContext")
                }
            }

            // For an Elements list, jsoup joins the inner HTML of every element with newlines,
            // unlike the text and attribute kinds, which read only the first element.
            KIND_JSOUP_2_HTML -> {
                val isArg = args[0]
                if (isArg is JSObject) {
                    val javaObject = isArg.javaObject
                    val html = when (javaObject) {
                        is Elements -> javaObject.html()
                        is Element -> javaObject.html()
                        else -> throw Exception("未知的参数类型：$jsContext")
                    }
                    thisContext.createJSString(html)
                } else {
                    throw Exception("Jsoup2Html 》》 未知的参数类型，期待类型为 Elements 与 Element, 实际类型为：$jsContext")
                }
            }

            // Returns outer HTML through toString. A single Element gives itself with its own
            // tags, and an Elements list gives the outer HTML of all its elements.
            KIND_JSOUP_2_STRING_2 -> {
                val arg = args[0]
                if (arg is JSObject) {
                    when (val javaObject = arg.javaObject) {
                        is Elements, is Element -> {
                            return thisContext.createJSString(javaObject.toString())
                        }
                        else -> {
                            throw Exception("未知的参数类型：$jsContext")
                        }
                    }
                } else {
                    throw Exception("Jsoup2String 》》 未知的参数类型，期待类型为 Elements 与 Element, 实际类型为：$jsContext")
                }
            }

            KIND_GEN_RSA_KEY -> {
                generateRsaKeys(thisContext, args)
            }

            else -> {
                getZipFileEntry(thisContext, args)
            }
        }
    }

    /**
     * Reads one entry of an open zip4j ZipFile wrapped in args[0] and returns its bytes as an
     * ArrayBuffer, read fully into memory. The name in args[1] is tried exactly first, then
     * case-insensitively across all headers. A non-string name, an empty name or no match returns
     * undefined.
     */
    private fun getZipFileEntry(thisContext: JSContext, args: Array<JSValue>): JSValue {
        // args[0] must wrap a ZipFile; any other object makes the cast throw out of invoke.
        val zipFileRaw = args[0].cast(JSObject::class.java).javaObject as ZipFile
        val entryName = when (args[1]) {
            is JSString -> args[1].cast(JSString::class.java).string
            else -> ""
        }
        val zipFileEntry = if (entryName.isNotEmpty()) {
            // The exact lookup comes first. getFileHeader gives null when no entry has exactly
            // that name, for example a request for "OEBPS/Content.opf" when the archive stores
            // "oebps/content.opf", and the scan below then finds it.
            when (val header = zipFileRaw.getFileHeader(entryName)) {
                null -> {
                    var tmpHeader: FileHeader? = null
                    val zipFileHeaderList = zipFileRaw.fileHeaders
                    // the first header whose name matches ignoring case wins
                    for (fileHeader in zipFileHeaderList) {
                        if (fileHeader.fileName.lowercase() == entryName.lowercase()) {
                            tmpHeader = fileHeader
                            break
                        }
                    }
                    // A matched entry's bytes are returned straight from the function. With no
                    // match, the when yields undefined, which is returned at the end.
                    tmpHeader?.let {
                        val itemInputStream = zipFileRaw.getInputStream(it)
                        val byteArray = itemInputStream.readBytes()
                        itemInputStream.close()
                        return thisContext.createJSArrayBuffer(byteArray)
                    } ?: thisContext.createJSUndefined()
                }
                else -> {
                    val itemInputStream = zipFileRaw.getInputStream(header)
                    val byteArray = itemInputStream.readBytes()
                    itemInputStream.close()
                    return thisContext.createJSArrayBuffer(byteArray)
                }
            }
        } else {
            thisContext.createJSUndefined()
        }
        return zipFileEntry
    }

    /**
     * Generates an RSA key pair of args[0] bits and returns a two-element array. Index 0 holds the
     * Base64 of the X.509-encoded public key and index 1 the Base64 of the PKCS#8-encoded private
     * key. If RSA is unavailable, both entries are empty strings.
     */
    private fun generateRsaKeys(thisContext: JSContext, args: Array<JSValue>): JSObject {
        val bitSize = args[0].cast(JSNumber::class.java).int
        return try {
            val generator = KeyPairGenerator.getInstance("RSA")
            // A size the provider rejects makes initialize throw InvalidParameterException. That
            // is not a NoSuchAlgorithmException, so the catch below does not handle it and it
            // reaches the script.
            generator.initialize(bitSize, SecureRandom())
            val keyPair = generator.generateKeyPair()
            val privateKey = keyPair.private as RSAPrivateKey
            val publicKey = keyPair.public as RSAPublicKey
            val rsaKeyArray = thisContext.createJSArray()
            rsaKeyArray.setProperty(0, jsContext.createJSString(Base64.getEncoder().encodeToString(publicKey.encoded)))
            rsaKeyArray.setProperty(1, jsContext.createJSString(Base64.getEncoder().encodeToString(privateKey.encoded)))
            rsaKeyArray
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            val rsaKeyArray = thisContext.createJSArray()
            rsaKeyArray.setProperty(0, jsContext.createJSString(""))
            rsaKeyArray.setProperty(1, jsContext.createJSString(""))
            rsaKeyArray
        }
    }

    /**
     * Returns the direct children of a wrapped jsoup node as an Elements object. For an Elements
     * list only the first element's children are used, and an empty list gives an empty Elements.
     * A Document is itself an Element, and both branches give its children.
     */
    private fun getElementObject(
        thisContext: JSContext,
        args: Array<JSValue>
    ): JSObject {
        val arg0 = args[0]
        return if (arg0 is JSObject) {
            when (val JavaObject = (arg0 as JSObject).javaObject) {
                is Elements -> thisContext.createJSObject(JavaObject.firstOrNull()?.children() ?: Elements())
                is Document -> thisContext.createJSObject(JavaObject.children())
                is Element -> thisContext.createJSObject(JavaObject.children())

                else -> throw Exception("未知的数据类型: $jsContext")
            }
        } else {
            throw Exception("未知的数据类型: $jsContext")
        }
    }

    /**
     * Sends a POST. The args are URL, proxy JSON, header JSON, a body that is a string or
     * ArrayBuffer, and a cookie array or null/undefined. A string body is sent as its UTF-8 bytes
     * and marked as text for content-type guessing. Any other body type throws.
     */
    private fun httpPost(args: Array<JSValue>): JSObject {
        val address = args[0].cast(JSString::class.java).string
        val proxy = args[1].cast(JSString::class.java).string
        val configJson = args[2].cast(JSString::class.java).string
        val jsData = args[3].cast(JSValue::class.java)
        var dataByteList = byteArrayOf()
        var jsDataIsJsStringType = 0 // 0 纯文本，1字节
        if (jsData is JSString) {
            val dataStr = args[3].cast(JSString::class.java).string
            dataByteList = dataStr.toByteArray(Charsets.UTF_8)
        } else if (jsData is JSArrayBuffer) {
            dataByteList = args[3].cast(JSArrayBuffer::class.java).toByteArray()
            jsDataIsJsStringType = 1
        } else {
            throw Exception("Http2.POST 仅支持 字符串 与 ArrayBuffer")
        }
        val data = dataByteList
        // Cookie handling matches the GET branch. Null or undefined gives no list, and any other
        // value must be a JS array, or the cast throws.
        val cookies: ArrayList<String>? = if (args[4] is JSNull || args[4] is JSUndefined) {
            null
        } else {
            val cookiesArray = args[4] as JSArray
            val cookiesItems = arrayListOf<String>()
            for (index in 0 until cookiesArray.length) {
                val jsCookie = cookiesArray.getProperty(index)
                val cookie = ScriptBridge.asStringValue(jsCookie)
                cookiesItems.add(cookie)
            }
            cookiesItems
        }
        var proxyHost: String?
        var proxyPort: Int
        var proxyType: String
        var proxyUsername: String
        var proxyPassword: String
        try {
            val jsonProxy = JsonObject2(proxy)
            proxyHost = jsonProxy.optString("host")
            proxyPort = try {
                jsonProxy.getInt("port")
            } catch (e: Exception) {
                0
            }
            proxyType = jsonProxy.optString("type") ?: ""
            proxyUsername = jsonProxy.optString("name") ?: ""
            proxyPassword = jsonProxy.optString("password") ?: ""
        } catch (e: Exception) {
            proxyUsername = ""
            proxyPassword = ""
            proxyType = ""
            proxyHost = ""
            proxyPort = 0
        }
        // Proxy resolution follows the same rules as the GET branch: a proxy is used only with a
        // host and a positive port, HTTP for type "http" and SOCKS otherwise.
        val javaProxy: Proxy? = if (proxyHost.isNullOrEmpty() || proxyPort <= 0) {
            proxyUsername = ""
            proxyPassword = ""
            null
        } else {
            try {
                if (proxyType == "http")
                    Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort))
                else Proxy(Proxy.Type.SOCKS, InetSocketAddress(proxyHost, proxyPort))
            } catch (e: Exception) {
                null
            }
        }
        val headerMap = hashMapOf<String, Any>()
        try {
            val jsonHeader = JsonObject2(configJson)
            for (key in jsonHeader.keys()) {
                val value = jsonHeader.get(key.toString())
                headerMap[key.toString()] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The content type is guessed only when the script set none under any spelling, such as
        // "Content-Type" or "CONTENT-TYPE". Text that parses as a JSON object or array gets
        // application/json with UTF-8, other text gets application/x-www-form-urlencoded, and byte
        // bodies get application/octet-stream. For example, "a=1&b=2" fails both JSON checks and
        // is sent as form data.
        if (headerMap.keys.none { it.equals("content-type", ignoreCase = true) }) {
            if (jsDataIsJsStringType == 0/*纯文本*/) {
                //  判断 json
                val objectResult = runCatching {
                    // Parsing as an object is only a test. The header is set only if the
                    // constructor did not throw.
                    JsonObject2(String(data, Charsets.UTF_8))
                    headerMap["content-type"] = "application/json; charset=utf-8"
                }
                if (objectResult.exceptionOrNull() != null) {
                    val arrayResult = runCatching {
                        // Walks the text the way a JSON array parser does. It must open with '[',
                        // each element is read with nextValue, and elements must be separated by
                        // ',' and closed by ']'. The collected items are discarded; only success
                        // decides the header. For example, "[1,2]" passes.
                        val tokener = JSONTokener(String(data, Charsets.UTF_8))
                        val items = ArrayList<Any?>()
                        if (tokener.nextClean() != '[') {
                            throw tokener.syntaxError("A JSONArray text must start with '['")
                        }
                        if (tokener.nextClean() != ']') {
                            do {
                                tokener.back()
                                val current = tokener.nextClean()
                                tokener.back()
                                // A comma where a value is expected is recorded as
                                // JsonObject2.NULL, so "[1,,2]" passes with three items.
                                items.add(if (current == ',') JsonObject2.NULL else tokener.nextValue())
                                val next = tokener.nextClean()
                                if (next != ',') {
                                    if (next != ']') {
                                        throw tokener.syntaxError("Expected a ',' or ']'")
                                    }
                                    break
                                }
                            } while (tokener.nextClean() != ']')
                        }
                        headerMap["content-type"] = "application/json; charset=utf-8"
                    }
                    if (arrayResult.exceptionOrNull() != null) {
                        headerMap["content-type"] = "application/x-www-form-urlencoded"
                    }
                }
            } else {
                headerMap["content-type"] = "application/octet-stream"
            }
        }
        val verify = if (proxyUsername.isNotEmpty() && proxyPassword.isNotEmpty()) Credentials.basic(proxyUsername, proxyPassword) else ""
        // Unlike GET and PUT, an exception from executeRequest is not caught here, so it leaves
        // invoke and reaches the script.
        val result = HttpUtils.executeRequest(address, "POST", javaProxy, verify, headerMap as HashMap<String, String>, data, cookies)
        val ffObject = result.first
        val responseBody = result.second
        val bookResponseData = BookData()
        try {
            // When no response came back, the error field is set to an empty string rather than a
            // message.
            if (responseBody != null) {
                val headers = setCookies(responseBody)
                val cookiesSetList = hashMapOf<String, String>()
                for ((name, value) in responseBody.headers) {
                    // Header names are lowercased here, so Content-Type is stored as content-type.
                    // A repeated name keeps only its last value.
                    cookiesSetList[name.lowercase()] = value
                }
                bookResponseData.b = ffObject ?: byteArrayOf()
                bookResponseData.index = responseBody.code
                bookResponseData.title = responseBody.request.url.host
                bookResponseData.author = responseBody.request.url.toString()
                bookResponseData.cover = responseBody.message
                bookResponseData.intro = responseBody.protocol.toString()
                bookResponseData.c = cookiesSetList
                bookResponseData.d = headers
            } else {
                bookResponseData.g = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bookResponseData.g = e.message ?: "none"
        }
        return jsContext.createJSObject(bookResponseData)
    }

    /**
     * Uses the same argument layout, body rules and content-type guessing as httpPost, but sends
     * PUT. A failing executeRequest is caught, and its message is returned in the result instead
     * of thrown.
     */
    private fun httpPut(args: Array<JSValue>): JSObject {
        val address = args[0].cast(JSString::class.java).string
        val proxy = args[1].cast(JSString::class.java).string
        val configJson = args[2].cast(JSString::class.java).string
        val jsData = args[3].cast(JSValue::class.java)
        var dataByteList = byteArrayOf()
        var jsDataIsJsStringType = 0 // 0 纯文本，1字节
        if (jsData is JSString) {
            val dataStr = args[3].cast(JSString::class.java).string
            dataByteList = dataStr.toByteArray(Charsets.UTF_8)
        } else if (jsData is JSArrayBuffer) {
            dataByteList = args[3].cast(JSArrayBuffer::class.java).toByteArray()
            jsDataIsJsStringType = 1
        } else {
            throw Exception("Http2.POST 仅支持 字符串 与 ArrayBuffer")
        }
        val data = dataByteList
        val cookies: ArrayList<String>? = if (args[4] is JSNull || args[4] is JSUndefined) {
            null
        } else {
            val cookiesArray = args[4] as JSArray
            val cookiesItems = arrayListOf<String>()
            for (index in 0 until cookiesArray.length) {
                val jsCookie = cookiesArray.getProperty(index)
                val cookie = ScriptBridge.asStringValue(jsCookie)
                cookiesItems.add(cookie)
            }
            cookiesItems
        }
        var proxyHost: String?
        var proxyPort: Int
        var proxyType: String
        var proxyUsername: String
        var proxyPassword: String
        try {
            val jsonProxy = JsonObject2(proxy)
            proxyHost = jsonProxy.optString("host")
            proxyPort = try {
                jsonProxy.getInt("port")
            } catch (e: Exception) {
                0
            }
            proxyType = jsonProxy.optString("type") ?: ""
            proxyUsername = jsonProxy.optString("name") ?: ""
            proxyPassword = jsonProxy.optString("password") ?: ""
        } catch (e: Exception) {
            proxyUsername = ""
            proxyPassword = ""
            proxyType = ""
            proxyHost = ""
            proxyPort = 0
        }
        // Proxy resolution repeats the GET rules: a host and a positive port are required, and any
        // type other than "http" means SOCKS.
        val javaProxy: Proxy? = if (proxyHost.isNullOrEmpty() || proxyPort <= 0) {
            proxyUsername = ""
            proxyPassword = ""
            null
        } else {
            try {
                if (proxyType == "http")
                    Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort))
                else Proxy(Proxy.Type.SOCKS, InetSocketAddress(proxyHost, proxyPort))
            } catch (e: Exception) {
                null
            }
        }
        val headerMap = hashMapOf<String, Any>()
        try {
            val jsonHeader = JsonObject2(configJson)
            for (key in jsonHeader.keys()) {
                val value = jsonHeader.get(key.toString())
                headerMap[key.toString()] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Content-type guessing is identical to httpPost. JSON object or array text gets
        // application/json, other text form-urlencoded, and bytes octet-stream.
        if (headerMap.keys.none { it.equals("content-type", ignoreCase = true) }) {
            if (jsDataIsJsStringType == 0/*纯文本*/) {
                //  判断 json
                val objectResult = runCatching {
                    JsonObject2(String(data, Charsets.UTF_8))
                    headerMap["content-type"] = "application/json; charset=utf-8"
                }
                if (objectResult.exceptionOrNull() != null) {
                    val arrayResult = runCatching {
                        val tokener = JSONTokener(String(data, Charsets.UTF_8))
                        val items = ArrayList<Any?>()
                        if (tokener.nextClean() != '[') {
                            throw tokener.syntaxError("A JSONArray text must start with '['")
                        }
                        if (tokener.nextClean() != ']') {
                            do {
                                tokener.back()
                                val current = tokener.nextClean()
                                tokener.back()
                                items.add(if (current == ',') JsonObject2.NULL else tokener.nextValue())
                                val next = tokener.nextClean()
                                if (next != ',') {
                                    if (next != ']') {
                                        throw tokener.syntaxError("Expected a ',' or ']'")
                                    }
                                    break
                                }
                            } while (tokener.nextClean() != ']')
                        }
                        headerMap["content-type"] = "application/json; charset=utf-8"
                    }
                    if (arrayResult.exceptionOrNull() != null) {
                        headerMap["content-type"] = "application/x-www-form-urlencoded"
                    }
                }
            } else {
                headerMap["content-type"] = "application/octet-stream"
            }
        }
        val verify = if (proxyUsername.isNotEmpty() && proxyPassword.isNotEmpty()) Credentials.basic(proxyUsername, proxyPassword) else ""
        var result: Pair<ByteArray?, Response?>?
        var exception: String
        try {
            result = HttpUtils.executeRequest(address, "PUT", javaProxy, verify, headerMap as HashMap<String, String>, data, cookies)
            exception = ""
        } catch (e: Exception) {
            exception = e.message ?: "none"
            e.printStackTrace()
            result = null
        }
        val ffObject = result?.first
        val responseBody = result?.second
        val bookResponseData = BookData()
        try {
            if (responseBody != null) {
                val headers = setCookies(responseBody)
                val cookiesSetList = hashMapOf<String, String>()
                for ((name, value) in responseBody.headers) {
                    cookiesSetList[name.lowercase()] = value
                }
                bookResponseData.b = ffObject ?: byteArrayOf()
                bookResponseData.index = responseBody.code
                bookResponseData.title = responseBody.request.url.host
                bookResponseData.author = responseBody.request.url.toString()
                bookResponseData.cover = responseBody.message
                bookResponseData.intro = responseBody.protocol.toString()
                bookResponseData.c = cookiesSetList
                bookResponseData.d = headers
            } else {
                // Here the caught exception message is returned, whereas httpPost leaves the error
                // field empty when there is no response.
                bookResponseData.g = exception
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bookResponseData.g = e.message ?: "none"
        }
        return jsContext.createJSObject(bookResponseData)
    }

    /**
     * Uploads one file as a single multipart form part. The args are URL, proxy JSON, header JSON,
     * form field name, file name, a path string or ArrayBuffer, and a cookie array or
     * null/undefined. The request is built and sent here with OkHttp, not through executeRequest.
     * Request and response details are printed to the debug consoles.
     */
    private fun httpPostFile(args: Array<JSValue>): JSObject {
        val address = args[0].cast(JSString::class.java).string
        val proxy = args[1].cast(JSString::class.java).string
        val configJson = args[2].cast(JSString::class.java).string
        val key = ScriptBridge.asStringValue(args[3])
        val value = ScriptBridge.asStringValue(args[4])
        val jsFilePathOrBuff = args[5].cast(JSValue::class.java)
        var filePathOrBuff = byteArrayOf()
        if (jsFilePathOrBuff is JSString) {
            val filePath = args[5].cast(JSString::class.java).string
            // canonicalPath resolves ".." and symbolic links before the prefix test, so
            // transferDir/../x is compared after resolution and refused. Appending the separator
            // keeps a sibling such as /data/transfer2/a from passing against /data/transfer.
            val file = File(filePath)
            // Only files that the app hands to a script (the share and backup files, all in the
            // transfer folder) may be sent; any other path is refused like a missing file.
            if (!file.exists() || !file.canonicalPath.startsWith(File(TelviNo.transferDir).canonicalPath + File.separator))
                throw Exception("Http2.PostFile 无效的文件, 或无法访问此文件: $filePath")
            // The whole file is read into memory before the request is built.
            filePathOrBuff = file.readBytes()
        } else if (jsFilePathOrBuff is JSArrayBuffer) {
            filePathOrBuff = args[5].cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            throw Exception("Http2.PostFile 仅支持 字符串 与 ArrayBuffer")
        }
        val data = filePathOrBuff
        // The cookie array is args[6] here, because the field name and file name take positions 3
        // and 4.
        val cookies: ArrayList<String>? = when (args[6]) {
            is JSNull, is JSUndefined -> {
                null
            }
            else -> {
                val cookiesArray = args[6] as JSArray
                val cookiesItems = arrayListOf<String>()
                for (index in 0 until cookiesArray.length) {
                    val jsCookie = cookiesArray.getProperty(index)
                    val cookie = ScriptBridge.asStringValue(jsCookie)
                    cookiesItems.add(cookie)
                }
                cookiesItems
            }
        }
        var proxyHost: String?
        var proxyPort: Int
        var proxyType: String
        var proxyUsername: String
        var proxyPassword: String
        try {
            val jsonProxy = JsonObject2(proxy)
            proxyHost = jsonProxy.optString("host")
            proxyPort = try {
                jsonProxy.getInt("port")
            } catch (e: Exception) {
                0
            }
            proxyType = jsonProxy.optString("type") ?: ""
            proxyUsername = jsonProxy.optString("name") ?: ""
            proxyPassword = jsonProxy.optString("password") ?: ""
        } catch (e: Exception) {
            proxyUsername = ""
            proxyPassword = ""
            proxyType = ""
            proxyHost = ""
            proxyPort = 0
        }
        val javaProxy: Proxy? = if (proxyHost.isNullOrEmpty() || proxyPort <= 0) {
            proxyUsername = ""
            proxyPassword = ""
            null
        } else {
            try {
                if (proxyType == "http")
                    Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort))
                else Proxy(Proxy.Type.SOCKS, InetSocketAddress(proxyHost, proxyPort))
            } catch (e: Exception) {
                null
            }
        }
        val headerMap = hashMapOf<String, Any>()
        try {
            val jsonHeader = JsonObject2(configJson)
            for (key in jsonHeader.keys()) {
                val value = jsonHeader.get(key.toString())
                headerMap[key.toString()] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // multipart/form-data is set only when the script gave no content type under any spelling.
        if (headerMap.keys.none { it.equals("content-type", ignoreCase = true) }) {
            headerMap["content-type"] = "multipart/form-data"
        }
        val verify = if (proxyUsername.isNotEmpty() && proxyPassword.isNotEmpty()) Credentials.basic(proxyUsername, proxyPassword) else ""
        // The connectivity check runs on the application context of the app singleton.
        val applicationContext = TelviNo.instance.applicationContext
        // Being offline skips the request and returns an empty pair, and so does an empty data
        // buffer. Both end with an empty error field in the result.
        val result: Pair<ByteArray?, Response?> = if (!HttpUtils.isNetworkConnected(applicationContext)) {
            Pair(null, null)
        } else if (data.isNotEmpty()) {
            val requestBuilder = Request.Builder()
            requestBuilder.url(address)
            // The script's cookie strings are looked up in the app's cookie store and joined as
            // name=value pairs, each followed by "; ". For example, a=1 and b=2 give "a=1; b=2; ",
            // sent as one Cookie header.
            if (!cookies.isNullOrEmpty()) {
                val cookieEntries = CookieStore.getInstance(TelviNo.instance).getCookiesForHosts(cookies)
                val builder = StringBuilder()
                for (entry in cookieEntries) {
                    builder.append(entry.name)
                    builder.append("=")
                    builder.append(entry.value)
                    builder.append("; ")
                }
                requestBuilder.header("Cookie", builder.toString())
            }
            // Script headers are applied after Cookie, so a Cookie header from the script replaces
            // the one built above. Each value is cast to String, so a non-string JSON value such
            // as a number throws here.
            for ((headerName, headerValue) in headerMap) {
                requestBuilder.header(headerName, headerValue as String)
            }
            // A random UUID is the multipart boundary. The single part uses key as the field name,
            // value as the file name, and the bytes as its content.
            val bodyBuilder = MultipartBody.Builder(UUID.randomUUID().toString()).setType(MultipartBody.FORM)
            // a failed body leaves the request without one
            runCatching {
                bodyBuilder.addFormDataPart(key, value, data.toRequestBody("multipart/form-data".toMediaType()))
                requestBuilder.method("POST", bodyBuilder.build())
            }
            val request = requestBuilder.build()
            // The client comes from HttpUtils for the chosen proxy, with a ProxyAuthenticator
            // given the Basic credential string, which may be empty.
            val clientBuilder = HttpUtils.buildClient(javaProxy).newBuilder()
            clientBuilder.proxyAuthenticator(ProxyAuthenticator(verify, 1))
            // execute is synchronous and not wrapped, so network errors thrown here reach the
            // script. An invalid URL has already thrown at the url call.
            val response = clientBuilder.build().newCall(request).execute()
            val sentRequest = response.request
            val url = sentRequest.url.toString()
            val responseHeaders = response.headers
            if (response.isSuccessful) {
                for ((headerName, headerValue) in responseHeaders) {
                    if (headerName.lowercase() == "set-cookie" && cookies != null) {
                        for (cookie in cookies) {
                            if (url.lowercase().contains(cookie.lowercase())) {
                                CookieManager.getInstance().setCookie(url, headerValue)
                                CookieManager.getInstance().flush()
                            }
                        }
                    }
                }
            }
            // bytes reads and closes the body, so these same bytes are both shown in the debug
            // console and returned in the result.
            val responseBytes = response.body?.bytes()
            if (responseBytes != null) {
                // Text for the body console is decoded as UTF-8 when com.bumptech.glide.e_2.D
                // returns "UTF-8", and as GBK otherwise. This affects only the console output, not
                // the returned bytes.
                val text = if (com.bumptech.glide.e_2.D(responseBytes) == "UTF-8") {
                    String(responseBytes, Charsets.UTF_8)
                } else {
                    String(responseBytes, Charset.forName("GBK"))
                }
                BodyDebugger.console.print(text)
            }
            // Logs protocol, method, status, host, URL and message, then the sent request headers
            // and the response headers, each as "name: value" lines.
            val console = HttpDebugger.console
            console.print("\n\nHTTP请求信息")
            console.logMessage("请求协议: ${response.protocol}")
            console.logMessage("请求方法: ${sentRequest.method}")
            console.logMessage("请求状态: ${response.code}")
            val requestUrl = sentRequest.url
            console.logMessage("请求主机: ${requestUrl.host}")
            console.print("请求地址: $requestUrl")
            console.logMessage("状态信息: ${response.message}")
            var requestHeadersText = ""
            for ((headerName, headerValue) in sentRequest.headers) {
                requestHeadersText = "$requestHeadersText$headerName: $headerValue\n"
            }
            HttpDebugger.console.print("\n\n请求头")
            HttpDebugger.console.print(requestHeadersText)
            var responseHeadersText = ""
            for ((headerName, headerValue) in responseHeaders) {
                responseHeadersText = "$responseHeadersText$headerName: $headerValue\n"
            }
            HttpDebugger.console.print("\n\n响应头")
            HttpDebugger.console.print(responseHeadersText)
            Pair(responseBytes, response)
        } else {
            Pair(null, null)
        }
        val ffObject = result.first
        val responseBody = result.second
        val bookResponseData = BookData()
        try {
            if (responseBody != null) {
                val headers = setCookies(responseBody)
                val cookiesSetList = hashMapOf<String, String>()
                for ((name, headerValue) in responseBody.headers) {
                    cookiesSetList[name.lowercase()] = headerValue
                }
                bookResponseData.b = ffObject ?: byteArrayOf()
                bookResponseData.index = responseBody.code
                bookResponseData.title = responseBody.request.url.host
                bookResponseData.author = responseBody.request.url.toString()
                bookResponseData.cover = responseBody.message
                bookResponseData.intro = responseBody.protocol.toString()
                bookResponseData.c = cookiesSetList
                bookResponseData.d = headers
            } else {
                bookResponseData.g = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bookResponseData.g = e.message ?: "none"
        }
        return jsContext.createJSObject(bookResponseData)
    }

    /**
     * Sends several form parts in one multipart POST. args[3] is a JS array of wrapped TourPair
     * objects. For each one, first is the field name, second is a Base64 string of the content,
     * third is an optional file name, and fourth is an optional media type. Proxy, headers,
     * cookies, sending, cookie saving and logging follow httpPostFile.
     */
    private fun httpPostMultipart(args: Array<JSValue>): JSObject {
        val address = args[0].cast(JSString::class.java).string
        val proxy = args[1].cast(JSString::class.java).string
        val configJson = args[2].cast(JSString::class.java).string
        val dataJsArray = args[3].cast(JSArray::class.java)
        val formItems = arrayListOf<TourPair>()
        for (index in 0 until dataJsArray.length) {
            val jsItem = dataJsArray.getProperty(index)
            val formItem = (jsItem as JSObject).javaObject as TourPair
            // Decoding happens before any request, so one invalid Base64 string throws
            // IllegalArgumentException and nothing is sent. For example, "aGk=" becomes the two
            // bytes of "hi".
            val data = Base64.getDecoder().decode(formItem.second as String) // 必是 base64
            // The rebuilt TourPair replaces the Base64 string with the decoded bytes and keeps the
            // other three fields.
            formItems.add(TourPair(formItem.first, data, formItem.third, formItem.fourth))
        }
        val cookies: ArrayList<String>? = when (args[4]) {
            is JSNull, is JSUndefined -> {
                null
            }
            else -> {
                val cookiesArray = args[4] as JSArray
                val cookiesItems = arrayListOf<String>()
                for (index in 0 until cookiesArray.length) {
                    val jsCookie = cookiesArray.getProperty(index)
                    val cookie = ScriptBridge.asStringValue(jsCookie)
                    cookiesItems.add(cookie)
                }
                cookiesItems
            }
        }
        var proxyHost: String?
        var proxyPort: Int
        var proxyType: String
        var proxyUsername: String
        var proxyPassword: String
        try {
            val jsonProxy = JsonObject2(proxy)
            proxyHost = jsonProxy.optString("host")
            proxyPort = try {
                jsonProxy.getInt("port")
            } catch (e: Exception) {
                0
            }
            proxyType = jsonProxy.optString("type") ?: ""
            proxyUsername = jsonProxy.optString("name") ?: ""
            proxyPassword = jsonProxy.optString("password") ?: ""
        } catch (e: Exception) {
            proxyUsername = ""
            proxyPassword = ""
            proxyType = ""
            proxyHost = ""
            proxyPort = 0
        }
        val javaProxy: Proxy? = if (proxyHost.isNullOrEmpty() || proxyPort <= 0) {
            proxyUsername = ""
            proxyPassword = ""
            null
        } else {
            try {
                if (proxyType == "http")
                    Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort))
                else Proxy(Proxy.Type.SOCKS, InetSocketAddress(proxyHost, proxyPort))
            } catch (e: Exception) {
                null
            }
        }
        val headerMap = hashMapOf<String, Any>()
        try {
            val jsonHeader = JsonObject2(configJson)
            for (key in jsonHeader.keys()) {
                val value = jsonHeader.get(key.toString())
                headerMap[key.toString()] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (headerMap.keys.none { it.equals("content-type", ignoreCase = true) }) {
            headerMap["content-type"] = "multipart/form-data"
        }
        val verify = if (proxyUsername.isNotEmpty() && proxyPassword.isNotEmpty()) Credentials.basic(proxyUsername, proxyPassword) else ""
        val applicationContext = TelviNo.instance.applicationContext
        val result: Pair<ByteArray?, Response?> = if (!HttpUtils.isNetworkConnected(applicationContext)) {
            Pair(null, null)
        } else if (formItems.isNotEmpty()) {
            val requestBuilder = Request.Builder()
            requestBuilder.url(address)
            if (!cookies.isNullOrEmpty()) {
                val cookieEntries = CookieStore.getInstance(TelviNo.instance).getCookiesForHosts(cookies)
                val builder = StringBuilder()
                for (entry in cookieEntries) {
                    builder.append(entry.name)
                    builder.append("=")
                    builder.append(entry.value)
                    builder.append("; ")
                }
                requestBuilder.header("Cookie", builder.toString())
            }
            for ((headerName, headerValue) in headerMap) {
                requestBuilder.header(headerName, headerValue as String)
            }
            val bodyBuilder = MultipartBody.Builder(UUID.randomUUID().toString()).setType(MultipartBody.FORM)
            // a failed body leaves the request without one
            runCatching {
                for (formItem in formItems) {
                    // Blank file names and media types count as absent. A part without a file name
                    // is sent as a plain form field, and a media type string that does not parse
                    // becomes null through toMediaTypeOrNull.
                    val fileName = (formItem.third as String?).let { if (it.isNullOrBlank()) null else it }
                    val mediaType = (formItem.fourth as String?).let { if (it.isNullOrBlank()) null else it.toMediaTypeOrNull() }
                    bodyBuilder.addFormDataPart(formItem.first as String, fileName, (formItem.second as ByteArray).toRequestBody(mediaType))
                }
                requestBuilder.method("POST", bodyBuilder.build())
            }
            val request = requestBuilder.build()
            val clientBuilder = HttpUtils.buildClient(javaProxy).newBuilder()
            clientBuilder.proxyAuthenticator(ProxyAuthenticator(verify, 2))
            val response = clientBuilder.build().newCall(request).execute()
            val sentRequest = response.request
            val url = sentRequest.url.toString()
            val responseHeaders = response.headers
            if (response.isSuccessful) {
                for ((headerName, headerValue) in responseHeaders) {
                    if (headerName.lowercase() == "set-cookie" && cookies != null) {
                        for (cookie in cookies) {
                            if (url.lowercase().contains(cookie.lowercase())) {
                                CookieManager.getInstance().setCookie(url, headerValue)
                                CookieManager.getInstance().flush()
                            }
                        }
                    }
                }
            }
            // The body is read once, shown in the console decoded as UTF-8 or GBK, and returned as
            // raw bytes.
            val responseBytes = response.body?.bytes()
            if (responseBytes != null) {
                val text = if (com.bumptech.glide.e_2.D(responseBytes) == "UTF-8") {
                    String(responseBytes, Charsets.UTF_8)
                } else {
                    String(responseBytes, Charset.forName("GBK"))
                }
                BodyDebugger.console.print(text)
            }
            val console = HttpDebugger.console
            console.print("\n\nHTTP请求信息")
            console.logMessage("请求协议: ${response.protocol}")
            console.logMessage("请求方法: ${sentRequest.method}")
            console.logMessage("请求状态: ${response.code}")
            val requestUrl = sentRequest.url
            console.logMessage("请求主机: ${requestUrl.host}")
            console.print("请求地址: $requestUrl")
            console.logMessage("状态信息: ${response.message}")
            var requestHeadersText = ""
            for ((headerName, headerValue) in sentRequest.headers) {
                requestHeadersText = "$requestHeadersText$headerName: $headerValue\n"
            }
            HttpDebugger.console.print("\n\n请求头")
            HttpDebugger.console.print(requestHeadersText)
            var responseHeadersText = ""
            for ((headerName, headerValue) in responseHeaders) {
                responseHeadersText = "$responseHeadersText$headerName: $headerValue\n"
            }
            HttpDebugger.console.print("\n\n响应头")
            HttpDebugger.console.print(responseHeadersText)
            Pair(responseBytes, response)
        } else {
            Pair(null, null)
        }
        // Result packing matches httpPostFile, and when no response came back the error field is
        // left empty.
        val ffObject = result.first
        val responseBody = result.second
        val bookResponseData = BookData()
        try {
            if (responseBody != null) {
                val headers = setCookies(responseBody)
                val cookiesSetList = hashMapOf<String, String>()
                for ((name, headerValue) in responseBody.headers) {
                    cookiesSetList[name.lowercase()] = headerValue
                }
                bookResponseData.b = ffObject ?: byteArrayOf()
                bookResponseData.index = responseBody.code
                bookResponseData.title = responseBody.request.url.host
                bookResponseData.author = responseBody.request.url.toString()
                bookResponseData.cover = responseBody.message
                bookResponseData.intro = responseBody.protocol.toString()
                bookResponseData.c = cookiesSetList
                bookResponseData.d = headers
            } else {
                bookResponseData.g = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bookResponseData.g = e.message ?: "none"
        }
        return jsContext.createJSObject(bookResponseData)
    }

    /**
     * These are the kind codes given to the constructor. invoke matches on these numbers, so
     * renumbering one changes which operation an existing callback performs.
     */
    companion object {
        private const val KIND_JS_LIB_LOAD = 0
        private const val KIND_HEX_TO_BYTES_STRING = 1
        private const val KIND_HEX_TO_UTF8_STRING = 2
        private const val KIND_HTTP_POST = 3
        private const val KIND_HTTP_POST_FILE = 4
        private const val KIND_HTTP_POST_MULTIPART = 5
        private const val KIND_HTTP = 6
        private const val KIND_HTTP_PUT = 7
        private const val KIND_JSOUP_2_STRING = 8
        private const val KIND_JSOUP_2_ATTRIBUTE = 9
        private const val KIND_JSOUP_2_STRING_2 = 10
        private const val KIND_JSOUP_2_HTML = 11
        private const val KIND_GET_ROOT_ELEMENT = 12
        private const val KIND_GEN_RSA_KEY = 13
    }

    /** The name=value pairs of the response's Set-Cookie headers; an attribute without a value maps to "". */
    private fun setCookies(response: Response): HashMap<String, String> {
        val cookies = HashMap<String, String>()
        // Each Set-Cookie header is split on ';', so attributes such as Path become keys beside
        // the cookie itself, keeping their leading space. For example, "sid=1; Path=/; HttpOnly"
        // gives sid→1, " Path"→/ and " HttpOnly"→"". Later headers overwrite earlier keys.
        response.headers("Set-Cookie").forEach { setCookie ->
            setCookie.split(";").forEach { cookiePart ->
                val cookiePair = cookiePart.split("=", limit = 2)
                // The limit of 2 keeps '=' inside values, so "t=a=b" maps t to "a=b".
                cookies[cookiePair[0]] = if (cookiePair.size < 2) "" else cookiePair[1]
            }
        }
        return cookies
    }
}
