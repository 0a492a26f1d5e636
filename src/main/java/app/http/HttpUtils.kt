/*
 * Sends HTTP requests through OkHttp and returns the raw response bytes, moving cookies both ways
 * between TelviNo.cookieStore and the android.webkit CookieManager. executeRequest is the general
 * path: it takes any method, an optional proxy with its credential string and a header map, and
 * returns the body bytes together with the Response. getWithHeaders, postString and postBytes
 * instead share the lazily built httpClient and return a SourceErrorCode, treating an empty body
 * as failure. Each request path first checks connectivity, adds a Cookie header built from the
 * store for the given domain entries, stores Set-Cookie values from 2xx replies, and writes
 * request details, headers and the decoded body to the debug loggers. md5 and md5Bytes turn input
 * into lowercase hex digests, which the file-name helpers use for cache names.
 */
package app.http

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.webkit.CookieManager
import app.book.HeaderPair
import app.book.SourceErrorCode
import app.result.contract.ProxyAuthenticator
import app.util2.detectCharset
import com.qualeren.telvino.five.TelviNo
import debug.ui.DebugHeadersFragment
import debug.ui.DebugHttpFragment
import json.InvalidJsonException
import json.JsonObject2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.net.Proxy
import java.nio.charset.Charset
import java.security.KeyManagementException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * HTTP网络请求工具类
 * 提供HTTP请求的执行、响应处理和Cookie管理功能
 */
object HttpUtils {

    /**
     * Shared client with no proxy and 10-second timeouts, created on the first read of .value.
     * getWithHeaders, postString and postBytes all send through it, while executeRequest builds
     * its own client on every call.
     */
    @JvmStatic
    val httpClient = lazy {
        buildClient(null)
    }

    /**
     * Returns (null, null) without sending anything when there is no network or when a POST has no
     * data, so callers cannot tell these two cases apart. Otherwise it returns the body bytes
     * (null only when OkHttp gives no body) and the Response. Any method other than POST or PUT is
     * sent as GET, and a PUT with null data sends an empty body. Network errors thrown by execute
     * are not caught here and reach the caller.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    @JvmStatic
    fun executeRequest(
        fullUrl: String,
        method: String,
        proxy: Proxy?,
        proxyVerify: String,
        headers: HashMap<String, String>,
        postData: ByteArray?,
        cookiesForDomain: ArrayList<String>?
    ): Pair<ByteArray?, Response?> {

        val context = TelviNo.instance.applicationContext
        if (!isNetworkConnected(context)) {
            return Pair(null, null)
        }

        // 非 POST 请求，或者带有数据体的 POST 请求，才发送请求
        if (method != "POST" || (postData != null && postData.isNotEmpty())) {
            val requestBuilder = Request.Builder()
            requestBuilder.url(fullUrl)

            // 统一处理 Cookie：从 cookieStore 获取并设置到 Cookie 头
            if (cookiesForDomain != null && cookiesForDomain.isNotEmpty()) {
                // The Cookie header is set before the caller's headers are copied in, and header()
                // replaces earlier values of the same name, so a "Cookie" key in headers overrides
                // it. Each stored cookie is written as name=value plus "; ", so two cookies give
                // "a=1; b=2; " with a trailing separator.
                val cookies = TelviNo.cookieStore(TelviNo.instance)
                    .filterCookies(cookiesForDomain)
                val str2 = StringBuilder()
                cookies.forEach {
                    str2.append("${it.name}=${it.value}; ")
                }
                requestBuilder.header("Cookie", str2.toString())
            }

            // 获取 content-type
            val contentType = headers["content-type"] ?: ""

            // contentType above is looked up by the exact, case-sensitive key "content-type", so a
            // differently cased entry is sent as a header but not seen there. When it is absent,
            // the empty string makes toMediaTypeOrNull give null and the body has no media type of
            // its own.
            headers.entries.forEach { (key, value) ->
                requestBuilder.header(key, value)
            }

            // 处理不同的 HTTP 方法（POST/PUT 需要处理数据体）
            if (method == "POST" || method == "PUT") {
                val postData = postData ?: byteArrayOf()
                
                // de_body, raw data typed as octet-stream, is only the starting value of
                // multipartBody. Both the JSON and the non-JSON branches replace it before it is
                // returned.
                val cx_content_type = "application/octet-stream".toMediaType()
                val de_body: RequestBody = postData.toRequestBody(cx_content_type, 0, postData.size)
                // Only a value equal to exactly "multipart/form-data" takes the multipart path.
                // One with a boundary or charset parameter, or in another case, falls through to
                // the plain body below.
                val c_body: RequestBody = when (contentType) {
                    "multipart/form-data" -> {
                        // A random UUID is the multipart boundary, so every request gets a fresh
                        // one.
                        val boundary = UUID.randomUUID().toString()
                        val body_MultipartBuilder = MultipartBody.Builder(boundary)
                            .setType(MultipartBody.FORM)
                        var multipartBody: RequestBody = de_body
                        // The data is decoded as UTF-8 and parsed as a JSON object. Each key
                        // becomes a text form field holding getString of its value, and then the
                        // whole raw data is attached again as a file part named "image" with the
                        // fixed file name. For example {"a":"1"} yields the field a=1 plus an
                        // image part holding those same bytes. Any exception while parsing or
                        // building, not only invalid JSON, goes to onFailure.
                        runCatching {
                            val postString = String(postData, Charsets.UTF_8)
                            val jsonObject = JsonObject2(postString)
                            jsonObject.keys().forEach { key ->
                                body_MultipartBuilder.addPart(
                                    MultipartBody.Part.createFormData(
                                        key, null, jsonObject.getString(key).toRequestBody(null)
                                    )
                                )
                            }
                            body_MultipartBuilder.addPart(
                                MultipartBody.Part.createFormData(
                                    "image",
                                    "read_bg_6666.jpg",
                                    postData.toRequestBody(
                                        contentType.toMediaTypeOrNull(),
                                        0,
                                        postData.size
                                    )
                                )
                            )
                            multipartBody = body_MultipartBuilder.build()
                        }.onFailure {
                            // 数据不是 JSON 时，直接以原始数据作为请求体
                            it.printStackTrace()
                            // Fallback body: the raw bytes typed multipart/form-data but without
                            // any multipart framing.
                            multipartBody = postData.toRequestBody(contentType.toMediaType())
                        }
                        multipartBody
                    }

                    else -> {
                        // Any other content type sends the bytes unchanged.
                        postData.toRequestBody(contentType.toMediaTypeOrNull(), 0, postData.size)
                    }
                }
                if (method == "POST") {
                    requestBuilder.method("POST", c_body)
                } else { // PUT
                    requestBuilder.method("PUT", c_body)
                }
            } else {
                // DELETE, HEAD or any other method string also lands here and is sent as GET with
                // no body.
                requestBuilder.method("GET", null)
            }

            val request = requestBuilder.build()
            // 使用传入的 proxyVerify 参数
            val proxyAuth = ProxyAuthenticator(proxyVerify)
            // A fresh client is built per call so this call's proxy and authenticator can be
            // applied. It does not reuse httpClient, so no connections are shared with the other
            // methods.
            val strict1Client = buildClient(proxy)
            val newClientBuilder = strict1Client.newBuilder()
                .proxyAuthenticator(proxyAuth)
            val newClient = newClientBuilder.build()
            val response = newClient.newCall(request).execute()

            // The URL comes from the final request, so after an OkHttp redirect, cookies are
            // matched and stored against the address that actually answered.
            val requesturl = response.request.url.toString()

            // Set-Cookie is stored only for 2xx replies. Each cookiesForDomain entry (a host, as
            // CookieStore reads them) is matched case-insensitively within the URL, as Http2 does.
            // If several entries match, the same value is written once per matching entry.
            if (response.isSuccessful) {
                val entrys = response.headers
                entrys.forEach {
                    val key = it.first
                    val value = it.second
                    val isSetCookie = key.lowercase(Locale.ROOT).equals("set-cookie")
                    if (isSetCookie) {
                        cookiesForDomain?.forEach {
                            if (requesturl.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))) {
                                // 将匹配域名的 Set-Cookie 写入 CookieManager
                                CookieManager.getInstance().setCookie(requesturl, value)
                                // flush writes the CookieManager store to persistent storage after
                                // every setCookie, so stored values survive even if the process
                                // ends soon after.
                                CookieManager.getInstance().flush()
                            }
                        }
                    }
                }
            }

            // bytes() reads the whole body into memory. The text below is decoded only for the
            // debug log, as UTF-8 when detectCharset reports it and as GBK otherwise. The raw
            // bytes are what is returned.
            val res_bytes: ByteArray? = response.body?.bytes()
            if (res_bytes != null) {
                val body = if (detectCharset(res_bytes) == "UTF-8") {
                    String(res_bytes, Charsets.UTF_8)
                } else {
                    String(res_bytes, Charset.forName("GBK"))
                }
                DebugHttpFragment.logger.logMessage(body)
            }

            // response.request may differ from the request built above, for example after a
            // redirect, so the log shows what was last sent rather than what the caller passed.
            val responseRequest = response.request
            DebugHeadersFragment.logger.apply {
                logMessage("\n\nHTTP请求信息")
                logMessage("请求协议: ${response.protocol}")
                logMessage("请求方法: ${responseRequest.method}")
                logMessage("请求状态: ${response.code}")
                logMessage("请求主机: ${responseRequest.url.host}")
                logMessage("请求地址: ${responseRequest.url}")
                logMessage("状态信息: ${response.message}")
            }
            // Each header becomes one "name: value" line, so repeated names such as several
            // Set-Cookie values each get their own line.
            var requestHeaders = ""
            responseRequest.headers.forEach {
                val key = it.first
                val value = it.second
                requestHeaders = "$requestHeaders$key: $value\n"
            }
            DebugHeadersFragment.logger.apply {
                logMessage("\n\n请求头")
                logMessage(requestHeaders)
            }
            var responseHeaders = ""
            response.headers.forEach {
                val key = it.first
                val value = it.second
                responseHeaders = "$responseHeaders$key: $value\n"
            }
            DebugHeadersFragment.logger.apply {
                logMessage("\n\n响应头")
                logMessage(responseHeaders)
            }

            // The returned Response's body was already consumed by bytes() above. Callers take
            // content from the first element and use the Response only for status and headers.
            return Pair(res_bytes, response)
        } else {
            // POST 请求但没有数据体
            return Pair(null, null)
        }
    }

    /** A cover's cache file name under TelviNo.coverDir: the md5 of its key. */
    @JvmStatic
    fun urlToFileName(url: String): String = md5(url)

    /** A chapter's cache file name: the md5 of its URL. */
    @JvmStatic
    fun getChapterFileName(url: String): String = md5(url)

    /**
     * Hashes the string's bytes (UTF-8, Kotlin's default for toByteArray) with MD5 and renders the
     * 16-byte digest as 32 lowercase hex characters. Each byte is masked with 0xFF to undo sign
     * extension and then split into nibbles. Byte 0xAB is -85 as a Byte and becomes 171; 171 ushr
     * 4 = 10 gives 'a', and 171 and 0x0F = 11 gives 'b'. Empty input, or a runtime without MD5,
     * yields an empty string instead of a digest.
     */
    @JvmStatic
    fun md5(input: String): String {
        if (input.isEmpty()) {
            return ""
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(input.toByteArray())
            val bytes = digest.digest()
            val hexChars = CharArray(bytes.size * 2)
            val hexArray = "0123456789abcdef".toCharArray()
            var v: Int
            for (j in bytes.indices) {
                v = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = hexArray[v ushr 4]
                hexChars[j * 2 + 1] = hexArray[v and 0x0F]
            }
            String(hexChars)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Same hex rendering as md5 but over raw bytes, so md5Bytes(s.toByteArray()) equals md5(s) for
     * any non-empty s. An empty array also gives an empty string.
     */
    @JvmStatic
    fun md5Bytes(input: ByteArray): String {
        if (input.isEmpty()) {
            return ""
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(input)
            val bytes = digest.digest()
            val hexChars = CharArray(bytes.size * 2)
            val hexArray = "0123456789abcdef".toCharArray()
            var v: Int
            for (j in bytes.indices) {
                v = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = hexArray[v ushr 4]
                hexChars[j * 2 + 1] = hexArray[v and 0x0F]
            }
            String(hexChars)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 检查网络是否连接
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the active network is checked: false when there is none, otherwise whatever its
        // isConnected reports.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * 与 proxy 和超时时间相关的OkHttpClient.Builder配置
     * @param proxy 代理(可空)
     * @return 对应的OkHttpClient
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    @JvmStatic
    fun buildClient(proxy: Proxy?): OkHttpClient {
        // Starts from a new default OkHttpClient, so each call gets its own connection pool. A
        // null proxy leaves OkHttp's default proxy selection in place. Connect, write and read
        // each time out after 10 seconds, so a stalled server surfaces as an exception from
        // execute.
        val builder = OkHttpClient().newBuilder()
        builder.proxy(proxy)
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * @param url 请求URL
     * @return 返回Pair，包含请求状态码和返回内容的字节数组
     */
    /** Same as get (ActionLambda's name for the font download). */
    @JvmStatic
    fun download(url: String): Pair<SourceErrorCode, ByteArray?> = get(url)

    /**
     * Plain GET with no extra headers and no cookie domains, so no Cookie header is sent and no
     * Set-Cookie value is stored.
     */
    @JvmStatic
    fun get(url: String): Pair<SourceErrorCode, ByteArray?> {
        return getWithHeaders(url, null, null)
    }
    /**
     * @param url 请求URL
     * @param headers 请求头(可空)
     * @param cookiesForDomain 对应域名的Cookie列表(可空)
     * @return 返回Pair，包含请求状态码和返回内容的字节数组
     */
    @JvmStatic
    fun getWithHeaders(
        url: String, headers: ArrayList<HeaderPair>?, cookiesForDomain: ArrayList<String>?
    ): Pair<SourceErrorCode, ByteArray?> {

        val context = TelviNo.instance.applicationContext

        if (!isNetworkConnected(context)) {
            DebugHeadersFragment.logger.logMessage("无网络连接")
            // Unlike the POST helpers, this path also writes the missing network to the debug
            // header log.
            return Pair(SourceErrorCode.ErrorNotNetwork, null)
        }

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        // All three branches do the same thing: every entry is applied with header(), which
        // replaces earlier values of that name, so the last duplicate in the list wins. Every name
        // and value must be non-null because of the !! checks.
        headers?.forEach {
            if (it.name!!.lowercase(Locale.ROOT) == "user-agent") {
                requestBuilder.header(it.name!!, it.value!!)
            } else if (it.name!!.lowercase(Locale.ROOT) == "cookie") {
                requestBuilder.header(it.name!!, it.value!!)
            } else {
                requestBuilder.header(it.name!!, it.value!!)
            }
        }
        
        // 统一处理 Cookie
        if (cookiesForDomain != null && cookiesForDomain.isNotEmpty()) {
            // Here the Cookie header is set after the caller's headers, so when the domain list is
            // non-empty, cookies from the store replace any Cookie entry in headers.
            val cookies = TelviNo.cookieStore(TelviNo.instance)
                .filterCookies(cookiesForDomain)
            val str2 = StringBuilder()
            cookies.forEach {
                str2.append("${it.name}=${it.value}; ")
            }
            requestBuilder.header("Cookie", str2.toString())
        }
        val request = requestBuilder.build()

        // Runs synchronously on the calling thread, so this must stay off Android's main thread.
        // I/O errors from execute propagate to the caller.
        val response = httpClient.value.newCall(request).execute()

        val requesturl = response.request.url.toString()
        // Same Set-Cookie rule as in executeRequest, except that a null domain list skips it
        // entirely.
        if (response.isSuccessful) {
            val entrys = response.headers
            entrys.forEach {
                val key = it.first
                val value = it.second
                val isSetCookie = key.lowercase(Locale.ROOT).equals("set-cookie")
                if (cookiesForDomain != null && isSetCookie) {
                    cookiesForDomain.forEach {
                        if (requesturl.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))) {
                            // 将匹配域名的 Set-Cookie 写入 CookieManager
                            CookieManager.getInstance().setCookie(requesturl, value)
                            CookieManager.getInstance().flush()
                        }
                    }
                }
            }
        }

        val responseRequest = response.request
        DebugHeadersFragment.logger.apply {
            logMessage("\n\nHTTP请求信息")
            logMessage("请求协议: ${response.protocol}")
            logMessage("请求方法: ${responseRequest.method}")
            logMessage("请求状态: ${response.code}")
            logMessage("请求主机: ${responseRequest.url.host}")
            logMessage("请求地址: ${responseRequest.url}")
            logMessage("状态信息: ${response.message}")
        }
        var requestHeaders = ""
        responseRequest.headers.forEach {
            val key = it.first
            val value = it.second
            requestHeaders = "$requestHeaders$key: $value\n"
        }
        DebugHeadersFragment.logger.apply {
            logMessage("\n\n请求头")
            logMessage(requestHeaders)
        }
        var responseHeaders = ""
        response.headers.forEach {
            val key = it.first
            val value = it.second
            responseHeaders = "$responseHeaders$key: $value\n"
        }
        DebugHeadersFragment.logger.apply {
            logMessage("\n\n响应头")
            logMessage(responseHeaders)
        }

        val responseBody = response.body
        // A missing body becomes an empty array, which the check below reports as
        // ErrorForResultEmpty.
        var body_bytes = responseBody?.bytes() ?: ByteArray(0)

        val body = if (detectCharset(body_bytes) == "UTF-8") {
            String(body_bytes, Charsets.UTF_8)
        } else {
            String(body_bytes, Charset.forName("GBK"))
        }
        DebugHttpFragment.logger.logMessage(body)

        // Only the body length decides the code, not the HTTP status. A 404 page with content
        // returns SUCCESS, and a 2xx reply with no content returns ErrorForResultEmpty. Both paths
        // close the response before returning.
        if (body_bytes.isEmpty()) {
            responseBody?.close()
            response.close()
            return Pair(SourceErrorCode.ErrorForResultEmpty, null)
        } else {
            responseBody?.close()
            response.close()
            return Pair(SourceErrorCode.SUCCESS, body_bytes)
        }
    }

    /**
     * Empty post text is rejected with ErrorForPostParam before any request is built. The media
     * type comes from the last content-type header in the list, with the name matched
     * case-insensitively. Without one, text that JsonObject2 accepts is sent as JSON and anything
     * else as form-urlencoded, both with a UTF-8 charset. For example "a=1&b=2" with no
     * content-type header goes out as application/x-www-form-urlencoded;charset=utf-8.
     */
    @JvmStatic
    fun postString(
        url: String, post: String, headers: ArrayList<HeaderPair>, cookiesForDomain: ArrayList<String>?
    ): Pair<SourceErrorCode, ByteArray?> {

        val context = TelviNo.instance.applicationContext

        if (!isNetworkConnected(context)) {
            return Pair(SourceErrorCode.ErrorNotNetwork, null)
        } else if (post.isEmpty()) {
            return Pair(SourceErrorCode.ErrorForPostParam, null)
        }
        
        // 获取 content-type
        var contentType: String? = null
        headers.forEach { it ->
            if (it.name?.lowercase(Locale.ROOT) == "content-type") {
                contentType = it.value ?: ""
            }
        }
        val c_body: RequestBody = try {
            // The parsed object is discarded, since the constructor serves only as a JSON test.
            // Only InvalidJsonException selects the form branch.
            JsonObject2(post)
            post.toRequestBody(
                (contentType ?: "application/json;charset=utf-8").toMediaType()
            )
        } catch (e: InvalidJsonException) {
            // 处理 x-www-form-urlencoded 表单格式数据
            post.toRequestBody(
                (contentType ?: "application/x-www-form-urlencoded;charset=utf-8").toMediaType()
            )
        }

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("POST", c_body)
        // The content-type entry is also set here as an ordinary header, next to the media type
        // already attached to the body.
        headers.forEach {
            if (it.name!!.lowercase(Locale.ROOT) == "user-agent") {
                requestBuilder.header(it.name!!, it.value!!)
            } else if (it.name!!.lowercase(Locale.ROOT) == "cookie") {
                requestBuilder.header(it.name!!, it.value!!)
            } else {
                requestBuilder.header(it.name!!, it.value!!)
            }
        }

        // 统一处理 Cookie
        if (cookiesForDomain != null && cookiesForDomain.isNotEmpty()) {
            val cookies = TelviNo.cookieStore(TelviNo.instance)
                .filterCookies(cookiesForDomain)
            val str2 = StringBuilder()
            cookies.forEach {
                str2.append("${it.name}=${it.value}; ")
            }
            requestBuilder.header("Cookie", str2.toString())
        }
        val request = requestBuilder.build()

        val response = httpClient.value.newCall(request).execute()

        val requesturl = response.request.url.toString()

        if (response.isSuccessful) {
            val entrys = response.headers
            entrys.forEach {
                val key = it.first
                val value = it.second
                val isSetCookie = key.lowercase(Locale.ROOT).equals("set-cookie")
                if (cookiesForDomain != null && isSetCookie) {
                    cookiesForDomain.forEach {
                        if (requesturl.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))) {
                            // 将匹配域名的 Set-Cookie 写入 CookieManager
                            CookieManager.getInstance().setCookie(requesturl, value)
                            CookieManager.getInstance().flush()
                        }
                    }
                }
            }
        }

        val responseRequest = response.request
        DebugHeadersFragment.logger.apply {
            logMessage("\n\nHTTP请求信息")
            logMessage("请求协议: ${response.protocol}")
            logMessage("请求方法: ${responseRequest.method}")
            logMessage("请求状态: ${response.code}")
            logMessage("请求主机: ${responseRequest.url.host}")
            // This path also logs the submitted text, which postBytes does not.
            logMessage("提交数据: $post")
            logMessage("请求地址: ${responseRequest.url}")
            logMessage("状态信息: ${response.message}")
        }
        var requestHeaders = ""
        responseRequest.headers.forEach {
            val key = it.first
            val value = it.second
            requestHeaders = "$requestHeaders$key: $value\n"
        }
        DebugHeadersFragment.logger.apply {
            logMessage("\n\n请求头")
            logMessage(requestHeaders)
        }
        var responseHeaders = ""
        response.headers.forEach {
            val key = it.first
            val value = it.second
            responseHeaders = "$responseHeaders$key: $value\n"
        }
        DebugHeadersFragment.logger.apply {
            logMessage("\n\n响应头")
            logMessage(responseHeaders)
        }

        val responseBody = response.body
        val body_bytes = responseBody?.bytes() ?: ByteArray(0)

        val body = if (detectCharset(body_bytes) == "UTF-8") {
            String(body_bytes, Charsets.UTF_8)
        } else {
            String(body_bytes, Charset.forName("GBK"))
        }
        DebugHttpFragment.logger.logMessage(body)

        // An empty reply is also logged to Logcat with the status message before
        // ErrorForResultEmpty is returned.
        if (body_bytes.isEmpty()) {
            Log.e(
                "FRead", "message: ${response.message}"
            )
            responseBody?.close()
            response.close()
            return Pair(SourceErrorCode.ErrorForResultEmpty, null)
        } else {
            responseBody?.close()
            response.close()
            return Pair(SourceErrorCode.SUCCESS, body_bytes)
        }
    }

    /**
     * Binary counterpart of postString: an empty array is rejected with ErrorForPostParam. The
     * body's media type is the last content-type header given, or application/octet-stream, with
     * no JSON probing. Headers, cookies, logging and result codes follow the same rules as
     * postString.
     */
    @JvmStatic
    fun postBytes(
        url: String, post: ByteArray, headers: ArrayList<HeaderPair>, cookiesForDomain: ArrayList<String>?
    ): Pair<SourceErrorCode, ByteArray?> {

        val context = TelviNo.instance.applicationContext

        if (!isNetworkConnected(context)) {
            return Pair(SourceErrorCode.ErrorNotNetwork, null)
        } else if (post.isEmpty()) {
            return Pair(SourceErrorCode.ErrorForPostParam, null)
        }

        var contentType: String? = null
        headers.forEach { it ->
            if (it.name?.lowercase(Locale.ROOT) == "content-type") {
                contentType = it.value ?: ""
            }
        }
        val contentTypeMediaType = (contentType ?: "application/octet-stream").toMediaType()
        val requestBody = post.toRequestBody(contentTypeMediaType)

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("POST", requestBody)
        headers.forEach {
            if (it.name!!.lowercase(Locale.ROOT) == "user-agent") {
                requestBuilder.header(it.name!!, it.value!!)
            } else if (it.name!!.lowercase(Locale.ROOT) == "cookie") {
                requestBuilder.header(it.name!!, it.value!!)
            } else {
                requestBuilder.header(it.name!!, it.value!!)
            }
        }

        // 统一处理 Cookie
        if (cookiesForDomain != null && cookiesForDomain.isNotEmpty()) {
            val cookies = TelviNo.cookieStore(TelviNo.instance)
                .filterCookies(cookiesForDomain)
            val str2 = StringBuilder()
            cookies.forEach {
                str2.append("${it.name}=${it.value}; ")
            }
            requestBuilder.header("Cookie", str2.toString())
        }
        val request = requestBuilder.build()

        val response = httpClient.value.newCall(request).execute()

        val requesturl = response.request.url.toString()

        if (response.isSuccessful) {
            val entrys = response.headers
            entrys.forEach {
                val key = it.first
                val value = it.second
                val isSetCookie = key.lowercase(Locale.ROOT).equals("set-cookie")
                if (cookiesForDomain != null && isSetCookie) {
                    cookiesForDomain.forEach {
                        if (requesturl.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))) {
                            // 将匹配域名的 Set-Cookie 写入 CookieManager
                            CookieManager.getInstance().setCookie(requesturl, value)
                            CookieManager.getInstance().flush()
                        }
                    }
                }
            }
        }

        val responseRequest = response.request
        DebugHeadersFragment.logger.apply {
            logMessage("\n\nHTTP请求信息")
            logMessage("请求协议: ${response.protocol}")
            logMessage("请求方法: ${responseRequest.method}")
            logMessage("请求状态: ${response.code}")
            logMessage("请求主机: ${responseRequest.url.host}")
            logMessage("请求地址: ${responseRequest.url}")
            logMessage("状态信息: ${response.message}")
        }
        var requestHeaders = ""
        responseRequest.headers.forEach {
            val key = it.first
            val value = it.second
            requestHeaders = "$requestHeaders$key: $value\n"
        }
        DebugHeadersFragment.logger.apply {
            logMessage("\n\n请求头")
            logMessage(requestHeaders)
        }
        var responseHeaders = ""
        response.headers.forEach {
            val key = it.first
            val value = it.second
            responseHeaders = "$responseHeaders$key: $value\n"
        }
        DebugHeadersFragment.logger.apply {
            logMessage("\n\n响应头")
            logMessage(responseHeaders)
        }

        val responseBody = response.body
        val body_bytes = responseBody?.bytes() ?: ByteArray(0)

        val body = if (detectCharset(body_bytes) == "UTF-8") {
            String(body_bytes, Charsets.UTF_8)
        } else {
            String(body_bytes, Charset.forName("GBK"))
        }
        DebugHttpFragment.logger.logMessage(body)

        if (body_bytes.isEmpty()) {
            responseBody?.close()
            response.close()
            return Pair(SourceErrorCode.ErrorForResultEmpty, null)
        } else {
            responseBody?.close()
            response.close()
            return Pair(SourceErrorCode.SUCCESS, body_bytes)
        }
    }

}
