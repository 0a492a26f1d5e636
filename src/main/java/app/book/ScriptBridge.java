/*
 * Sets up a JavaScript context for book-source scripts. It registers native Java callbacks as
 * global functions, then evaluates prelude scripts that wrap those callbacks in friendlier
 * JavaScript APIs. installBindings works in groups: each group first puts a batch of natives on
 * the global object, then evaluates a script whose wrappers call those natives by name. The groups
 * cover bitmaps, cookies, zip files, HTTP, byte and string conversion with crypto, local storage,
 * an Http2 builder, two HTML selection APIs, a cache and logging. Several wrappers read a global
 * bookSource JSON string for its cookies, and nothing here defines bookSource, so it must exist on
 * the context before those wrappers run. asStringValue turns a script value back into Java text.
 */
package app.book;

import app.book2.HostScriptFunction;
import app.script2.ImageScriptFunction;

import app.core.AppContextHolder;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.funjs.android.JSArray;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSString;
import com.qualeren.telvino.funjs.android.JSValue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Holds only static members; every method works on the JSContext handed to it, so nothing here
 * keeps per-context state on the Java side.
 */
public abstract class ScriptBridge {
    public static boolean ready;
    /**
     * After class initialization succeeds this holds the whole text of the crypto-js.js asset.
     */
    public static String cryptoJsSource;

    static {
        // The asset is read once, when the class is first initialized, and kept in cryptoJsSource;
        // installBindings itself never evaluates it. Any failure is rethrown out of the initializer. The
        // first use of ScriptBridge then fails, and every later use fails with
        // NoClassDefFoundError.
        try {
            // Reset before the read; a failed read still aborts initialization, so callers only
            // ever see the asset text.
            cryptoJsSource = "";
            AppConfig config = TelviNo.appConfig;
            // The asset is opened through whatever AppContextHolder.getInstance() returns, so that
            // must be available before ScriptBridge is first touched.
            InputStream is = AppContextHolder.getInstance().getAssets().open("crypto-js.js");
            Charset charset = Charsets.UTF_8;
            // readText drains the whole reader into one string, decoding the bytes as UTF-8.
            cryptoJsSource = TextStreamsKt.readText(new InputStreamReader(is, charset));
            is.close();
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler treat the initializer as ending here;
            // sneakyThrow itself always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Each com.google.common.base.a_2 helper registers one native function on the given object
    // and returns the global object, so the registrations are chained by nesting.
    public static void installBindings(JSContext jsContext, String host) {
        // Installs the ten JsBmp natives that the bitmap script below calls by name. Each numeric
        // argument is paired with the name in the same call, so keep each pair together when
        // reordering. JsBmpDrawText is set directly as ImageScriptFunction id 17.
        com.google.common.base.a_2.o(16, jsContext,
                com.google.common.base.a_2.o(15, jsContext,
                com.google.common.base.a_2.o(14, jsContext,
                com.google.common.base.a_2.o(13, jsContext,
                com.google.common.base.a_2.o(12, jsContext,
                com.google.common.base.a_2.o(11, jsContext,
                com.google.common.base.a_2.o(10, jsContext,
                com.google.common.base.a_2.o(9, jsContext,
                com.google.common.base.a_2.o(8, jsContext, jsContext.getGlobalObject(), "JsBmpCreateByBytes"),
                "JsBmpCreateBySize"), "JsBmpCreateBySrc"), "JsBmpCreateBySrcRect"), "JsBmpGetWidth"), "JsBmpGetHeight"),
                "JsBmpFillColor"), "JsBmpCompress2Bytes"), "JsBmpDrawBitmap")
                .setProperty("JsBmpDrawText", jsContext.createJSFunction(new ImageScriptFunction(17)));
        // Top-level const and let bindings such as ARGB_8888 and Bitmap cannot be declared twice
        // in one global scope, so evaluating these scripts again on the same context throws; installBindings
        // has to run once per fresh context. These let bindings (Bitmap here, and Zip, Http2,
        // HTML, HTML2 and console below) are not properties of the global object, unlike the var
        // declarations crypto and localStorage. Every Bitmap factory turns a null or undefined
        // native result into null and otherwise wraps it in JsBitmap. The JsBitmap methods pass
        // m_jObject as the first native argument. When left out, createBytes sends offset 0 and
        // len 0, and createSize sends cfg 0, the value of ARGB_8888.
        jsContext.evaluate("const ARGB_8888 = 0\nconst RGB_565   = 1\n\nconst PNG = 0\nconst JEPG   = 1\n\nfunction JsBitmap(vax) {\n    this.m_jObject = vax;\n    return this;\n}\n\nlet Bitmap = {\n    createBytes: function (bytes, offset=0, len=0){\n        let res = JsBmpCreateByBytes(bytes, offset, len)\n        return (res === null || res === undefined) ? null : new JsBitmap(res)\n    },\n\n    createSize: function (w, h, cfg = 0){\n        let res = JsBmpCreateBySize(w, h, cfg)\n        return (res === null || res === undefined) ? null : new JsBitmap(res)\n    },\n    \n    copy: function (bitmap){\n        let res = JsBmpCreateBySrc(bitmap.m_jObject)\n        return (res === null || res === undefined) ? null : new JsBitmap(res)\n    },\n    \n    copyRect: function (bitmap, left, top, right, bottom){\n        let res = JsBmpCreateBySrcRect(bitmap.m_jObject, left, top, right, bottom)\n        return (res === null || res === undefined) ? null : new JsBitmap(res)\n    }\n}\n\nJsBitmap.prototype.width = function () {\n    return JsBmpGetWidth(this.m_jObject)\n}\n\nJsBitmap.prototype.height = function () {\n    return JsBmpGetHeight(this.m_jObject)\n}\n\nJsBitmap.prototype.fillColor = function (color) {\n    JsBmpFillColor(this.m_jObject, color)\n}\n\nJsBitmap.prototype.toJavaBitmap = function () {\n    return this.m_jObject;\n}\n\nJsBitmap.prototype.toByteArray = function (format, quality) {\n    return JsBmpCompress2Bytes(this.m_jObject, format, quality)\n}\n\nJsBitmap.prototype.drawBitmap = function (bmp, destLeft, destTop) {\n    JsBmpDrawBitmap(this.m_jObject, bmp.m_jObject, destLeft, destTop)\n}      \n  \nJsBitmap.prototype.drawText = function (str, left, top, size, color) {\n    JsBmpDrawText(this.m_jObject, str, left, top, size, color)\n}",
                "FunJsBitmap.js");
        // Installs the seven double-underscore cookie natives. Each JavaScript wrapper in the next
        // script passes the current cookie list to them as the first argument.
        com.google.common.base.a_2.o(23, jsContext,
                com.google.common.base.a_2.o(22, jsContext,
                com.google.common.base.a_2.o(21, jsContext,
                com.google.common.base.a_2.o(20, jsContext,
                com.google.common.base.a_2.o(19, jsContext,
                com.google.common.base.a_2.o(18, jsContext, jsContext.getGlobalObject(), "__getCookie"), "__clearCookies"),
                "__setCookie"), "__removeCookie"), "__hasCookie"), "__getAllCookie")
                .setProperty("__getAllCookieKey", jsContext.createJSFunction(new ImageScriptFunction(24)));
        // Every wrapper rebuilds the cookie list on each call through __getSourceCookies, whose
        // JSON.parse has no try block, so a missing or malformed bookSource makes getCookie and
        // the rest throw in the script. A source without a cookies key yields an empty list.
        // getAllCookie and getAllCookieKey expect the native to return JSON text and parse it; for
        // example '["a","b"]' becomes a two-element array.
        jsContext.evaluate("function __getSourceCookies() {\n    let j = JSON.parse(bookSource)\n    let putCookies = []\n    if (j.hasOwnProperty(\"cookies\")) {\n        j.cookies.forEach((item) => {\n            putCookies.push(item)\n        })\n    }\n    return putCookies\n}\nfunction getCookie (key) {\n    return __getCookie (__getSourceCookies(), key)\n}\nfunction setCookie (key, value) {\n    return __setCookie (__getSourceCookies(), key, value)\n}\nfunction removeCookie (key) {\n    return __removeCookie (__getSourceCookies(), key)\n}\nfunction hasCookie (key) {\n    return __hasCookie (__getSourceCookies(), key)\n}\nfunction getAllCookieKey () {\n    let str = __getAllCookieKey (__getSourceCookies())\n    return JSON.parse(str)\n}\nfunction getAllCookie () {\n    let str = __getAllCookie (__getSourceCookies())\n    return JSON.parse(str)\n}         \n     \nfunction clearCookies () {\n    return __clearCookies (__getSourceCookies())\n}         \n     ",
                "FunCookieUtil.js");
        // ZipUtilOpen is built with the host. gzipUnPack and gzipPack are registered here as well,
        // but no script in this method wraps them.
        com.google.common.base.a_2.E(17, jsContext,
                com.google.common.base.a_2.E(16, jsContext, jsContext.getGlobalObject(), "gzipUnPack"), "gzipPack")
                .setProperty("ZipUtilOpen", jsContext.createJSFunction(new HostScriptFunction(host, 7)));
        // ZipUtilRead is a JsHttpBridge tied to this context rather than to the host.
        com.google.common.base.a_2.E(19, jsContext,
                com.google.common.base.a_2.E(18, jsContext, jsContext.getGlobalObject(), "ZipUtilList"), "ZipUtilLength")
                .setProperty("ZipUtilRead", jsContext.createJSFunction(new JsHttpBridge(jsContext, 14)));
        jsContext.getGlobalObject().setProperty("ZipUtilClose", jsContext.createJSFunction(new HostScriptFunction(host, 8)));
        // ZipFile keeps the native zip handle in mJavaZipObject. close and readAndClose set it to
        // null, so a second close does nothing and readAndClose on a closed file returns
        // undefined. list, length and read do not check the handle and pass it on as is. Zip.open
        // uses loose == null, so a null or undefined native result gives null instead of a
        // ZipFile; key defaults to null.
        jsContext.evaluate("         function ZipFile(javaZipObject) {\n             this.mJavaZipObject = javaZipObject;\n         }\n         \n         ZipFile.prototype.length = function () {\n             return ZipUtilLength(this.mJavaZipObject);\n         }\n         \n         ZipFile.prototype.read = function (name) {\n             return ZipUtilRead(this.mJavaZipObject, name);\n         }\n         \n         ZipFile.prototype.list = function () {\n             return ZipUtilList(this.mJavaZipObject);\n         }\n         \n         ZipFile.prototype.close = function () {\n             if (this.mJavaZipObject == null) return;\n             ZipUtilClose(this.mJavaZipObject);\n             delete this.mJavaZipObject;\n             this.mJavaZipObject = null;\n         }                     \n         \n         ZipFile.prototype.readAndClose = function (name) {\n             if (this.mJavaZipObject == null) return;\n             \n             let data = ZipUtilRead(this.mJavaZipObject, name);\n             \n             ZipUtilClose(this.mJavaZipObject);\n             delete this.mJavaZipObject;\n             this.mJavaZipObject = null;\n             return data;\n         }            \n\n         let Zip = { \n\topen: function(bytes, key=null) { \n                 let data = ZipUtilOpen(bytes, key);\n                 if (data == null) return null;\n\t\treturn new ZipFile(data);\n\t} \n}",
                "FunZipUtil.js");
        // _GET and _POST are the natives behind the GET and POST wrappers evaluated next.
        com.google.common.base.a_2.D(14, jsContext, jsContext.getGlobalObject(), "_GET")
                .setProperty("_POST", jsContext.createJSFunction(new com.google.android.exoplayer2.source.ads.a_2(15)));
        // GET accepts headers as an array of 'Name: value' strings, a plain object, or an object
        // whose headers field holds either form. Keys and string values are trimmed, and other
        // values are converted with toString. Example: ['Accept: text/html', ':x'] yields {Accept:
        // 'text/html'}, because ':x' has its colon at index 0 and is skipped. With no surviving
        // headers, _GET gets null rather than '{}'. A bookSource parse failure is swallowed and
        // sends an empty cookie list. A non-string url throws.
        jsContext.evaluate("function GET(url, headers=null, retType='string') {\n    if (!(url instanceof String) && typeof(url) != 'string')\n        throw new Error(\"URL\u4e0d\u5408\u6cd5, URL\u5fc5\u987b\u662f\u5b57\u7b26\u4e32\")\n\n    let putCookies = []\n    try {\n        let j = JSON.parse(bookSource)\n        if (j.hasOwnProperty(\"cookies\")) {\n            j.cookies.forEach((item) => {\n                putCookies.push(item)\n            })\n        }\n    } catch(err) {}\n\n    let hHeaders = {}\n    if (headers !== null && headers !== undefined) {\n        try {\n            if (headers.hasOwnProperty(\"headers\")) {\n                let header = headers[\"headers\"]\n                if (header !== undefined) {\n                    if (header instanceof Array) {\n                        header.forEach((item) => {\n                            if (item instanceof String || typeof (item) === 'string') {\n                                if (item.indexOf(\":\") > 0) {\n                                    let idx = item.indexOf(\":\")\n                                    let key = item.substring(0, idx).trim()\n                                    hHeaders[key] = item.substring(idx + 1, item.length).trim().valueOf()\n                                }\n                            }\n                        })\n                    } else {\n                        Object.keys(header).forEach((key) => {\n                            if (header[key] instanceof String || typeof (header[key]) === 'string')\n                                hHeaders[key.trim()] = header[key].trim().valueOf()\n                            else \n                                hHeaders[key.trim()] = header[key].toString()\n\n                        })\n                    }\n                }\n\n            } else if (headers instanceof Array) {\n                headers.forEach((item) => {\n                    if (item instanceof String || typeof (item) === 'string') {\n                        if (item.indexOf(\":\") > 0) {\n                            let idx = item.indexOf(\":\")\n                            let key = item.substring(0, idx).trim()\n                            hHeaders[key] = item.substring(idx + 1, item.length).trim().valueOf()\n                        }\n                    }\n                })\n            } else {\n                Object.keys(headers).forEach((key) => {\n                    if (headers[key] instanceof String || typeof(headers[key]) === 'string')\n                        hHeaders[key.trim()] = headers[key].trim().valueOf()\n                    else\n                        hHeaders[key.trim()] = headers[key].toString()\n                })\n            }\n        } catch (e){\n            throw new Error(e.stack.toString())\n        }\n    }\n    \n    let iLen = Object.keys(hHeaders).length\n    return _GET(url, iLen <= 0 ? null : JSON.stringify(hHeaders), retType, putCookies)\n}\n\nfunction GET_BYTES(url, headers=null, retType='bytes') {\n    return GET(url, headers, retType)\n}\n\nfunction POST(url, param=null, headers=null, retType='string') {\n    let putCookies = []\n    try {\n        let j = JSON.parse(bookSource)\n        if (j.hasOwnProperty(\"cookies\")) {\n            j.cookies.forEach((item) => {\n                putCookies.push(item)\n            })\n        }\n    } catch(err) {}\n    \n    if (url === null || url === undefined && (!(url instanceof String) || typeof(url) != 'string')){\n        throw new Error(\"URL\u4e0d\u5408\u6cd5, URL\u5fc5\u987b\u662f\u5b57\u7b26\u4e32\")\n    }\n\n    if (param === null || param === undefined) {\n        throw new Error(\"POST\u5fc5\u987b\u6307\u5b9a\u5408\u6cd5\u7684\u53c2\u6570\")\n    }\n    \n    let postParam\n    let hHeaders = {}\n\n    if (param !== null) {\n        if (param instanceof ArrayBuffer) {\n            postParam = param\n        } else {\n            if (param instanceof String || typeof(param) === 'string') {\n                postParam = param.valueOf()\n            } else {\n                let data = param\n                try {\n                    if (data.hasOwnProperty(\"data\")) {\n                        postParam = data['data']\n                        if (!(postParam instanceof String) || typeof(postParam) !== 'string')\n                            postParam = postParam.valueOf()\n\n                    }\n\n                    if (data.hasOwnProperty(\"headers\")) {\n                        let header = data[\"headers\"]\n                        if (header !== undefined) {\n                            if (header instanceof Array) {\n                                header.forEach((item) => {\n                                    if (item instanceof String || typeof (item) === 'string') {\n                                        if (item.indexOf(\":\") > 0) {\n                                            let idx = item.indexOf(\":\")\n                                            let key = item.substring(0, idx).trim().valueOf()\n                                            hHeaders[key] = item.substring(idx + 1, item.length).trim().valueOf()\n                                        }\n                                    }\n                                })\n                            } else {\n                                Object.keys(header).forEach((key) => {\n                                    if (header[key] instanceof String || typeof (header[key]) === 'string')\n                                        hHeaders[key.trim()] = header[key].trim().valueOf()\n                                    else\n                                        hHeaders[key.trim()] = header[key].toString()\n                                })\n                            }\n                        }\n                    }\n                } catch (e) {\n                    throw new Error(e.stack.toString())\n                }\n            }\n        }\n    }\n\n    if (headers !== null && headers !== undefined) {\n        try {\n            if (headers instanceof Array) {\n                headers.forEach((item) => {\n                    if (item instanceof String || typeof (item) === 'string') {\n                        if (item.indexOf(\":\") > 0) {\n                            let idx = item.indexOf(\":\")\n                            let key = item.substring(0, idx).trim().valueOf()\n                            hHeaders[key] = item.substring(idx + 1, item.length).trim().valueOf()\n                        }\n                    }\n                })\n            } else {\n                Object.keys(headers).forEach((key) => {\n                    if (headers[key] instanceof String || typeof(headers[key]) === 'string')\n                        hHeaders[key.trim()] = headers[key].trim().valueOf()\n                    else\n                        hHeaders[key.trim()] = headers[key].toString()\n                })\n            }\n        } catch (e){\n            throw new Error(e.stack.toString())\n        }\n    }\n\n    if (postParam === null || postParam === undefined) throw new Error(\"\u672a\u5b9a\u4e49POST\u53c2\u6570\")\n    \n    let iLen = Object.keys(hHeaders).length\n    return _POST (url, postParam, iLen <= 0 ? null : JSON.stringify(hHeaders), retType, putCookies)\n}\n\nfunction POST_BYTES(url, param=null, headers=null, retType='bytes') {\n    return POST (url, param, headers, retType)\n}",
                "FunHttp.js");
        // Installs the conversion natives for bytes, strings, Base64, MD5 and hex. The String and
        // ArrayBuffer prototype methods in the crypto script call them by these names.
        com.google.common.base.a_2.D(13, jsContext,
                com.google.common.base.a_2.D(12, jsContext,
                com.google.common.base.a_2.D(11, jsContext,
                com.google.common.base.a_2.D(10, jsContext,
                com.google.common.base.a_2.D(9, jsContext,
                com.google.common.base.a_2.D(8, jsContext,
                com.google.common.base.a_2.D(7, jsContext,
                com.google.common.base.a_2.D(5, jsContext,
                com.google.common.base.a_2.o(25, jsContext, jsContext.getGlobalObject(), "byteArrayToString"),
                "byteArrayToBase64"), "byteArrayToMd5"), "stringToBase64"), "base64ToByteArray"), "stringToByteArray"),
                "stringToMd5"), "stringToString"), "dataToHexs")
                .setProperty("hexToStr", jsContext.createJSFunction(new JsHttpBridge(jsContext, 2)));
        jsContext.getGlobalObject().setProperty("hexToBytes", jsContext.createJSFunction(new JsHttpBridge(jsContext, 1)));
        // Installs the byte-array Base64 and concatenation natives plus RSA encode, decode and key
        // generation.
        com.google.common.base.a_2.E(13, jsContext,
                com.google.common.base.a_2.E(12, jsContext,
                com.google.common.base.a_2.o(27, jsContext,
                com.google.common.base.a_2.o(26, jsContext, jsContext.getGlobalObject(), "ByteArrayUnBase64"),
                "ByteArrayConcat"), "TRsaDecode"), "TRsaEncode")
                .setProperty("createRsaKey", jsContext.createJSFunction(new JsHttpBridge(jsContext, 13)));
        // Installs the cipher, digest, HMAC, device-id, UUID, random-data, _T2S, _S2T and URL
        // natives. The crypto script below wraps most of them in lowercase globals and the crypto
        // object.
        com.google.common.base.a_2.D(4, jsContext,
                com.google.common.base.a_2.D(3, jsContext,
                com.google.common.base.a_2.D(2, jsContext,
                com.google.common.base.a_2.D(1, jsContext,
                com.google.common.base.a_2.D(0, jsContext,
                com.google.common.base.a_2.o(29, jsContext,
                com.google.common.base.a_2.o(28, jsContext,
                com.google.common.base.a_2.E(10, jsContext,
                com.google.common.base.a_2.E(9, jsContext,
                com.google.common.base.a_2.E(8, jsContext,
                com.google.common.base.a_2.E(7, jsContext,
                com.google.common.base.a_2.E(11, jsContext,
                com.google.common.base.a_2.E(6, jsContext,
                com.google.common.base.a_2.E(5, jsContext,
                com.google.common.base.a_2.E(4, jsContext,
                com.google.common.base.a_2.E(3, jsContext,
                com.google.common.base.a_2.E(15, jsContext,
                com.google.common.base.a_2.E(14, jsContext, jsContext.getGlobalObject(), "TRsaSign"), "TRsaSignCheck"),
                "TAesEncode"), "TAesDecode"), "TDesEncode"), "TDesDecode"), "TRc4Encode"), "TDes3Encode"),
                "TDes3Decode"), "stringDigest"), "stringHMac"), "GetDeviceID"), "GetAndroidUUID"), "GetRandomUUID"),
                "GetRandomData"), "_T2S"), "_S2T"), "_URLEncode")
                .setProperty("_URLDecode",
                jsContext.createJSFunction(new com.google.android.exoplayer2.source.ads.a_2(6)));
        // getDeviceID, URLEncode and similar names are assigned without var or let, so they become
        // plain global properties. crypto is a var and is also a global-object property. The
        // prototype additions affect every ArrayBuffer and String in the context;
        // String.prototype.toString is replaced, so s.toString() now goes through stringToString
        // with utf8 defaults. ArrayBuffer.concat(a, b) and a.concat(b) both reach ByteArrayConcat.
        // Cipher wrappers default to CBC, PKCS5Padding and a null iv, RSA wrappers to ECB and
        // PKCS1Padding, and getRsaKeys to 1024.
        jsContext.evaluate("getDeviceID                    = function(len=16) { return GetDeviceID(len) }\ngetUUID                        = function() { return GetAndroidUUID() }\ngetRandomUUID                  = function() { return GetRandomUUID() }\n            \nArrayBuffer.prototype.toString = function(encode='utf-8') { return byteArrayToString (this, encode) }\nArrayBuffer.prototype.toBase64 = function() { return byteArrayToBase64 (this) }\nArrayBuffer.prototype.toMd5    = function() { return byteArrayToMd5 (this) }\nArrayBuffer.prototype.toHex    = function(seap=' ') { return dataToHexs (this, seap) }\nArrayBuffer.prototype.unBase64 = function()         { return ByteArrayUnBase64 (this) }\n\nArrayBuffer.concat             = function(scr, dest){ return ByteArrayConcat (scr, dest)  }\nArrayBuffer.prototype.concat   = function(dest)     { return ByteArrayConcat (this, dest) }\n\nString.prototype.toBase64    = function(encode='utf-8') { return stringToBase64 (this.valueOf(), encode) }\nString.prototype.base64To    = function(encode='utf-8') { return base64ToByteArray (this.valueOf(), encode) }\nString.prototype.unBase64    = function(encode='utf-8') { return base64ToByteArray (this.valueOf(), encode) }\nString.prototype.toByteArray = function(encode='utf-8') { return stringToByteArray (this.valueOf(), encode) }\nString.prototype.toMd5       = function(encode='utf-8') { return stringToMd5 (this.valueOf(), encode) }\nString.prototype.toString    = function(oldEncode='utf8', newEncode='utf8') { return stringToString (this.valueOf(), oldEncode, newEncode) }\nString.prototype.toHex       = function(seap=' ') { return dataToHexs (this.valueOf(), seap) }\nString.prototype.toHex       = function(seap=' ') { return dataToHexs (this.valueOf(), seap) }\nString.prototype.s2t       = function() { return _S2T (this.valueOf()) }\nString.prototype.t2s       = function() { return _T2S (this.valueOf()) }\n\nURLEncode       = function(str, code=\"utf8\") {  return _URLEncode (str, code)  }\nURLDecode       = function(str, code=\"utf8\") { return _URLDecode (str, code) }\n\nhexToString                  = function(str, seap='') { return hexToStr (str, seap) }\nhexToByteArray               = function(bytes, seap='') { return hexToBytes(bytes, seap) }\ngetRandomData                = function(len=128) { return GetRandomData(len) }\n\nvar crypto = {\n    digestHmac: function (data, key, algorithm) {\n        return stringHMac (data, key, algorithm)\n    },\n       \n    digest: function (data, algorithm) {\n        return stringDigest (data, algorithm)\n    },\n    \n    getRsaKeys: function (length=1024) {\n        return createRsaKey (length)\n    },\n       \n    rsaDecode: function (key, isPublic, data, model = 'ECB', padding = 'PKCS1Padding') {\n        return TRsaDecode (key, isPublic, data, model, padding)\n    },\n                        \n    rsaSign: function (privateKey, data, algorithm) {\n        return TRsaSign (privateKey, data, algorithm)\n    },\n    \n    rsaSignCheck: function (publicKey, data, algorithm, sign) {\n        return TRsaSignCheck (publicKey, data, algorithm, sign)\n    },\n    \n    rsaEncode: function (key, isPublic, data, model = 'ECB', padding = 'PKCS1Padding') {\n        return TRsaEncode (key, isPublic, data, model, padding)\n    },\n    \n    aesEncode: function (key, data, model = 'CBC', padding = 'PKCS5Padding', iv=null) {\n        return TAesEncode (key, data, model, padding, iv)\n    }, \n    \n    aesDecode: function (key, data, model = 'CBC', padding = 'PKCS5Padding', iv=null) {\n        return TAesDecode (key, data, model, padding, iv)\n    },\n    \n    desEncode: function (key, data, model = 'CBC', padding = 'PKCS5Padding', iv=null) {\n        return TDesEncode (key, data, model, padding, iv)\n    }, \n    \n    desDecode: function (key, data, model = 'CBC', padding = 'PKCS5Padding', iv=null) {\n        return TDesDecode (key, data, model, padding, iv)\n    },    \n     \n    des3Encode: function (key, data, model = 'CBC', padding = 'PKCS5Padding', iv=null) {\n        return TDes3Encode (key, data, model, padding, iv)\n    }, \n    \n    des3Decode: function (key, data, model = 'CBC', padding = 'PKCS5Padding', iv=null) {\n        return TDes3Decode (key, data, model, padding, iv)\n    },     \n      \n    rc4: function (key, data) {\n        return TRc4Encode (key, data)\n    }, \n}",
                "FunCrypto.js");
        // _localStorage must be set before the next script, because that script calls
        // localStorage.load() while it is being evaluated and load calls _localStorage(1)
        // immediately.
        jsContext.getGlobalObject().setProperty("_localStorage", jsContext.createJSFunction(new HostScriptFunction(host, 6)));
        // The data lives in local_storage_data. Every write re-serializes the whole object and
        // sends it as _localStorage(0, json); for example, setItem('a', 1) then setItem('b', 2)
        // sends '{"a":1,"b":2}'. load expects JSON text from the native, and a parse error there
        // surfaces from this script. getItem returns '' for a missing key, so a stored '' and an
        // absent key look alike; hasItem and exist tell them apart. key() returns the whole map.
        // removeItem writes only when the key exists.
        jsContext.evaluate("var local_storage_data = {};\nvar localStorage = {\n    load: function() {\n        local_storage_data = JSON.parse( _localStorage(1) ) ;\n    },\n    \n    setItem: function(key, value) { \n        local_storage_data[key] = value ;\n        _localStorage(0, JSON.stringify(local_storage_data)) ;\n    },\n    \n    getItem: function(key) { \n        if (!local_storage_data.hasOwnProperty(key)) return \"\";\n        return local_storage_data[key];\n    },\n    \n    clear: function() { \n        local_storage_data = {};\n        _localStorage(0, JSON.stringify(local_storage_data)) ;\n    },\n    \n    removeItem: function(key) { \n        if (local_storage_data.hasOwnProperty(key)) {\n            delete local_storage_data[key] ;\n            _localStorage(0, JSON.stringify(local_storage_data)) ;\n        }\n    },\n    \n    key: function () {\n        return local_storage_data; //Object.keys(local_storage_data)\n    },\n    \n    length: function() {\n        return Object.keys(local_storage_data).length\n    },\n    \n    exist: function(key) { \n        return local_storage_data.hasOwnProperty(key) ;\n    },     \n                   \n    hasItem: function(key) { \n        return local_storage_data.hasOwnProperty(key) ;\n    },\n}\nlocalStorage.load ();",
                "FunLocalStorage.js");
        // Installs the natives that FunHttp2Result reads its fields through, plus Http2Get; the
        // other request natives follow one by one.
        com.google.common.base.a_2.D(24, jsContext,
                com.google.common.base.a_2.D(23, jsContext,
                com.google.common.base.a_2.D(22, jsContext,
                com.google.common.base.a_2.D(21, jsContext,
                com.google.common.base.a_2.D(20, jsContext,
                com.google.common.base.a_2.D(19, jsContext,
                com.google.common.base.a_2.D(18, jsContext,
                com.google.common.base.a_2.D(16, jsContext, jsContext.getGlobalObject(), "Http2ResultGetCode"),
                "Http2ResultGetMsg"), "Http2ResultGetUrl"), "Http2ResultGetDomain"), "Http2ResultGetProtocol"),
                "Http2ResultGetBody"), "Http2ResultGetHeaders"), "Http2ResultGetCookies")
                .setProperty("Http2Get", jsContext.createJSFunction(new JsHttpBridge(jsContext, 6)));
        jsContext.getGlobalObject().setProperty("Http2Put", jsContext.createJSFunction(new JsHttpBridge(jsContext, 7)));
        jsContext.getGlobalObject().setProperty("Http2Post", jsContext.createJSFunction(new JsHttpBridge(jsContext, 3)));
        jsContext.getGlobalObject().setProperty("Http2PostFile", jsContext.createJSFunction(new JsHttpBridge(jsContext, 4)));
        // CreateKeyValueObject builds each entry that FunHttp2.addPart collects for
        // Http2PostFormData.
        com.google.common.base.a_2.D(17, jsContext, jsContext.getGlobalObject(), "CreateKeyValueObject")
                .setProperty("Http2PostFormData", jsContext.createJSFunction(new JsHttpBridge(jsContext, 5)));
        // Http2.url returns a FunHttp2 builder whose header, headers and proxy calls return the
        // builder for chaining. get, post, put, postFile or formData then sends the request and
        // wraps the native result in FunHttp2Result. Proxy and headers always go to the natives as
        // JSON text, '{}' when unset. header returns undefined and stores nothing when key or
        // value is null or undefined. headers parses the same array and object forms as GET. proxy
        // accepts type http or socks in any case and throws otherwise. Cookies are reread from
        // bookSource on each send, and parse errors are ignored.
        jsContext.evaluate("     function FunHttp2Result (res) {\n         this.code  = Http2ResultGetCode (res);\n         this.error = Http2ResultGetMsg (res);\n         this.url = Http2ResultGetUrl (res);\n         this.domain = Http2ResultGetDomain (res);\n         this.protocol = Http2ResultGetProtocol (res);\n         this.body = Http2ResultGetBody (res);\n         \n         this.cookies = Http2ResultGetCookies (res);\n         this.headers = Http2ResultGetHeaders (res);\n         \n         return this\n     }\n     \n     function FunHttp2 (httpUrl) {\n         this.m_url              = httpUrl\n         this.m_request_headers  = {}\n     \n         this.m_http_proxy = { }\n     \n         this.m_http_post_data   = undefined\n         \n         this.m_form_data = []\n                     \n         return this\n     }\n     \n     FunHttp2.prototype.addPart = function (key, value, fileName=\"\", type=\"\") {\n         this.m_form_data.push( CreateKeyValueObject(key, value, fileName, type) )\n         return this\n     }\n     \n     FunHttp2.prototype.header = function (key, value) {    \n         if (key === null || key === undefined) return\n         if (value === null || value === undefined) return\n         this.m_request_headers[key] = value\n\n         return this\n     }\n     \n     FunHttp2.prototype.headers = function (value) {\n         if (value === null || value === undefined) return\n     \n         if (value instanceof Array) {\n             value.forEach((item) => {\n                 if (item instanceof String || typeof (item) === 'string') {\n                     if (item.indexOf(\":\") > 0) {\n                         let idx = item.indexOf(\":\")\n                         let key = item.substring(0, idx).trim()\n                         this.m_request_headers[key] = item.substring(idx + 1, item.length).trim().valueOf()\n                     }\n                 }\n             })\n         } else {\n             Object.keys(value).forEach((key) => {\n                 if (value[key] instanceof String || typeof (value[key]) === 'string')\n                     this.m_request_headers[key.trim()] = value[key].trim().valueOf()\n                 else\n                     this.m_request_headers[key.trim()] = value[key].toString()\n             })\n         }\n         return this\n     }\n     \n     FunHttp2.prototype.proxy = function (host, port, type=\"http\", name=\"\", password=\"\") {\n         if (host === null || host === undefined) return\n         if (port === null || port === undefined) return\n         if (type === null || type === undefined || (type.toLowerCase() != \"http\" && type.toLowerCase() != \"socks\")) {\n             throw Error(\"Http2 \u7684 \u4ee3\u7406\u7c7b\u578b\u53c2\u6570[type] \u53ea\u80fd\u9009\u62e9 http \u6216 socks\")\n         }\n         \n         this.m_http_proxy = {\n             host: host,\n             port: port,\n             type: type,\n             name: name,\n             password: password\n         }\n         \n         return this\n     }\n     \n     FunHttp2.prototype.post = function (data) {\n         let putCookies = []\n         this.m_http_post_data = data\ntry {\n\tlet j = JSON.parse(bookSource)\n\tif (j.hasOwnProperty(\"cookies\")) {\n\t\tj.cookies.forEach((item) => {\n\t\t\tputCookies.push(item)\n\t\t})\n\t}\n} catch(e) {}\n         return new FunHttp2Result(Http2Post(this.m_url, JSON.stringify(this.m_http_proxy), JSON.stringify(this.m_request_headers), this.m_http_post_data, putCookies))\n     }\n     \n     FunHttp2.prototype.put = function (data) {\n         this.m_http_post_data = data\n         let putCookies = []\ntry {\n\tlet j = JSON.parse(bookSource)\n\tif (j.hasOwnProperty(\"cookies\")) {\n\t\tj.cookies.forEach((item) => {\n\t\t\tputCookies.push(item)\n\t\t})\n\t}\n} catch(e) {}\n         return new FunHttp2Result(Http2Put(this.m_url, JSON.stringify(this.m_http_proxy), JSON.stringify(this.m_request_headers), this.m_http_post_data, putCookies))\n     }\n             \n     FunHttp2.prototype.get = function () {\n         let putCookies = []\ntry {\n\tlet j = JSON.parse(bookSource)\n\tif (j.hasOwnProperty(\"cookies\")) {\n\t\tj.cookies.forEach((item) => {\n\t\t\tputCookies.push(item)\n\t\t})\n\t}\n} catch(e) {}\n         return new FunHttp2Result(Http2Get(this.m_url, JSON.stringify(this.m_http_proxy), JSON.stringify(this.m_request_headers), putCookies))\n     }\n     \n     FunHttp2.prototype.postFile = function (name, fileName, file) {\n         let putCookies = []\n         try {\n             let j = JSON.parse(bookSource)\n             if (j.hasOwnProperty(\"cookies\")) {\n                 j.cookies.forEach((item) => {\n                     putCookies.push(item)\n                 })\n             }\n         } catch(err) {}\n         return new FunHttp2Result(Http2PostFile(this.m_url, JSON.stringify(this.m_http_proxy), JSON.stringify(this.m_request_headers), name, fileName, file, putCookies))\n     }\n    \n     FunHttp2.prototype.formData = function () {\n         let putCookies = []\n         try {\n             let j = JSON.parse(bookSource)\n             if (j.hasOwnProperty(\"cookies\")) {\n                 j.cookies.forEach((item) => {\n                     putCookies.push(item)\n                 })\n             }\n         } catch(err) { }\n         return new FunHttp2Result(Http2PostFormData(this.m_url, JSON.stringify(this.m_http_proxy), JSON.stringify(this.m_request_headers), this.m_form_data, putCookies))\n     }\n       \n     let Http2 = {\n         url: function(httpUrl) {\n             return new FunHttp2(httpUrl);\n         }\n     }",
                "FunHttp2.js");
        // SELECT, _text, _attr and _remove back the HTML helpers evaluated next.
        com.google.common.base.a_2.D(27, jsContext,
                com.google.common.base.a_2.D(26, jsContext,
                com.google.common.base.a_2.D(25, jsContext, jsContext.getGlobalObject(), "SELECT"), "_text"), "_attr")
                .setProperty("_remove", jsContext.createJSFunction(new com.google.android.exoplayer2.source.ads.a_2(28)));
        // HTML.parse(html) returns a function of a CSS query, so HTML.parse(page)('a') calls
        // SELECT(page, 'a'). The captured html is passed again on every query. text, attr and
        // remove are added to every String and Array and pass the receiver's primitive value to
        // the natives.
        jsContext.evaluate("let HTML = { parse: function(html) {return function(cssQuery) {return SELECT(html, cssQuery);}} }\n\nString.prototype.text = function() { return _text(this.valueOf()) }\nArray.prototype.text = function() { return _text(this.valueOf()) }\nString.prototype.attr = function(key) { return _attr(this.valueOf(), key) }\nArray.prototype.attr = function(key) { return _attr(this.valueOf(), key) }\nString.prototype.remove = function(key) { return _remove(this.valueOf(), key) }\nArray.prototype.remove = function(key) { return _remove(this.valueOf(), key) }\n",
                "FunJsJsoup.js");
        // Installs the Jsoup2 natives that Jsoup2Result's methods call; the remaining four are set
        // one by one below.
        com.google.common.base.a_2.E(2, jsContext,
                com.google.common.base.a_2.E(1, jsContext,
                com.google.common.base.a_2.E(0, jsContext,
                com.google.common.base.a_2.D(29, jsContext, jsContext.getGlobalObject(), "Jsoup2Parse"), "Jsoup2Count"),
                "Jsoup2ToList"), "Jsoup2Remove")
                .setProperty("Jsoup2Text", jsContext.createJSFunction(new JsHttpBridge(jsContext, 8)));
        jsContext.getGlobalObject().setProperty("Jsoup2Attr", jsContext.createJSFunction(new JsHttpBridge(jsContext, 9)));
        jsContext.getGlobalObject().setProperty("Jsoup2String", jsContext.createJSFunction(new JsHttpBridge(jsContext, 10)));
        jsContext.getGlobalObject().setProperty("Jsoup2Html", jsContext.createJSFunction(new JsHttpBridge(jsContext, 11)));
        jsContext.getGlobalObject().setProperty("Jsoup2Childs", jsContext.createJSFunction(new JsHttpBridge(jsContext, 12)));
        // Jsoup2Result wraps a native handle in m_jObject. select and childs return new wrappers,
        // so calls chain, as in HTML2.parse(page)('div').select('a').text(). toList and forEach
        // wrap each element from Jsoup2ToList, and toString joins each child's string() with
        // commas through Array.toString. isEmpty is true for a null handle without calling the
        // native, and otherwise when size() is 0 or less. parse and select call valueOf on their
        // arguments, so a null or undefined query throws in the script.
        jsContext.evaluate("\nfunction Jsoup2Result (java=null) {\n    // \u7406\u8bba\u4e0a\u6765\u8bf4\u662fArray, \u4e0d\u8fc7\u4ed6\u786e\u5b9e\u662f\u4e00\u4e2aObject\n    this.m_jObject = java\n    return this\n}\n\nlet HTML2 = {\n    parse: function(html) {\n        return function(cssQuery) {\n            return new Jsoup2Result( Jsoup2Parse (html.valueOf(), cssQuery.valueOf()) );\n        }\n    }\n}\n\nJsoup2Result.prototype.toString   = function() {\n    let array = []\n    this.forEach ((child) => {\n        array.push (child.string())\n    })\n    return array.toString()\n}\n\nJsoup2Result.prototype.select   = function(cssQuery) {\n    return new Jsoup2Result(Jsoup2Parse(this.m_jObject, cssQuery.valueOf()))\n}\n\nJsoup2Result.prototype.st   = function(cssQuery) {\n    return this.select(cssQuery)\n}\n\nJsoup2Result.prototype.text   = function() {\n    return Jsoup2Text(this.m_jObject)\n}\n\nJsoup2Result.prototype.attr   = function(attrName) {\n    return Jsoup2Attr(this.m_jObject, attrName.valueOf())\n}\n\nJsoup2Result.prototype.remove = function(cssQuery) {\n    return Jsoup2Remove(this.m_jObject, cssQuery.valueOf())\n}\n\nJsoup2Result.prototype.string = function() {\n    return Jsoup2String(this.m_jObject)\n}\n\nJsoup2Result.prototype.html = function() {\n    return Jsoup2Html(this.m_jObject)\n}\n\nJsoup2Result.prototype.size       = function() { return Jsoup2Count(this.m_jObject) }\nJsoup2Result.prototype.isEmpty    = function() { return this.m_jObject == null || this.size() <= 0 }\n\nJsoup2Result.prototype.childs     = function() { \n    return new Jsoup2Result(Jsoup2Childs(this.m_jObject))\n}\n\nJsoup2Result.prototype.toList     = function() { \n    let array = []\n    Jsoup2ToList(this.m_jObject).forEach((child) => {\n        array.push (new Jsoup2Result(child));\n    })\n    return array;\n}\n\nJsoup2Result.prototype.forEach    = function(block) {\n    Jsoup2ToList(this.m_jObject).forEach((child) => { block (new Jsoup2Result(child)); })\n}\n",
                "FunJsJsoup2.js");
        // The cache functions, ZipUtilOpen, ZipUtilClose and _localStorage are the only functions
        // built with the host passed to installBindings; the others are not given it.
        jsContext.getGlobalObject().setProperty("getCacheList", jsContext.createJSFunction(new HostScriptFunction(host, 0)));
        jsContext.getGlobalObject().setProperty("clearCache", jsContext.createJSFunction(new HostScriptFunction(host, 1)));
        jsContext.getGlobalObject().setProperty("hasCache", jsContext.createJSFunction(new HostScriptFunction(host, 2)));
        jsContext.getGlobalObject().setProperty("removeCache", jsContext.createJSFunction(new HostScriptFunction(host, 3)));
        jsContext.getGlobalObject().setProperty("writeCache", jsContext.createJSFunction(new HostScriptFunction(host, 4)));
        jsContext.getGlobalObject().setProperty("readCache", jsContext.createJSFunction(new HostScriptFunction(host, 5)));
        // require and the six cache functions get no JavaScript wrapper in this method; scripts
        // call them directly under these names.
        jsContext.getGlobalObject().setProperty("require", jsContext.createJSFunction(new JsHttpBridge(jsContext, 0)));
        // _ENCODE, _LOG and _TimestampFormat back ENCODE, the logging functions and
        // timestampFormat in the last script.
        com.google.common.base.a_2.o(6, jsContext,
                com.google.common.base.a_2.o(5, jsContext, jsContext.getGlobalObject(), "_ENCODE"), "_LOG")
                .setProperty("_TimestampFormat", jsContext.createJSFunction(new ImageScriptFunction(7)));
        // Array.prototype.at(-1) on [a, b, c] reads this[3 - 1], which is c.
        // String.prototype.query returns the value of the first matching name after '?', or ''
        // when there is no '?' or no match; for example 'p?x=1&y=2'.query('y') gives '2'.
        // hasMethod is true only for Function instances. LOGD, LOGE and console.log join their
        // arguments with ', '. They show ArrayBuffers as hex through toHex from the crypto script,
        // objects through JSON.stringify and other values through String, and all three pass false
        // as _LOG's first argument.
        jsContext.evaluate("function ENCODE (cn, co) { \n    return _ENCODE (cn, co) \n}\n\nArray.prototype.at = function(idx) {\n    if (idx >= 0) return this[idx];\n    return this[this.length + idx];\n}\n\nString.prototype.query = function(variable) {\n    let index = this.valueOf().indexOf(\"?\"); \n    if(index > -1) {\n        var vars = this.valueOf().substring(index + 1).split(\"&\"); \n        for (var i=0;i<vars.length;i++) {\n            var pair = vars[i].split(\"=\"); \n            if(pair[0] == variable){\n                return pair[1];\n            }\n        } return '';\n    } else return '';\n}   \n\nfunction hasMethod (funName) {\n    if (typeof funName != 'undefined' && funName instanceof Function) {\n        return true;\n    }\n    return false\n}\n\nfunction LOGD (){\n    let logStr = \"\";\n    for (let i=0; i<arguments.length; i++) {\n        let item = arguments[i];\n        if ( item instanceof ArrayBuffer)\n            logStr += ([item.toHex(', ')].toString() )\n        else\n            logStr += (typeof item !== 'object' ? String(item) : JSON.stringify(item))\n        if (i < arguments.length - 1) logStr += \", \"\n    }\n\n    _LOG (false, logStr);\n}\n\nfunction LOGE () { \n    let logStr = \"\";\n    for (let i=0; i<arguments.length; i++) {\n        let item = arguments[i];\n        if ( item instanceof ArrayBuffer)\n            logStr += ([item.toHex(', ')].toString() )\n        else\n            logStr += (typeof item !== 'object' ? String(item) : JSON.stringify(item))\n        if (i < arguments.length - 1) logStr += \", \"\n    }\n\n    _LOG (false, logStr);\n}\n\nlet console = { \n    log: function() { \n        let logStr = \"\";\n        for (let i=0; i<arguments.length; i++) {\n            let item = arguments[i];\n            if ( item instanceof ArrayBuffer)\n                logStr += ([item.toHex(', ')].toString() )\n            else\n                logStr += (typeof item !== 'object' ? String(item) : JSON.stringify(item))\n            if (i < arguments.length - 1) logStr += \", \"\n        }\n    \n        _LOG (false, logStr);\n    } \n}\n\nfunction timestampFormat (time, param='yyyy-MM-dd HH:mm:ss') { \n    return _TimestampFormat(time, param)\n}\n",
                "FunJsUtil.js");
    }

    /**
     * Reads a script value as Java text. For an array it takes the first element, so ['abc', 'x']
     * gives 'abc', and an empty array gives an empty string. Other values fall through to the
     * string reading in the catch clause.
     */
    public static String asStringValue(JSValue value) {
        String string;
        try {
            JSArray array = value.cast(JSArray.class);
            if (array.getLength() != 0) {
                // Throws when element 0 is not a string, which sends control to the catch clause;
                // the whole array is then tried as a string.
                string = array.getProperty(0).cast(JSString.class).getString();
            } else {
                string = "";
            }
            return string;
        } catch (Exception e) {
            // Reached for any Exception on the array path. The whole value is read as a string,
            // and if that also throws an empty string is returned, so Exceptions never escape this
            // method.
            try {
                return value.cast(JSString.class).getString();
            } catch (Exception e2) {
                return "";
            }
        }
    }

    // Rethrows a checked exception from the static initializer without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable, checked or not,
        // propagates with its own type. The RuntimeException return type only lets callers write
        // throw sneakyThrow(x). In the static initializer T is inferred as RuntimeException, so no
        // throws clause is needed there.
        throw (T) thrown;
    }
}
