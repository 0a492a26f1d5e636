/*
 * Gives scripts running in a JSContext one native callback whose behaviour is chosen by the
 * integer opcode fixed at construction. The behaviours are counting, listing and removing jsoup
 * HTML elements; AES, DES and triple DES encryption and decryption; checksums, digests and HMAC;
 * RC4; RSA encryption, signing and verification; gzip; and listing zip4j archive entries. Each
 * branch reads script arguments from the JSValue array by position and casts them to JSString,
 * JSArrayBuffer, JSObject or JSBoolean. It turns strings into UTF-8 or Base64-decoded bytes and
 * returns a new JSValue built by the same context. The same instance also serves several ExoPlayer
 * callback types, where the opcode again picks which library object or reflected private member
 * the call is forwarded to. Instances hold no state besides the opcode, so each call builds its
 * own keys, ciphers and streams.
 */
package app.book2

import android.os.Bundle
import android.util.Log
import javax.crypto.Mac
import androidx.core.view.m_2
import checksum.Crc16Checksum
import org.jsoup.select.Evaluator
import app.http.SegmentCollector
import com.qualeren.telvino.funjs.android.JSArrayBuffer
import com.qualeren.telvino.funjs.android.JSBoolean
import com.qualeren.telvino.funjs.android.JSContext
import com.qualeren.telvino.funjs.android.JSFunctionCallback
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSNumber
import com.qualeren.telvino.funjs.android.JSObject
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import digest.MessageDigestHolder
import org.jsoup.nodes.Element as HtmlElement
import java.io.UncheckedIOException
import org.jsoup.select.Elements as ElementList
import org.jsoup.select.NodeTraversor
import net.lingala.zip4j.ZipFile as ZipArchive
import net.lingala.zip4j.model.FileHeader as ZipFileHeader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.AbstractCollection
import java.util.Base64
import java.util.Locale
import java.util.zip.Adler32
import java.util.zip.CRC32
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implements JSFunctionCallback for script calls plus five ExoPlayer interfaces. opcode is the
 * only field and is set once by the constructor. invoke, accept, evaluate and getConstructor read
 * it, while fromBundle, release and the analytics invoke ignore it.
 */
class JsCryptoBridge(@JvmField val opcode: Int) : JSFunctionCallback,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>, Bundleable.Creator<Bundleable>,
    Consumer<DrmSessionEventListener.EventDispatcher>, DrmSessionManager.DrmSessionReference,
    Id3Decoder.FramePredicate {

    /**
     * Opcodes 0 to 18 are handled inline or by the private helpers, and any other value, negative
     * ones included, falls to zipEntryCount. Branches that do not test values.size expect enough
     * arguments; reading past the array end throws ArrayIndexOutOfBoundsException.
     */
    override fun invoke(context: JSContext, values: Array<JSValue>): JSValue {
        return when (opcode) {
            // Opcode 0 returns how many elements the first argument holds. An ElementList is
            // counted as is, while a single HtmlElement is first expanded into a fresh list.
            0 -> {
                val javaObject = values[0].cast(JSObject::class.java).javaObject
                val collection: AbstractCollection<*>
                if (javaObject is ElementList) {
                    collection = javaObject
                } else {
                    if (javaObject !is HtmlElement) {
                        // Any other wrapped object aborts the call with a plain Exception whose
                        // message ends with the object's toString.
                        throw Exception("\u672a\u77e5\u7684\u6570\u636e\u7c7b\u578b: " + javaObject)
                    }
                    val evaluator = Evaluator.AllElements()
                    val elements = ElementList()
                    collection = elements
                    // Walks javaObject's subtree with SegmentCollector, which is given the
                    // AllElements evaluator, the root and the output list. The count returned
                    // afterwards is whatever the traversal added to elements.
                    NodeTraversor.traverse(SegmentCollector(evaluator, javaObject, elements), javaObject)
                }
                context.createJSNumber(collection.size)
            }
            // Opcode 1 turns the argument into a JS array of wrapped elements, keeping ElementList
            // order with indexes from 0. A single HtmlElement becomes a one-item array.
            1 -> {
                val javaObject = values[0].cast(JSObject::class.java).javaObject
                val array: JSObject
                if (javaObject is ElementList) {
                    array = context.createJSArray()
                    // Each item is cast to HtmlElement, so the list is expected to hold only
                    // elements.
                    for ((index, element) in (javaObject as Iterable<*>).withIndex()) {
                        array.setProperty(index, context.createJSObject(element as HtmlElement))
                    }
                } else {
                    // Anything that is neither an ElementList nor an HtmlElement fails this cast
                    // with ClassCastException.
                    val element = javaObject as HtmlElement
                    array = context.createJSArray()
                    array.setProperty(0, context.createJSObject(element))
                }
                array
            }
            // Opcode 2 takes the target in values[0] and a CSS query in values[1] and detaches
            // every match from its document with jsoup's remove. Any other target type is left
            // untouched, and undefined is still returned.
            2 -> {
                val query = values[1].cast(JSString::class.java).string
                val javaObject = values[0].cast(JSObject::class.java).javaObject
                if (javaObject is ElementList) {
                    javaObject.select(query).remove()
                } else if (javaObject is HtmlElement) {
                    javaObject.select(query).remove()
                }
                context.createJSUndefined()
            }
            3 -> {
                // Opcode 3 is AES encryption with the arguments key, plaintext, mode, padding and
                // IV in that order. Any count other than five logs an error and returns undefined
                // instead of throwing.
                if (values.size == 5) {
                    val keyValue = values[0]
                    // Keys and data given as an ArrayBuffer are used byte for byte; anything else
                    // must be a JSString and is encoded as UTF-8.
                    var key = if (keyValue is JSArrayBuffer) {
                        keyValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val dataValue = values[1]
                    val data = if (dataValue is JSArrayBuffer) {
                        dataValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        dataValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    // AES keys are zero-padded up to 16, 24 or 32 bytes; longer keys are cut to 32
                    key = when {
                        // Example: a 5 byte key gets 11 zero bytes to reach 16, a 20 byte key
                        // grows to 24, and a 40 byte key keeps its first 32. Sizes 16, 24 and 32
                        // fall to the else branch unchanged.
                        key.size < 16 -> key.copyOf(16)
                        key.size in 17..23 -> key.copyOf(24)
                        key.size in 25..31 -> key.copyOf(32)
                        key.size > 32 -> key.copyOf(32)
                        else -> key
                    }
                    // Mode and padding are spliced into the transformation string, so full names
                    // such as CBC or PKCS5Padding pass straight through. Only the short names
                    // handled below are rewritten.
                    val mode = values[2].cast(JSString::class.java).string
                    var padding = values[3].cast(JSString::class.java).string
                    val ivValue = values[4]
                    // An undefined or null IV becomes 16 zero bytes, the AES block size. A string
                    // IV is used as its UTF-8 bytes, so its byte length decides whether init
                    // accepts it.
                    val iv: ByteArray = if (ivValue is JSUndefined || ivValue is JSNull) {
                        ByteArray(16)
                    } else if (ivValue is JSString) {
                        ivValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    } else if (ivValue is JSArrayBuffer) {
                        ivValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        // Any other JS type for the IV aborts with an Exception whose message ends
                        // with the value's simple class name.
                        throw Exception("\u4e0d\u652f\u6301\u8fd9\u6837\u7684\u6570\u636e\u7c7b\u578b: " + values[4].javaClass.simpleName)
                    }
                    // Zero padding is handed to the cipher as NoPadding. This AES branch does not
                    // fill the plaintext, so its length must already be a multiple of 16 for
                    // doFinal to accept it.
                    if (padding.lowercase(Locale.ROOT) == "zeropadding" || padding.lowercase(Locale.ROOT) == "zero") {
                        padding = "NoPadding"
                    }
                    // Names are matched case-insensitively. pkcs7 maps to PKCS5Padding, which the
                    // JCE applies to 16 byte AES blocks as PKCS#7 padding. Unmatched names are
                    // kept as typed.
                    when (padding.lowercase(Locale.ROOT)) {
                        "no" -> padding = "NoPadding"
                        "pkcs5" -> padding = "PKCS5Padding"
                        "pkcs7" -> padding = "PKCS5Padding"
                        "iso10126" -> padding = "ISO10126Padding"
                    }
                    // The key length, now 16, 24 or 32, selects AES-128, AES-192 or AES-256.
                    val spec = SecretKeySpec(key, "AES")
                    val cipher = Cipher.getInstance("AES/$mode/$padding")
                    // ECB is initialised without an IV because the JCE rejects IV parameters for
                    // ECB. Every other mode receives the IV built above.
                    if (mode.lowercase(Locale.ROOT) == "ecb") {
                        cipher.init(Cipher.ENCRYPT_MODE, spec)
                    } else {
                        cipher.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(iv))
                    }
                    // Returns the raw ciphertext as an ArrayBuffer; any Base64 or hex encoding is
                    // left to the script.
                    context.createJSArrayBuffer(cipher.doFinal(data))
                } else {
                    // The logged message is built from an escaped format string filled with the
                    // expected count 5 and the actual count.
                    val message = String.format(
                        "\u53c2\u6570\u6570\u91cf\u4e0d\u6b63\u786e, \u9700\u6c42%d\u4e2a\u53c2\u6570,\u5b9e\u9645%d\u4e2a\u53c2\u6570",
                        5, values.size
                    )
                    Log.e("FRead", message)
                    context.createJSUndefined()
                }
            }
            4 -> {
                // Opcode 4 is AES decryption with the same five-argument order as opcode 3. A
                // wrong count returns undefined without logging.
                if (values.size == 5) {
                    val keyValue = values[0]
                    var key = if (keyValue is JSArrayBuffer) {
                        keyValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val dataValue = values[1]
                    val data = if (dataValue is JSArrayBuffer) {
                        dataValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        // Unlike encryption, string ciphertext is Base64-decoded, so opcode 3's
                        // output round-trips once the script Base64-encodes it. Invalid Base64
                        // throws IllegalArgumentException.
                        Base64.getDecoder().decode(dataValue.cast(JSString::class.java).string)
                    }
                    val mode = values[2].cast(JSString::class.java).string
                    var padding = values[3].cast(JSString::class.java).string
                    // Padding names are normalised exactly as in opcode 3. With zero padding, the
                    // decrypted bytes keep their trailing zeros because nothing strips them.
                    if (padding.lowercase(Locale.ROOT) == "zeropadding" || padding.lowercase(Locale.ROOT) == "zero") {
                        padding = "NoPadding"
                    }
                    when (padding.lowercase(Locale.ROOT)) {
                        "no" -> padding = "NoPadding"
                        "pkcs5" -> padding = "PKCS5Padding"
                        "pkcs7" -> padding = "PKCS5Padding"
                        "iso10126" -> padding = "ISO10126Padding"
                    }
                    val ivValue = values[4]
                    // An undefined or null IV falls back to 16 zero bytes, the same default as the
                    // encrypting branch, so both sides agree when no IV is passed.
                    val iv: ByteArray = if (ivValue is JSUndefined || ivValue is JSNull) {
                        ByteArray(16)
                    } else if (ivValue is JSString) {
                        ivValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    } else if (ivValue is JSArrayBuffer) {
                        ivValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        throw Exception("\u4e0d\u652f\u6301\u8fd9\u6837\u7684\u6570\u636e\u7c7b\u578b")
                    }
                    // AES keys are zero-padded up to 16, 24 or 32 bytes; longer keys are cut to 32
                    key = when {
                        // Key sizing is identical to opcode 3, so the same script key yields the
                        // same AES key in both directions.
                        key.size < 16 -> key.copyOf(16)
                        key.size in 17..23 -> key.copyOf(24)
                        key.size in 25..31 -> key.copyOf(32)
                        key.size > 32 -> key.copyOf(32)
                        else -> key
                    }
                    val spec = SecretKeySpec(key, "AES")
                    val cipher = Cipher.getInstance("AES/$mode/$padding")
                    // ECB again skips the IV; for other modes the IV must match the one used to
                    // encrypt.
                    if (mode.lowercase(Locale.ROOT) == "ecb") {
                        cipher.init(Cipher.DECRYPT_MODE, spec)
                    } else {
                        cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(iv))
                    }
                    // doFinal strips PKCS5 or ISO10126 padding and throws BadPaddingException when
                    // the key, IV or data do not produce valid padding.
                    context.createJSArrayBuffer(cipher.doFinal(data))
                } else {
                    context.createJSUndefined()
                }
            }
            5 -> {
                // Opcode 5 is single DES encryption with key, plaintext, mode, padding and IV; a
                // wrong count returns undefined.
                if (values.size == 5) {
                    val keyValue = values[0]
                    // The key is not resized here. DESKeySpec reads its first 8 bytes and throws
                    // InvalidKeyException when fewer than 8 are given.
                    val key = if (keyValue is JSArrayBuffer) {
                        keyValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val dataValue = values[1]
                    val data = if (dataValue is JSArrayBuffer) {
                        dataValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        dataValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val mode = values[2].cast(JSString::class.java).string
                    var padding = values[3].cast(JSString::class.java).string
                    val ivValue = values[4]
                    // The default IV is 8 zero bytes, since DES works on 8 byte blocks.
                    val iv: ByteArray = if (ivValue is JSUndefined || ivValue is JSNull) {
                        ByteArray(8)
                    } else if (ivValue is JSString) {
                        ivValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    } else if (ivValue is JSArrayBuffer) {
                        ivValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        throw Exception("\u4e0d\u652f\u6301\u8fd9\u6837\u7684\u6570\u636e\u7c7b\u578b")
                    }
                    if (padding.lowercase(Locale.ROOT) == "zeropadding" || padding.lowercase(Locale.ROOT) == "zero") {
                        padding = "NoPadding"
                    }
                    when (padding.lowercase(Locale.ROOT)) {
                        "no" -> padding = "NoPadding"
                        "pkcs5" -> padding = "PKCS5Padding"
                        "pkcs7" -> padding = "PKCS5Padding"
                        "iso10126" -> padding = "ISO10126Padding"
                    }
                    // This is tested after the rewrite above, so no, nopadding, zero and
                    // zeropadding all count as no padding.
                    val noPadding = padding.lowercase(Locale.ROOT) == "nopadding"
                    val spec = DESKeySpec(key)
                    // SecretKeyFactory turns the spec into a DES SecretKey usable by Cipher.init.
                    val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec)
                    val cipher = Cipher.getInstance("DES/$mode/$padding")
                    if (mode.lowercase(Locale.ROOT) == "ecb") {
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                    } else {
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                    }
                    // Without padding the input is zero-filled up to a whole number of blocks
                    val input = if (noPadding) {
                        // Example: 13 bytes with an 8 byte block leave a remainder of 5, so copyOf
                        // extends the input to 16 with three zero bytes. 16 bytes stay 16, and
                        // empty input stays empty.
                        val blockSize = cipher.blockSize
                        val length = data.size
                        val remainder = length % blockSize
                        data.copyOf(if (remainder != 0) length + (blockSize - remainder) else length)
                    } else {
                        data
                    }
                    // With PKCS5 or ISO10126 padding the cipher pads by itself and the unmodified
                    // data is passed in.
                    context.createJSArrayBuffer(cipher.doFinal(input))
                } else {
                    context.createJSUndefined()
                }
            }
            6 -> {
                // Opcode 6 is DES decryption, mirroring opcode 5's arguments; string ciphertext is
                // Base64-decoded.
                if (values.size == 5) {
                    val keyValue = values[0]
                    val key = if (keyValue is JSArrayBuffer) {
                        keyValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val dataValue = values[1]
                    val data = if (dataValue is JSArrayBuffer) {
                        dataValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        Base64.getDecoder().decode(dataValue.cast(JSString::class.java).string)
                    }
                    val mode = values[2].cast(JSString::class.java).string
                    var padding = values[3].cast(JSString::class.java).string
                    val ivValue = values[4]
                    // Uses 8 zero bytes when no IV is passed, matching opcode 5's default.
                    val iv: ByteArray = if (ivValue is JSUndefined || ivValue is JSNull) {
                        ByteArray(8)
                    } else if (ivValue is JSString) {
                        ivValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    } else if (ivValue is JSArrayBuffer) {
                        ivValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        throw Exception("\u4e0d\u652f\u6301\u8fd9\u6837\u7684\u6570\u636e\u7c7b\u578b")
                    }
                    if (padding.lowercase(Locale.ROOT) == "zeropadding" || padding.lowercase(Locale.ROOT) == "zero") {
                        padding = "NoPadding"
                    }
                    when (padding.lowercase(Locale.ROOT)) {
                        "no" -> padding = "NoPadding"
                        "pkcs5" -> padding = "PKCS5Padding"
                        "pkcs7" -> padding = "PKCS5Padding"
                        "iso10126" -> padding = "ISO10126Padding"
                    }
                    // Same key rule as opcode 5: at least 8 bytes are required and only the first
                    // 8 are used.
                    val spec = DESKeySpec(key)
                    val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec)
                    val cipher = Cipher.getInstance("DES/$mode/$padding")
                    if (mode.lowercase(Locale.ROOT) == "ecb") {
                        cipher.init(Cipher.DECRYPT_MODE, secretKey)
                    } else {
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                    }
                    // No zero fill is removed after decryption, so plaintext zero-filled by opcode
                    // 5 comes back with its trailing zeros.
                    context.createJSArrayBuffer(cipher.doFinal(data))
                } else {
                    context.createJSUndefined()
                }
            }
            7 -> {
                // Opcode 7 is triple DES (DESede) encryption with the usual five arguments and an
                // 8 byte default IV.
                if (values.size == 5) {
                    val keyValue = values[0]
                    var key = if (keyValue is JSArrayBuffer) {
                        keyValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val dataValue = values[1]
                    val data = if (dataValue is JSArrayBuffer) {
                        dataValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        dataValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val mode = values[2].cast(JSString::class.java).string
                    var padding = values[3].cast(JSString::class.java).string
                    val ivValue = values[4]
                    val iv: ByteArray = if (ivValue is JSUndefined || ivValue is JSNull) {
                        ByteArray(8)
                    } else if (ivValue is JSString) {
                        ivValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    } else if (ivValue is JSArrayBuffer) {
                        ivValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        throw Exception("\u4e0d\u652f\u6301\u8fd9\u6837\u7684\u6570\u636e\u7c7b\u578b")
                    }
                    if (padding.lowercase(Locale.ROOT) == "zeropadding" || padding.lowercase(Locale.ROOT) == "zero") {
                        padding = "NoPadding"
                    }
                    when (padding.lowercase(Locale.ROOT)) {
                        "no" -> padding = "NoPadding"
                        "pkcs5" -> padding = "PKCS5Padding"
                        "pkcs7" -> padding = "PKCS5Padding"
                        "iso10126" -> padding = "ISO10126Padding"
                    }
                    // Same rule as opcode 5: any zero or no padding name leads to zero-filling the
                    // plaintext below.
                    val noPadding = padding.lowercase(Locale.ROOT) == "nopadding"
                    // Triple DES needs a 24 byte key
                    if (key.size < 24) {
                        // Example: a 16 byte key gets 8 zero bytes appended. Keys of 24 bytes or
                        // more are not cut here, and DESedeKeySpec reads only their first 24
                        // bytes.
                        key = key.copyOf(24)
                    }
                    val spec = DESedeKeySpec(key)
                    val secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(spec)
                    val cipher = Cipher.getInstance("DESede/$mode/$padding")
                    if (mode.lowercase(Locale.ROOT) == "ecb") {
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                    } else {
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                    }
                    // Without padding the input is zero-filled up to a whole number of blocks
                    val input = if (noPadding) {
                        // cipher.blockSize is 8 for DESede, so 20 bytes of input are filled to 24
                        // and 24 bytes are left alone.
                        val blockSize = cipher.blockSize
                        val length = data.size
                        val remainder = length % blockSize
                        data.copyOf(if (remainder != 0) length + (blockSize - remainder) else length)
                    } else {
                        data
                    }
                    context.createJSArrayBuffer(cipher.doFinal(input))
                } else {
                    context.createJSUndefined()
                }
            }
            8 -> {
                // Opcode 8 is triple DES decryption, taking Base64 text or an ArrayBuffer as the
                // ciphertext.
                if (values.size == 5) {
                    val keyValue = values[0]
                    var key = if (keyValue is JSArrayBuffer) {
                        keyValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    }
                    val dataValue = values[1]
                    val data = if (dataValue is JSArrayBuffer) {
                        dataValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        Base64.getDecoder().decode(dataValue.cast(JSString::class.java).string)
                    }
                    val mode = values[2].cast(JSString::class.java).string
                    var padding = values[3].cast(JSString::class.java).string
                    val ivValue = values[4]
                    val iv: ByteArray = if (ivValue is JSUndefined || ivValue is JSNull) {
                        ByteArray(8)
                    } else if (ivValue is JSString) {
                        ivValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                    } else if (ivValue is JSArrayBuffer) {
                        ivValue.cast(JSArrayBuffer::class.java).toByteArray()
                    } else {
                        throw Exception("\u4e0d\u652f\u6301\u8fd9\u6837\u7684\u6570\u636e\u7c7b\u578b")
                    }
                    if (padding.lowercase(Locale.ROOT) == "zeropadding" || padding.lowercase(Locale.ROOT) == "zero") {
                        padding = "NoPadding"
                    }
                    when (padding.lowercase(Locale.ROOT)) {
                        "no" -> padding = "NoPadding"
                        "pkcs5" -> padding = "PKCS5Padding"
                        "pkcs7" -> padding = "PKCS5Padding"
                        "iso10126" -> padding = "ISO10126Padding"
                    }
                    // Triple DES needs a 24 byte key
                    if (key.size < 24) {
                        // Keys shorter than 24 bytes are zero-filled as in opcode 7, so both
                        // directions derive the same key.
                        key = key.copyOf(24)
                    }
                    val spec = DESedeKeySpec(key)
                    val secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(spec)
                    val cipher = Cipher.getInstance("DESede/$mode/$padding")
                    if (mode.lowercase(Locale.ROOT) == "ecb") {
                        cipher.init(Cipher.DECRYPT_MODE, secretKey)
                    } else {
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                    }
                    // Returns the plaintext bytes; any zero fill added by opcode 7 is left in
                    // place.
                    context.createJSArrayBuffer(cipher.doFinal(data))
                } else {
                    context.createJSUndefined()
                }
            }
            9 -> {
                // Opcode 9 hashes or checksums values[0], a string taken as UTF-8 or an
                // ArrayBuffer, with the algorithm named in values[1].
                val value = values[0]
                val bytes = if (value is JSString) {
                    value.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                } else {
                    value.cast(JSArrayBuffer::class.java).toByteArray()
                }
                val algorithm = values[1].cast(JSString::class.java).string
                // Empty input or an empty algorithm name returns undefined before any algorithm is
                // chosen.
                if (bytes.isEmpty() || algorithm.isEmpty()) {
                    return context.createJSUndefined()
                }
                // checksum carries the Adler-32, CRC-16 or CRC-32 result, while digestHolder is
                // set only for the digest names. Exactly one of them is used below.
                var checksum = 0L
                var digestHolder: MessageDigestHolder? = null
                // Names are compared in lower case, so SHA256 and sha256 select the same case. An
                // unknown name returns the input decoded back to a UTF-8 string instead of
                // throwing.
                when (algorithm.lowercase(Locale.ROOT)) {
                    "adler32" -> {
                        val adler = Adler32()
                        adler.update(bytes)
                        checksum = adler.value
                    }
                    "sha256" -> digestHolder = MessageDigestHolder(4)
                    "sha384" -> digestHolder = MessageDigestHolder(5)
                    "sha512" -> digestHolder = MessageDigestHolder(6)
                    "md2" -> digestHolder = MessageDigestHolder(1)
                    "md5" -> digestHolder = MessageDigestHolder(2)
                    "sha1" -> digestHolder = MessageDigestHolder(3)
                    "crc16" -> {
                        // Crc16Checksum is fed the whole array by offset and length, and its value
                        // is widened to Long for the shared hex formatting.
                        val crc16 = Crc16Checksum()
                        crc16.update(bytes, 0, bytes.size)
                        checksum = crc16.checksumValue.toLong()
                    }
                    "crc32" -> {
                        val crc = CRC32()
                        crc.update(bytes)
                        checksum = crc.value
                    }
                    else -> return context.createJSString(String(bytes, Charsets.UTF_8))
                }
                // Digests return as soon as they are computed, passed through m_2.N, and never
                // reach the eight-digit formatting below.
                if (digestHolder != null) {
                    val messageDigest = digestHolder.messageDigest
                    messageDigest.update(bytes)
                    val digestBytes = messageDigest.digest()
                    messageDigest.reset()
                    return context.createJSString(m_2.N(digestBytes))
                }
                // Checksums are rendered as exactly eight hex digits
                var hex = java.lang.Long.toHexString(checksum)
                // Example: a CRC-32 value of 0x1a2b3c gives 1a2b3c, padded to 001a2b3c, and a
                // CRC-16 value of 0xbeef gives 0000beef. Only a string longer than 8 is cut,
                // keeping its first eight characters.
                if (hex.length > 8) {
                    hex = hex.substring(0, 8)
                } else if (hex.length < 8) {
                    hex = hex.padStart(8, '0')
                }
                context.createJSString(hex)
            }
            // Opcodes 10 to 15 go to the private helpers below. Each checks its own argument count
            // except hmacDigest, which checks only for empty values.
            10 -> hmacDigest(context, values)
            11 -> rc4(context, values)
            12 -> rsaDecrypt(context, values)
            13 -> rsaEncrypt(context, values)
            14 -> rsaSign(context, values)
            15 -> rsaVerify(context, values)
            // Opcode 16 gunzips values[0]; a JSString is turned into its UTF-8 bytes first.
            16 -> {
                val value = values[0]
                val bytes = if (value is JSString) {
                    value.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                } else {
                    value.cast(JSArrayBuffer::class.java).toByteArray()
                }
                val stream = ByteArrayInputStream(bytes)
                // The constructor reads the gzip header at once and throws ZipException if it is
                // missing.
                val gzipStream = GZIPInputStream(stream)
                // readBytes decompresses to the end of the gzip stream and holds the whole result
                // in memory.
                val decompressed = gzipStream.readBytes()
                gzipStream.close()
                stream.close()
                context.createJSArrayBuffer(decompressed)
            }
            17 -> {
                // Opcode 17 gzips values[0], a UTF-8 string or an ArrayBuffer, and returns the
                // compressed bytes.
                val value = values[0]
                val bytes = if (value is JSString) {
                    value.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
                } else {
                    value.cast(JSArrayBuffer::class.java).toByteArray()
                }
                val stream = ByteArrayOutputStream()
                val gzipStream: OutputStream = GZIPOutputStream(stream)
                gzipStream.write(bytes)
                // close must come before toByteArray: it finishes the deflater and writes the gzip
                // trailer, without which the output would be incomplete.
                gzipStream.close()
                val compressed = stream.toByteArray()
                stream.close()
                context.createJSArrayBuffer(compressed)
            }
            18 -> {
                // Opcode 18 expects a wrapped zip4j ZipFile and returns the file names of its
                // headers in list order; any other wrapped object throws ClassCastException.
                val archive = values[0].cast(JSObject::class.java).javaObject as ZipArchive
                val array = context.createJSArray()
                val headers = archive.getFileHeaders()
                // A null header list yields an empty array rather than an error.
                if (headers != null) {
                    var index = 0
                    for (header in headers) {
                        // index counts the entries so the array stays dense from 0.
                        array.setProperty(index, context.createJSString((header as ZipFileHeader).fileName))
                        index++
                    }
                }
                array
            }
            else -> zipEntryCount(context, values)
        }
    }

    /**
     * Neither argument is read, and opcode is not consulted.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        // the analytics collector's listener set does nothing when an iteration finishes
    }

    /**
     * Computes an HMAC of values[0] using the UTF-8 bytes of a string key in values[1] and the
     * algorithm named in values[2].
     */
    private fun hmacDigest(context: JSContext, values: Array<JSValue>): JSValue {
        val value = values[0]
        val bytes = if (value is JSString) {
            value.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
        } else {
            value.cast(JSArrayBuffer::class.java).toByteArray()
        }
        val key = values[1].cast(JSString::class.java).string
        val algorithm = values[2].cast(JSString::class.java).string
        // Any empty input returns undefined. An unknown algorithm name returns the data as a UTF-8
        // string, as opcode 9 does.
        if (algorithm.isEmpty() || key.isEmpty() || bytes.isEmpty()) {
            return context.createJSUndefined()
        }
        val hmacAlgorithm = when (algorithm.lowercase(Locale.ROOT)) {
            "sha256" -> "HmacSHA256"
            "sha384" -> "HmacSHA384"
            "sha512" -> "HmacSHA512"
            "md5" -> "HmacMD5"
            "sha1" -> "HmacSHA1"
            else -> return context.createJSString(String(bytes, Charsets.UTF_8))
        }
        val spec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), hmacAlgorithm)
        val mac = Mac.getInstance(hmacAlgorithm).apply { init(spec) }
        // The data is fed in 8192 byte slices; the ByteArrayInputStream returns -1 once exhausted,
        // which ends the loop.
        val stream: InputStream = ByteArrayInputStream(bytes)
        val buffer = ByteArray(8192)
        val digest = try {
            while (true) {
                val read = stream.read(buffer, 0, 8192)
                if (read <= -1) {
                    break
                }
                mac.update(buffer, 0, read)
            }
            mac.doFinal()
        } catch (e: IOException) {
            throw UncheckedIOException(e)
        } finally {
            // Running reset in finally leaves the Mac cleared whether doFinal succeeded or an
            // exception escaped.
            mac.reset()
        }
        // The MAC bytes are passed to m_2.N and the result is returned as a string, like the
        // digests of opcode 9.
        return context.createJSString(m_2.N(digest))
    }

    /**
     * Runs RC4 over values[1] keyed by values[0]; both accept an ArrayBuffer or a UTF-8 string,
     * and exactly two arguments are required. The same call encrypts and decrypts, since it XORs
     * the data with a keystream.
     */
    private fun rc4(context: JSContext, values: Array<JSValue>): JSValue {
        if (values.size != 2) {
            return context.createJSUndefined()
        }
        val keyValue = values[0]
        val key = if (keyValue is JSArrayBuffer) {
            keyValue.cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            keyValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
        }
        val dataValue = values[1]
        val data = if (dataValue is JSArrayBuffer) {
            dataValue.cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            dataValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
        }
        // Key scheduling
        val state = ByteArray(256)
        // The state starts as the identity permutation 0..255 stored in signed bytes, so entries
        // above 127 read back as negative.
        for (i in 0 until 256) {
            state[i] = i.toByte()
        }
        var keyIndex = 0
        var j = 0
        // The key schedule cycles through the key with keyIndex; an empty key makes key[0] throw
        // ArrayIndexOutOfBoundsException.
        for (i in 0 until 256) {
            val keyByte = key[keyIndex]
            val current = state[i]
            // Byte plus Byte yields a signed Int, and masking with 0xff gives the same index as
            // unsigned arithmetic. For example, a state byte of -1 (0xff) plus a key byte of 2
            // plus j of 0 gives 1, just as 255 + 2 mod 256 does.
            j = (keyByte + current + j) and 0xff
            state[i] = state[j]
            state[j] = current
            // Example: a 5 byte key is read at 0, 1, 2, 3, 4, 0, 1 and so on for all 256 steps.
            keyIndex = (keyIndex + 1) % key.size
        }
        // Keystream generation
        val output = ByteArray(data.size)
        // x, y and the permutation are fresh on every call, so the keystream never carries over
        // between script calls.
        var x = 0
        var y = 0
        for (i in data.indices) {
            x = (x + 1) and 0xff
            val stateX = state[x]
            y = (y + stateX) and 0xff
            state[x] = state[y]
            state[y] = stateX
            val t = (state[x] + stateX) and 0xff
            // t indexes the swapped state. Each output byte is the data byte XOR the keystream
            // byte, so the output is as long as the input.
            output[i] = (state[t].toInt() xor data[i].toInt()).toByte()
        }
        return context.createJSArrayBuffer(output)
    }

    /**
     * RSA decryption with the arguments key, keyIsPublic, data, block mode and padding; anything
     * but five arguments returns undefined.
     */
    private fun rsaDecrypt(context: JSContext, values: Array<JSValue>): JSValue {
        if (values.size != 5) {
            return context.createJSUndefined()
        }
        val key = values[0].cast(JSString::class.java).string
        // keyIsPublic selects how rsaCipher parses the Base64 key: as X.509 public when true, as
        // PKCS#8 private when false.
        val keyIsPublic = values[1].cast(JSBoolean::class.java).boolean
        val dataValue = values[2]
        val data: Any = if (dataValue is JSArrayBuffer) {
            dataValue.cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            dataValue.cast(JSString::class.java).string
        }
        val algorithm = values[3].cast(JSString::class.java).string
        var padding = values[4].cast(JSString::class.java).string
        // Short padding names map case-insensitively to JCE names; for example, sha256 becomes
        // OAEPwithSHA-256andMGF1Padding. Names not listed are passed on as typed.
        when (padding.lowercase(Locale.ROOT)) {
            "sha224" -> padding = "OAEPwithSHA-224andMGF1Padding"
            "sha256" -> padding = "OAEPwithSHA-256andMGF1Padding"
            "sha384" -> padding = "OAEPwithSHA-384andMGF1Padding"
            "sha512" -> padding = "OAEPwithSHA-512andMGF1Padding"
            "no" -> padding = "NoPadding"
            "oaep" -> padding = "OAEPPadding"
            "sha1" -> padding = "OAEPwithSHA-1andMGF1Padding"
            "pkcs1" -> padding = "PKCS1Padding"
        }
        // String ciphertext is Base64-decoded before decryption, while ArrayBuffer data is used as
        // is.
        val result = when (data) {
            is ByteArray -> decrypt(data, key, keyIsPublic, algorithm, padding)
            is String -> decrypt(Base64.getDecoder().decode(data), key, keyIsPublic, algorithm, padding)
            else -> ByteArray(0)
        }
        return context.createJSArrayBuffer(result)
    }

    /**
     * RSA encryption mirroring rsaDecrypt's arguments and padding names. Here a string is
     * plaintext and is encoded as UTF-8, not Base64-decoded.
     */
    private fun rsaEncrypt(context: JSContext, values: Array<JSValue>): JSValue {
        if (values.size != 5) {
            return context.createJSUndefined()
        }
        val key = values[0].cast(JSString::class.java).string
        val keyIsPublic = values[1].cast(JSBoolean::class.java).boolean
        val dataValue = values[2]
        val data: Any = if (dataValue is JSArrayBuffer) {
            dataValue.cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            dataValue.cast(JSString::class.java).string
        }
        val algorithm = values[3].cast(JSString::class.java).string
        var padding = values[4].cast(JSString::class.java).string
        when (padding.lowercase(Locale.ROOT)) {
            "sha224" -> padding = "OAEPwithSHA-224andMGF1Padding"
            "sha256" -> padding = "OAEPwithSHA-256andMGF1Padding"
            "sha384" -> padding = "OAEPwithSHA-384andMGF1Padding"
            "sha512" -> padding = "OAEPwithSHA-512andMGF1Padding"
            "no" -> padding = "NoPadding"
            "oaep" -> padding = "OAEPPadding"
            "sha1" -> padding = "OAEPwithSHA-1andMGF1Padding"
            "pkcs1" -> padding = "PKCS1Padding"
        }
        val result = when (data) {
            is ByteArray -> encrypt(data, key, keyIsPublic, algorithm, padding)
            is String -> encrypt(data.toByteArray(Charsets.UTF_8), key, keyIsPublic, algorithm, padding)
            else -> ByteArray(0)
        }
        // Returns the raw ciphertext bytes, which rsaDecrypt accepts directly as an ArrayBuffer.
        return context.createJSArrayBuffer(result)
    }

    /**
     * Signs values[1] with a Base64 PKCS#8 private key from values[0]. Exactly three arguments are
     * required; otherwise undefined is returned.
     */
    private fun rsaSign(context: JSContext, values: Array<JSValue>): JSValue {
        if (values.size != 3) {
            return context.createJSUndefined()
        }
        val key = values[0].cast(JSString::class.java).string
        val dataValue = values[1]
        val data = if (dataValue is JSArrayBuffer) {
            dataValue.cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            dataValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
        }
        var algorithm = values[2].cast(JSString::class.java).string
        // Maps lower-case short names to Signature algorithm names, e.g. sha256 to SHA256withRSA
        // and sha256-pss to SHA256withRSA/PSS. Unlisted names reach Signature.getInstance
        // unchanged, which throws NoSuchAlgorithmException for an unknown one.
        when (algorithm.lowercase(Locale.ROOT)) {
            "ssa-pss" -> algorithm = "RSASSA-PSS"
            "sha512-pss" -> algorithm = "SHA512withRSA/PSS"
            "sha224" -> algorithm = "SHA224withRSA"
            "sha256" -> algorithm = "SHA256withRSA"
            "sha384" -> algorithm = "SHA384withRSA"
            "sha512" -> algorithm = "SHA512withRSA"
            "sha1-pss" -> algorithm = "SHA1withRSA/PSS"
            "md5iso9796-2" -> algorithm = "MD5withRSA/ISO9796-2"
            "md2" -> algorithm = "MD2withRSA"
            "md4" -> algorithm = "MD4withRSA"
            "md5" -> algorithm = "MD5withRSA"
            "sha1" -> algorithm = "SHA1withRSA"
            "sha224-pss" -> algorithm = "SHA224withRSA/PSS"
            "sha256-pss" -> algorithm = "SHA256withRSA/PSS"
            "sha1iso9796-2" -> algorithm = "SHA1withRSA/ISO9796-2"
            "sha384-pss" -> algorithm = "SHA384withRSA/PSS"
        }
        val signature = Signature.getInstance(algorithm)
        // The key is always read as a PKCS#8 private key here, unlike the RSA cipher helpers,
        // which accept either kind.
        val spec = PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec))
        signature.update(data)
        // sign returns the raw signature bytes; rsaVerify expects these same bytes back as an
        // ArrayBuffer.
        return context.createJSArrayBuffer(signature.sign())
    }

    /**
     * Verifies a signature from four arguments in the order key, data, algorithm name, signature.
     * A wrong count returns false rather than undefined.
     */
    private fun rsaVerify(context: JSContext, values: Array<JSValue>): JSBoolean {
        if (values.size != 4) {
            return context.createJSBoolean(false)
        }
        val key = values[0].cast(JSString::class.java).string
        val dataValue = values[1]
        val data = if (dataValue is JSArrayBuffer) {
            dataValue.cast(JSArrayBuffer::class.java).toByteArray()
        } else {
            dataValue.cast(JSString::class.java).string.toByteArray(Charsets.UTF_8)
        }
        // The signature must be an ArrayBuffer; unlike the data, it has no string form.
        val signatureBytes = values[3].cast(JSArrayBuffer::class.java).toByteArray()
        var algorithm = values[2].cast(JSString::class.java).string
        when (algorithm.lowercase(Locale.ROOT)) {
            "ssa-pss" -> algorithm = "RSASSA-PSS"
            "sha512-pss" -> algorithm = "SHA512withRSA/PSS"
            "sha224" -> algorithm = "SHA224withRSA"
            "sha256" -> algorithm = "SHA256withRSA"
            "sha384" -> algorithm = "SHA384withRSA"
            "sha512" -> algorithm = "SHA512withRSA"
            "sha1-pss" -> algorithm = "SHA1withRSA/PSS"
            "md5iso9796-2" -> algorithm = "MD5withRSA/ISO9796-2"
            "md2" -> algorithm = "MD2withRSA"
            "md4" -> algorithm = "MD4withRSA"
            "md5" -> algorithm = "MD5withRSA"
            "sha1" -> algorithm = "SHA1withRSA"
            "sha224-pss" -> algorithm = "SHA224withRSA/PSS"
            "sha256-pss" -> algorithm = "SHA256withRSA/PSS"
            "sha1iso9796-2" -> algorithm = "SHA1withRSA/ISO9796-2"
            "sha384-pss" -> algorithm = "SHA384withRSA/PSS"
        }
        val signature = Signature.getInstance(algorithm)
        // The key is read as a Base64 X.509 public key, the counterpart of rsaSign's private key.
        val spec = X509EncodedKeySpec(Base64.getDecoder().decode(key))
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(spec))
        signature.update(data)
        // A well-formed signature that does not match yields false.
        return context.createJSBoolean(signature.verify(signatureBytes))
    }

    /**
     * Fallback for every opcode not matched in invoke: counts the headers of a wrapped zip4j
     * ZipFile, treating a null header list as 0.
     */
    private fun zipEntryCount(context: JSContext, values: Array<JSValue>): JSNumber {
        val javaObject = values[0].cast(JSObject::class.java).javaObject
        val headers = (javaObject as ZipArchive).getFileHeaders()
        return context.createJSNumber(headers?.size ?: 0)
    }

    /**
     * Consumer for DRM event dispatchers: opcode 22 reports keys removed, 23 reports keys loaded,
     * and every other opcode reports keys restored.
     */
    override fun accept(dispatcher: DrmSessionEventListener.EventDispatcher) {
        when (opcode) {
            22 -> dispatcher.drmKeysRemoved()
            23 -> dispatcher.drmKeysLoaded()
            else -> dispatcher.drmKeysRestored()
        }
    }

    /**
     * The result depends on opcode. 28 forwards all five arguments to Mp3Extractor's private
     * REQUIRED_ID3_FRAME_PREDICATE, read by reflection on each call; any other opcode forwards
     * them to Id3Decoder.NO_FRAMES_PREDICATE.
     */
    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return when (opcode) {
            // isAccessible is needed because the field is private, and get(null) reads it as a
            // static field.
            28 -> (Mp3Extractor::class.java.getDeclaredField("REQUIRED_ID3_FRAME_PREDICATE").apply { isAccessible = true }.get(null) as Id3Decoder.FramePredicate).evaluate(first, second, third, fourth, fifth)
            else -> Id3Decoder.NO_FRAMES_PREDICATE.evaluate(first, second, third, fourth, fifth)
        }
    }

    /**
     * Ignores opcode and always delegates to AudioAttributes.CREATOR, so the result is an
     * AudioAttributes restored from the bundle.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return AudioAttributes.CREATOR.fromBundle(bundle)
    }

    /**
     * Returns an extractor constructor chosen by opcode: 26 asks for the FLAC one and every other
     * value for the MIDI one. This method does not override an interface member.
     */
    fun getConstructor(): Constructor<out Extractor>? {
        return when (opcode) {
            26 -> extractorConstructor("getFlacExtractorConstructor")
            else -> extractorConstructor("getMidiExtractorConstructor")
        }
    }

    /**
     * Ignores opcode and releases the library's EMPTY session reference.
     */
    override fun release() {
        DrmSessionManager.DrmSessionReference.EMPTY.release()
    }
    // The extension extractors' constructors are looked up by DefaultExtractorsFactory's own
    // private lookups.
    @Suppress("UNCHECKED_CAST")
    private fun extractorConstructor(name: String): Constructor<out Extractor>? =
        DefaultExtractorsFactory::class.java.getDeclaredMethod(name).apply { isAccessible = true }
            .invoke(null) as Constructor<out Extractor>?

    /**
     * RSA with the Base64 key (X.509 public or PKCS#8 private), block mode model and padding, as
     * "RSA/model/padding".
     */
    private fun rsaCipher(mode: Int, key: String, keyIsPublic: Boolean, model: String, padding: String): Cipher {
        // The key string must be plain Base64; Base64.getDecoder rejects line breaks and PEM
        // BEGIN/END markers.
        val keyBytes = Base64.getDecoder().decode(key)
        val factory = KeyFactory.getInstance("RSA")
        // keyIsPublic selects the key format: true parses X.509 SubjectPublicKeyInfo, false parses
        // PKCS#8 PrivateKeyInfo.
        val rsaKey = if (keyIsPublic) factory.generatePublic(X509EncodedKeySpec(keyBytes)) else factory.generatePrivate(PKCS8EncodedKeySpec(keyBytes))
        // mode is the Cipher.ENCRYPT_MODE or DECRYPT_MODE passed by the callers. A fresh Cipher is
        // built and initialised on every call, so nothing is shared between calls.
        return Cipher.getInstance("RSA/$model/$padding").apply { init(mode, rsaKey) }
    }

    /**
     * Decrypts in one doFinal, so the data must be a single RSA block no longer than the key's
     * modulus.
     */
    private fun decrypt(data: ByteArray, key: String, keyIsPublic: Boolean, model: String, padding: String): ByteArray =
        rsaCipher(Cipher.DECRYPT_MODE, key, keyIsPublic, model, padding).doFinal(data)

    /**
     * Encrypts in one doFinal, so the plaintext must fit one block. With PKCS1Padding that is the
     * modulus length minus 11, e.g. 245 bytes for a 2048-bit key.
     */
    private fun encrypt(data: ByteArray, key: String, keyIsPublic: Boolean, model: String, padding: String): ByteArray =
        rsaCipher(Cipher.ENCRYPT_MODE, key, keyIsPublic, model, padding).doFinal(data)
}
