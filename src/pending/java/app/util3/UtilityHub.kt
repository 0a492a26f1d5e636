/*
 * Gathers many unrelated helpers into one class whose three untyped slots, first, second and
 * third, get a layout fixed by the constructor and recorded in kind. Instance methods cast the
 * slots to the types their kind stores, so a method called on the wrong kind fails with a
 * ClassCastException. The largest group reads and writes zip archive metadata. A kind 25 hub
 * parses the end record, the optional zip64 records and the central directory into a ZipModel, and
 * a kind 26 hub writes that model back. Both pass byte-level little-endian work to a kind 27 hub,
 * whose 2, 4 and 8 byte buffers are reused by every call, so each field read or written overwrites
 * the bytes of the previous one. Other kinds cover image decoding, ViewModel lookup, widget
 * measuring, theme selection, symbol pair tries, object pooling, tag token collection and location
 * lookups.
 */
package app.util3

import android.animation.Animator
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.b1_2
import androidx.core.widget.k_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.m1_2
import androidx.fragment.app.t0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.i_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.y0_2
import arrays.ArrayUtils
import bitmappool.BitmapPool
import bitmappool.ByteArrayPool
import buffers.BufferStream
import buffers.ByteBufferUtils
import bytestreams.ByteBufferInputStream
import checks.Preconditions
import coil.target.GenericViewTarget
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.m_2
import com.qualeren.telvino.five.ui.AppDataBackupActivity
import compat.CompatImpl
import content.ContentInfoSource
import dispatch.MultiHandler
import engine.Resource
import events.ContentEvent
import events.EventManager
import events.EventReceiver
import events.ImmutableHardwareService
import extras.CreationExtras
import extras.EmptyCreationExtras
import extras.InitializerFactory
import extras.MutableCreationExtras
import factorypools.Factory
import factorypools.Poolable
import gifs.AnimatedGifDrawable
import hardware.LimitedHardwareService
import imagerequest.DecodeOptions
import imagerequest.ImageRequest
import imageutil.BitmapConfigs
import imageutil.ConnectivityState
import imageutil.HardwareBitmapService
import imageutil.HardwareFlags
import imageutil.RequestChecks
import input.CharReader
import io.github.rosemoe.sora.widget.CodeEditor
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.PushbackInputStream
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Queue
import java.util.Stack
import javax.xml.parsers.ParserConfigurationException
import keys.ViewModelKeys
import layout.Widget
import layout.WidgetContainer
import listeners.MultiListener
import loader.ImageLoaderCore
import loadopts.HeaderParser
import loadopts.LoadOptions
import matching.NodeFilter
import matching.NodeMatcher
import measuring.Measure
import nodes.ElementNode
import nodes.Node
import objectpools.Pool
import ordinals.Ordinals
import org.eclipse.tm4e.core.internal.theme.Theme
import org.eclipse.tm4e.core.internal.theme.ThemeReader
import org.xml.sax.SAXException
import pairs.SymbolPair
import parsing.Tag
import parsing.TagElement
import resources.BitmapResource
import resources.RecyclableBufferedStream
import savedstate.SavedStateAttacher
import sizing.Size
import sizing.UndefinedDimension
import solver.SolverRow
import solver.SolverVariable
import splitfiles.SplitRandomAccessFile
import state.ValueState
import strings.StringBuilders
import support.BitUtils
import support.BoundedBuffer
import textmodel.CharPosition
import textmodel.TextContent
import themes.ThemeEntry
import tokens.TagToken
import tokens.Token
import transcode.ResourceTranscoder
import typeface.ImmutableTypefaceResult
import typeface.TypefaceResult
import zipconstants.ZipConstants
import ziperrors.ZipException
import zipheaders.HeaderSignature
import zipmodel.AbstractFileHeader
import zipmodel.AesExtraDataRecord
import zipmodel.EndOfCentralDirectoryRecord
import zipmodel.ExtraDataRecord
import zipmodel.FileHeader
import zipmodel.Zip64EndCentralDirectoryLocator
import zipmodel.Zip64EndCentralDirectoryRecord
import zipmodel.Zip64ExtendedInfo
import zipmodel.ZipModel
import zipoutputs.CountingOutputStream
import zipoutputs.SplitOutputStream
import zipoutputs.SplitOutputStreamInfo

/**
 * Multi-purpose holder: what [first], [second] and [third] contain depends on [kind],
 * which is chosen by the constructor that created the instance.
 */
@Suppress("UNCHECKED_CAST")
class UtilityHub : k_2, ContentInfoSource, CompatImpl, ResourceTranscoder, Pool, NodeFilter {
    /**
     * Selects the slot layout of an instance. decodeBitmap, getImageType, resetState and toString
     * branch on it; the other methods rely on the caller having built the right kind.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First untyped slot: for example the ZipModel of a kind 25 reader, the 2-byte buffer of a
     * kind 27 hub, or the listener list of a theme hub.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot: for example the kind 27 reader inside a kind 25 hub, the 4-byte buffer
     * of a kind 27 hub, or the list of theme entries.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third untyped slot: for example the 8-byte buffer of a kind 27 hub, the parent layer of a
     * kind 24 trie, or the ThemeEntry currently selected.
     */
    @JvmField
    var third: Any? = null

    /**
     * Builds the self-contained kinds. Kind 24 starts an empty symbol trie with no parent. Kinds
     * 25 and 26 create the zip reader and writer around a fresh kind 27 helper, and 27 allocates
     * the byte buffers. Any other mode becomes a theme hub with a listener list, an entry list and
     * ThemeEntry.DEFAULT selected.
     */
    constructor(mode: Int) {
        this.kind = mode
        when (mode) {
            24 -> {
                this.kind = 24
                this.first = HashMap<Any?, Any?>()
                this.second = HashMap<Any?, Any?>()
                this.third = null
            }
            25 -> {
                // Kind 25 reads zips: second does the field reads, third receives the 4-byte
                // central directory offset in readEndOfCentralDirectory, and first later holds the
                // ZipModel built by readZipModel.
                this.second = UtilityHub(27)
                this.third = ByteArray(4)
            }
            26 -> {
                // Kind 26 writes zips: first is the field writer, second the 8-byte scratch for
                // writeLongLE whose low 4 bytes are emitted, and third the buffer whose first two
                // bytes carry the FF FF disk marker.
                this.first = UtilityHub(27)
                this.second = ByteArray(8)
                this.third = ByteArray(4)
            }
            27 -> {
                // The sizes must stay exactly 2, 4 and 8. readShortFromFile, readSignature and
                // readLong64 read as many bytes as the array holds, and writeShortLE, writeIntLE
                // and writeLong64 write the whole array.
                this.first = ByteArray(2)
                this.second = ByteArray(4)
                this.third = ByteArray(8)
            }
            else -> {
                this.first = ArrayList<Any?>()
                this.second = ArrayList<Any?>()
                this.third = ThemeEntry.DEFAULT
            }
        }
    }

    /**
     * Kind 2 serves getLastKnownLocation, which takes the LocationManager from second; third holds
     * a new b1_2.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 2
        this.third = b1_2()
        this.first = context
        this.second = locationManager
    }

    /**
     * Kind 16 image source over a file descriptor. getImageType and decodeBitmap take the parsers
     * from first, the pool from second and the m_2 built from the descriptor in third. The null
     * checks run before the matching slot is stored.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: List<*>, pool: ByteArrayPool) {
        kind = 16
        Preconditions.checkNotNull(pool)
        this.second = pool
        Preconditions.checkNotNull(parsers)
        this.first = parsers
        this.third = m_2(descriptor)
    }

    /**
     * Two-argument form; the next constructor supplies EmptyCreationExtras as the base extras that
     * get copies for each new ViewModel.
     */
    constructor(store: d1_2, factory: a1_2) : this(store, factory, 0)

    constructor(store: d1_2, factory: a1_2, unused: Int) : this(store, factory, EmptyCreationExtras.INSTANCE as CreationExtras)

    /**
     * Kind 9 ViewModel provider used by both get overloads: first is the store, second the factory
     * and third the base creation extras.
     */
    constructor(store: d1_2, factory: a1_2, extras: CreationExtras) {
        kind = 9
        this.first = store
        this.second = factory
        this.third = extras
    }

    /**
     * Takes the store from the owner and uses the owner's default creation extras only when the
     * owner is also an i_2; otherwise it uses EmptyCreationExtras.
     */
    constructor(owner: e1_2, factory: InitializerFactory) : this(
        owner.viewModelStore,
        factory,
        if (owner is i_2) owner.defaultViewModelCreationExtras else EmptyCreationExtras.INSTANCE
    )

    /**
     * Kind 11 keeps the fragment in first, the FrameLayout in second and the adapter in third.
     */
    constructor(adapter: androidx.viewpager2.adapter.e_2, fragment: Fragment, layout: FrameLayout) {
        kind = 11
        this.third = adapter
        this.first = fragment
        this.second = layout
    }

    /**
     * Kind 13 builds DecodeOptions: first is the loader, second the connectivity state read for
     * the network policy, and third the hardware service consulted for HARDWARE configs.
     */
    constructor(loader: ImageLoaderCore, connectivity: ConnectivityState) {
        kind = 13
        this.first = loader
        this.second = connectivity
        val sdkInt = Build.VERSION.SDK_INT
        // HardwareFlags.BLOCKED wins over the SDK check. Otherwise API level 27 gets a
        // LimitedHardwareService and every other level an ImmutableHardwareService created with
        // true.
        this.third = if (HardwareFlags.BLOCKED) ImmutableHardwareService(false) else if (sdkInt == 27) LimitedHardwareService() else ImmutableHardwareService(true)
    }

    /**
     * Kind 5 keeps row in third and other in second.
     */
    constructor(row: SolverRow, other: SolverRow) {
        kind = 5
        this.third = row
        this.second = other
    }

    /**
     * Kind 20 starts with empty strings in first and second and keeps the activity in third.
     */
    constructor(activity: AppDataBackupActivity) {
        kind = 20
        this.third = activity
        this.first = ""
        this.second = ""
    }

    /**
     * Kind 6 widget measurer. first collects children for collectWrapChildren, second is the one
     * Measure reused by every measureWidget call, and third is the root container that
     * setLayoutBounds refreshes.
     */
    constructor(container: WidgetContainer) {
        kind = 6
        this.first = ArrayList<Any?>()
        this.second = Measure()
        this.third = container
    }

    /**
     * Kind 24 trie layer. Misses in lookupNode and lookupNodes fall through to config, and a null
     * config ends the chain.
     */
    constructor(config: UtilityHub?) {
        kind = 24
        this.first = HashMap<Any?, Any?>()
        this.second = HashMap<Any?, Any?>()
        this.third = config
    }

    /**
     * For any mode but 23, the editor is held only weakly, so runOnUiThread does nothing once it
     * has been collected. A MultiListener of kind 18 over this hub is passed to the editor's n0
     * together with ContentEvent. Mode 23 instead keeps a strong editor reference, an empty Stack
     * in third and a BoundedBuffer of 64 in second.
     */
    constructor(editor: CodeEditor, mode: Int) {
        kind = mode
        if (mode != 23) {
            this.first = WeakReference(editor)
            editor.n0(ContentEvent::class.java, MultiListener(this, 18))
            return
        }
        this.third = Stack<Any?>()
        this.first = editor
        this.second = BoundedBuffer(64)
    }

    /**
     * Kind 19 opens the file in "rw" mode, which creates it when absent. It layers a
     * BufferedOutputStream over the same descriptor, so bytes written through first stay buffered
     * until flushed and share the descriptor with the RandomAccessFile in third.
     */
    @Throws(IOException::class)
    constructor(file: File) {
        kind = 19
        val randomAccessFile = RandomAccessFile(file, "rw")
        this.third = randomAccessFile
        this.second = randomAccessFile.fd
        this.first = BufferedOutputStream(FileOutputStream((this.third as RandomAccessFile).fd))
    }

    /**
     * Generic constructor taking third first. It differs from the next one only in where the Int
     * mode sits, so the argument order decides which slot gets which value.
     */
    constructor(thirdValue: Any?, mode: Int, firstValue: Any?, secondValue: Any?) {
        kind = mode
        this.third = thirdValue
        this.first = firstValue
        this.second = secondValue
    }

    /**
     * Generic constructor in slot order, with the mode last.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, mode: Int) {
        kind = mode
        this.first = firstValue
        this.second = secondValue
        this.third = thirdValue
    }

    /**
     * Kind 21 keeps the receiver behind a WeakReference, so this record does not keep it
     * reachable; first is the event class and third the manager.
     */
    constructor(manager: EventManager, eventType: Class<*>, receiver: EventReceiver) {
        kind = 21
        this.first = eventType
        this.second = WeakReference(receiver)
        this.third = manager
    }

    /**
     * Kind 28 node filter. first is the element passed to matches and starts null; filter stores
     * the last matching node in second.
     */
    constructor(matcher: NodeMatcher) {
        kind = 28
        this.first = null
        this.second = null
        this.third = matcher
    }

    /**
     * Kind 4 keeps the result in first, an optional parent hub in second and the result's value at
     * construction time in third. The cast requires an ImmutableTypefaceResult and throws
     * ClassCastException for any other implementation.
     */
    constructor(result: TypefaceResult, parent: UtilityHub?) {
        kind = 4
        this.first = result
        this.second = parent
        this.third = (result as ImmutableTypefaceResult).value
    }

    /**
     * Kind 14 image source over a ByteBuffer. getImageType and decodeBitmap pass it through
     * ByteBufferUtils.rewind before each read.
     */
    constructor(pool: ByteArrayPool, buffer: ByteBuffer, parsers: List<*>) {
        kind = 14
        this.second = buffer
        this.first = parsers
        this.third = pool
    }

    /**
     * Kind 15 image source whose stream is wrapped with the pool in an m_2 kept in second. Each
     * read calls reset on its RecyclableBufferedStream before parsing or decoding.
     */
    constructor(pool: ByteArrayPool, stream: BufferStream, parsers: List<*>) {
        kind = 15
        Preconditions.checkNotNull(pool)
        this.third = pool
        Preconditions.checkNotNull(parsers)
        this.first = parsers
        this.second = m_2(stream, pool)
    }

    /**
     * Kind 29 tag collector: second queues tokens from the reader, third lists the tags to
     * collect, and first gathers the TagElements built by collectMatchingTokens.
     */
    constructor(reader: CharReader, tags: Array<Tag>) {
        kind = 29
        this.second = parsing.TokenQueue(reader)
        this.third = tags
        this.first = ArrayList<Any?>()
    }

    /**
     * Looks ch up in this layer's map in first and asks the parent in third only on a miss, so a
     * child layer's pair shadows its parent's. Returns null when no layer holds ch.
     */
    fun lookupNode(ch: Char): SymbolPair? {
        val pair = (this.first as Map<*, *>)[ch] as SymbolPair?
        if (pair == null) {
            val parent = this.third as UtilityHub?
            if (parent != null) {
                return parent.lookupNode(ch)
            }
        }
        return pair
    }

    /**
     * A hit in this layer returns the stored list itself. A miss returns a new ArrayList copied
     * from the parent's answer, so the parent's list is never handed out. When no layer has ch,
     * the result is an empty list.
     */
    fun lookupNodes(ch: Char): List<*> {
        var list = (this.second as Map<*, *>)[ch] as List<*>?
        if (list == null) {
            val parent = this.third as UtilityHub?
            if (parent != null) {
                val parentList = parent.lookupNodes(ch)
                list = ArrayList(parentList)
            }
        }
        return list ?: Collections.emptyList<Any?>()
    }

    /**
     * Copies the widget's behaviours and size into the shared Measure in second, lets measurer.b
     * fill in the measured values, then writes width, height and baseline back to the widget.
     * Returns needsSolverPass, which is reset to false first so a true from an earlier widget
     * cannot carry over.
     */
    fun measureWidget(strategy: Int, widget: Widget, measurer: androidx.constraintlayout.widget.e_2): Boolean {
        val measure = this.second as Measure
        val behaviours = widget.dimensionBehaviours
        measure.horizontalBehaviour = behaviours[0]
        measure.verticalBehaviour = behaviours[1]
        measure.horizontalDimension = widget.width()
        (this.second as Measure).verticalDimension = widget.height()
        val current = this.second as Measure
        current.needsSolverPass = false
        current.strategy = strategy
        // A side with behaviour 3, a positive dimension ratio and a default of 4 has its behaviour
        // swapped to 1 in the Measure for this call only; the widget's own behaviours stay
        // unchanged.
        val horizontalMatch = current.horizontalBehaviour == 3
        val verticalMatch = current.verticalBehaviour == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val defaults = widget.matchConstraintDefaults
        // A ratio-constrained side is measured as wrap content first
        if (horizontalRatio && defaults[0] == 4) {
            current.horizontalBehaviour = 1
        }
        if (verticalRatio && defaults[1] == 4) {
            current.verticalBehaviour = 1
        }
        measurer.b(widget, current)
        widget.setWidth((this.second as Measure).measuredWidth)
        widget.setHeight((this.second as Measure).measuredHeight)
        val result = this.second as Measure
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        // This assignment replaces the previous one, so hasBaseline ends up true exactly when the
        // measured baseline is above 0.
        widget.hasBaseline = result.measuredBaseline > 0
        // Strategy is cleared so the reused Measure does not carry it into the next call.
        result.strategy = 0
        return result.needsSolverPass
    }

    /**
     * Turns a request and a resolved size into DecodeOptions. The requested config is kept when
     * there are no transformations or the config is in BitmapConfigs.TRANSFORMABLE. A HARDWARE
     * config is kept only if canUseHardwareBitmap and the service in third both allow it;
     * otherwise ARGB_8888 is used. Example: a HARDWARE request with one transformation and a
     * config outside TRANSFORMABLE decodes as ARGB_8888.
     */
    fun buildDecodeOptions(request: ImageRequest, size: Size): DecodeOptions {
        val useRequestedConfig: Boolean
        if (request.transformations.isEmpty() || ArrayUtils.contains(BitmapConfigs.TRANSFORMABLE, request.bitmapConfig)) {
            val requested = request.bitmapConfig
            useRequestedConfig = requested != Bitmap.Config.HARDWARE ||
                    (canUseHardwareBitmap(request, requested) && (this.third as HardwareBitmapService).canUseHardware(size))
        } else {
            useRequestedConfig = false
        }
        val config = if (useRequestedConfig) request.bitmapConfig else Bitmap.Config.ARGB_8888
        // Network access is disabled while offline
        val networkPolicy = if ((this.second as ConnectivityState).online) request.networkCachePolicy else 4
        val width = size.width
        val undefined = UndefinedDimension.INSTANCE
        // Scale falls back to 2 when either side of size equals UndefinedDimension.INSTANCE; only
        // a fully defined size uses the request's own scale.
        val scale = if (!kotlin.jvm.internal.Intrinsics.areEqual(width, undefined) && !kotlin.jvm.internal.Intrinsics.areEqual(size.height, undefined)) request.scale else 2
        // RGB_565 is allowed only when there are no transformations, and never for ALPHA_8 output.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context, config, request.colorSpace, size, scale, RequestChecks.allowInexactSize(request),
            allowRgb565, request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags,
            request.parameters, request.memoryCachePolicy, request.diskCachePolicy, networkPolicy
        )
    }

    /**
     * Splits an extra field block into records: each has a 2-byte id and a 2-byte little-endian
     * size, followed by size bytes of data. Example: bytes 01 00 04 00 a b c d give one record
     * with header 1, size 4 and data abcd, and the offset moves to 8. A size of 0 leaves data
     * unset, and an empty input returns null rather than an empty list.
     */
    fun parseExtraFields(bytes: ByteArray, length: Int): ArrayList<ExtraDataRecord>? {
        val list = ArrayList<ExtraDataRecord>()
        var offset = 0
        while (offset < length) {
            val record = ExtraDataRecord()
            record.header = readShortLE(bytes, offset).toLong()
            offset += 2
            val size = readShortLE(bytes, offset)
            record.size = size
            val dataStart = offset + 2
            if (size > 0) {
                val data = ByteArray(size)
                System.arraycopy(bytes, dataStart, data, 0, size)
                record.data = data
            }
            // The next record starts right after this record's data. readZipModel turns any
            // exception thrown while parsing into an empty record list.
            offset = dataStart + size
            list.add(record)
        }
        return if (list.size <= 0) null else list
    }

    /**
     * Adds to this layer only; the parent layers in third are never modified.
     */
    fun storeNode(ch: Char, pair: SymbolPair) {
        (this.first as MutableMap<Char, SymbolPair>)[ch] = pair
    }

    /**
     * Reads a whole archive index into a new ZipModel kept in first: the end record, then the
     * zip64 locator and record when present, then every central directory header. It must run on a
     * kind 25 hub, because readEndOfCentralDirectory writes into the model in first and all field
     * reads go through the kind 27 reader in second.
     */
    fun readZipModel(file: RandomAccessFile, config: zipoptions.ReadConfig): ZipModel {
        if (file.length() < 22L) {
            throw ZipException("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file")
        }
        val model = ZipModel()
        this.first = model
        try {
            model.endOfCentralDirectory = readEndOfCentralDirectory(file, this.second as UtilityHub, config)
        } catch (e: ZipException) {
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            throw ZipException(e)
        }
        val current = this.first as ZipModel
        val endRecord = current.endOfCentralDirectory
        // An archive with no entries returns here, leaving the zip64 data and the central
        // directory unset.
        if (endRecord.totalEntries == 0) {
            return current
        }
        val reader = this.second as UtilityHub
        val endRecordOffset = endRecord.recordOffset
        val locator = Zip64EndCentralDirectoryLocator()
        // The zip64 locator, if present, directly precedes the end of central directory record
        seekTo(file, endRecordOffset - 4L - 8L - 4L - 4L)
        if (reader.readSignature(file).toLong() == 117853008L) {
            (this.first as ZipModel).zip64Format = true
            locator.signature = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR
            locator.zip64RecordDisk = reader.readSignature(file)
            locator.zip64RecordOffset = reader.readLong64(file)
            locator.totalDisks = reader.readSignature(file)
            current.zip64Locator = locator
        } else {
            (this.first as ZipModel).zip64Format = false
            current.zip64Locator = null
        }
        val zip64Model = this.first as ZipModel
        if (zip64Model.zip64Format) {
            val recordReader = this.second as UtilityHub
            val zip64Locator = zip64Model.zip64Locator
                ?: throw ZipException("invalid zip64 end of central directory locator")
            val recordOffset = zip64Locator.zip64RecordOffset
            if (recordOffset < 0L) {
                throw ZipException("invalid offset for start of end of central directory record")
            }
            file.seek(recordOffset)
            val record = Zip64EndCentralDirectoryRecord()
            if (recordReader.readSignature(file).toLong() != 101075792L) {
                throw ZipException("invalid signature for zip64 end of central directory record")
            }
            record.signature = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD
            record.recordSize = recordReader.readLong64(file)
            record.versionMadeBy = recordReader.readShortFromFile(file)
            record.versionNeeded = recordReader.readShortFromFile(file)
            record.diskNumber = recordReader.readSignature(file)
            record.centralDirectoryDisk = recordReader.readSignature(file)
            record.entriesOnDisk = recordReader.readLong64(file)
            record.totalEntries = recordReader.readLong64(file)
            record.centralDirectorySize = recordReader.readLong64(file)
            record.centralDirectoryOffset = recordReader.readLong64(file)
            // recordSize counts the 44 fixed bytes read above plus any extensible data. That data
            // is read and discarded in chunks of at most 4096 bytes; for example, a recordSize of
            // 50 skips 6 bytes.
            val extensibleSize = record.recordSize - 44L
            if (extensibleSize > 0L) {
                var remainingExtensible = extensibleSize
                val skipBuffer = ByteArray(Math.min(remainingExtensible, 4096L).toInt())
                while (remainingExtensible > 0L) {
                    val chunk = Math.min(remainingExtensible, skipBuffer.size.toLong()).toInt()
                    file.readFully(skipBuffer, 0, chunk)
                    remainingExtensible -= chunk.toLong()
                }
            }
            zip64Model.zip64EndRecord = record
            val splitModel = this.first as ZipModel
            val zip64Record = splitModel.zip64EndRecord
            // The archive counts as split when the zip64 record names a disk above 0; this
            // replaces the flag set from the end record.
            splitModel.splitArchive = zip64Record != null && zip64Record.diskNumber > 0
        }
        val withDirectory = this.first as ZipModel
        val headerReader = this.second as UtilityHub
        val charset = config.charset as Charset?
        val directory = holders.MultiHolder(3)
        val headers = ArrayList<FileHeader>()
        val modelNow = this.first as ZipModel
        // When zip64Format is set, the zip64 values replace the 16-bit count and the 32-bit offset
        // of the end record.
        val directoryOffset = if (modelNow.zip64Format) modelNow.zip64EndRecord.centralDirectoryOffset else modelNow.endOfCentralDirectory.centralDirectoryOffset
        val entryCount = if (modelNow.zip64Format) modelNow.zip64EndRecord.totalEntries else modelNow.endOfCentralDirectory.totalEntries.toLong()
        file.seek(directoryOffset)
        val shortBuffer = ByteArray(2)
        val intBuffer = ByteArray(4)
        var index = 0
        // Each entry must start with the central directory signature; the first mismatch aborts
        // and reports the entry's 1-based position.
        while (index < entryCount) {
            val header = FileHeader()
            if (headerReader.readSignature(file).toLong() != 33639248L) {
                throw ZipException("Expected central directory entry not found (#" + (index + 1) + ")")
            }
            header.signature = HeaderSignature.CENTRAL_DIRECTORY
            header.versionMadeBy = headerReader.readShortFromFile(file)
            header.versionNeeded = headerReader.readShortFromFile(file)
            val flags = ByteArray(2)
            file.readFully(flags)
            // Bit 0 of the first flag byte marks encryption and bit 3 a data descriptor. Bit 3 of
            // the second byte marks UTF-8, which decides how the name and comment bytes are
            // decoded below.
            header.encrypted = BitUtils.isBitSet(flags[0], 0)
            header.dataDescriptorExists = BitUtils.isBitSet(flags[0], 3)
            header.utf8Encoded = BitUtils.isBitSet(flags[1], 3)
            header.generalPurposeFlag = flags.clone()
            header.compressionMethod = com.google.common.base.a_2.a(headerReader.readShortFromFile(file))
            header.lastModifiedTime = headerReader.readSignature(file)
            file.readFully(intBuffer)
            header.crc = headerReader.readLongLE(intBuffer, 0)
            // The reader's 8-byte buffer is zeroed and only its low 4 bytes are filled, so
            // readLongLE yields the unsigned 32-bit size; FF FF FF FF becomes 4294967295, not -1.
            Arrays.fill(headerReader.third as ByteArray, 0.toByte())
            file.readFully(headerReader.third as ByteArray, 0, 4)
            header.compressedSize = headerReader.readLongLE(headerReader.third as ByteArray, 0)
            Arrays.fill(headerReader.third as ByteArray, 0.toByte())
            file.readFully(headerReader.third as ByteArray, 0, 4)
            header.uncompressedSize = headerReader.readLongLE(headerReader.third as ByteArray, 0)
            val nameLength = headerReader.readShortFromFile(file)
            header.fileNameLength = nameLength
            header.extraFieldLength = headerReader.readShortFromFile(file)
            val commentLength = headerReader.readShortFromFile(file)
            header.diskNumberStart = headerReader.readShortFromFile(file)
            // Internal file attributes are skipped
            file.readFully(shortBuffer)
            file.readFully(intBuffer)
            header.externalAttributes = intBuffer.clone()
            file.readFully(intBuffer)
            header.localHeaderOffset = headerReader.readLongLE(intBuffer, 0)
            // A zero-length name is rejected before any name bytes are read.
            if (nameLength <= 0) {
                throw ZipException("Invalid entry name in file header")
            }
            val nameBytes = ByteArray(nameLength)
            file.readFully(nameBytes)
            val name = com.bumptech.glide.d_2.O(nameBytes, header.utf8Encoded, charset)
            header.fileName = name
            val attributes = header.externalAttributes
            val lowAttribute = attributes[0]
            val isDirectory: Boolean
            // An entry is a directory when bit 4 of the first external attribute byte is set, or
            // bit 6 of the fourth byte, or when its name ends in / or \.
            if (lowAttribute.toInt() == 0 || !BitUtils.isBitSet(lowAttribute, 4)) {
                val highAttribute = attributes[3]
                isDirectory = !((highAttribute.toInt() == 0 || !BitUtils.isBitSet(highAttribute, 6)) && !name.endsWith("/") && !name.endsWith("\\"))
            } else {
                isDirectory = true
            }
            header.directory = isDirectory
            val extraLength = header.extraFieldLength
            if (extraLength > 0) {
                // Extra fields shorter than 4 bytes cannot hold even one record header, so they
                // are skipped and the header gets null records.
                val records: List<*>?
                if (extraLength < 4) {
                    if (extraLength > 0) {
                        file.skipBytes(extraLength)
                    }
                    records = null
                } else {
                    val extraBytes = ByteArray(extraLength)
                    file.read(extraBytes)
                    // A parsing failure does not abort the read; the header just gets an empty
                    // record list.
                    records = try {
                        parseExtraFields(extraBytes, extraLength)
                    } catch (e: Exception) {
                        Collections.emptyList<Any?>()
                    }
                }
                header.extraDataRecords = records
            }
            val extraRecords = header.extraDataRecords
            if (extraRecords != null && extraRecords.size > 0) {
                // Zip64 values from the extra field replace only the header fields they cover; -1
                // counts as absent and keeps the 32-bit value read above.
                val zip64Info = readZip64Extra(
                    header.extraDataRecords, headerReader, header.uncompressedSize,
                    header.compressedSize, header.localHeaderOffset, header.diskNumberStart
                )
                if (zip64Info != null) {
                    header.zip64ExtendedInfo = zip64Info
                    val uncompressed = zip64Info.uncompressedSize
                    if (uncompressed != -1L) {
                        header.uncompressedSize = uncompressed
                    }
                    val compressed = zip64Info.compressedSize
                    if (compressed != -1L) {
                        header.compressedSize = compressed
                    }
                    val localOffset = zip64Info.localHeaderOffset
                    if (localOffset != -1L) {
                        header.localHeaderOffset = localOffset
                    }
                    val disk = zip64Info.diskNumberStart
                    if (disk != -1) {
                        header.diskNumberStart = disk
                    }
                }
            }
            // Runs after the extra records are parsed, because it scans them for the AES record.
            readAesExtraData(header, headerReader)
            if (commentLength > 0) {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                header.fileComment = com.bumptech.glide.d_2.O(commentBytes, header.utf8Encoded, charset)
            }
            // Encrypted entries get method 4 when an AES record was found and 2 otherwise;
            // readAesExtraData has already set 4 in the AES case.
            if (header.encrypted) {
                header.encryptionMethod = if (header.aesExtraDataRecord != null) 4 else 2
            }
            headers.add(header)
            index++
        }
        // The header list goes into the holder's first slot, which writeCentralDirectory and the
        // end record writers read back.
        directory.first = headers
        // Optional digital signature block, read and discarded
        if (headerReader.readSignature(file).toLong() == 84233040L) {
            val signatureLength = headerReader.readShortFromFile(file)
            if (signatureLength > 0) {
                val signatureBytes = ByteArray(signatureLength)
                file.readFully(signatureBytes)
                String(signatureBytes, Charset.defaultCharset())
            }
        }
        withDirectory.centralDirectory = directory
        return this.first as ZipModel
    }

    /**
     * Finds and parses the end of central directory record. It first tries the last 22 bytes, the
     * layout with no comment: 4 signature, 2 disk, 2 central directory disk, 2 entries on disk, 2
     * total entries, 4 size, 4 offset and 2 comment length. It also sets the split flag on the
     * ZipModel in first, so first must already hold a model.
     */
    @Throws(IOException::class)
    fun readEndOfCentralDirectory(file: RandomAccessFile, reader: UtilityHub, config: zipoptions.ReadConfig): EndOfCentralDirectoryRecord {
        val length = file.length()
        if (length < 22L) {
            throw ZipException("Zip file size less than size of zip headers. Probably not a zip file.")
        }
        var position = length - 22L
        seekTo(file, position)
        if ((this.second as UtilityHub).readSignature(file).toLong() != 101010256L) {
            // The record is followed by a comment; search backwards for its signature
            position = file.length() - 22L
            val currentLength = file.length()
            // The backward scan covers at most 65536 positions, or the file length if that is
            // smaller. Running out of positions, or reaching offset 0, throws.
            var remaining = 65536L
            if (currentLength < 65536L) {
                remaining = file.length()
            }
            while (true) {
                if (remaining <= 0L || position <= 0L) {
                    throw ZipException("Zip headers not found. Probably not a zip file")
                }
                position -= 1L
                seekTo(file, position)
                if ((this.second as UtilityHub).readSignature(file).toLong() == 101010256L) {
                    break
                }
                remaining -= 1L
            }
        }
        // Skips the 4 signature bytes to reach the disk number.
        seekTo(file, 4L + position)
        val record = EndOfCentralDirectoryRecord()
        record.signature = HeaderSignature.END_OF_CENTRAL_DIRECTORY
        record.diskNumber = reader.readShortFromFile(file)
        record.centralDirectoryDisk = reader.readShortFromFile(file)
        record.entriesOnDisk = reader.readShortFromFile(file)
        record.totalEntries = reader.readShortFromFile(file)
        // The 4-byte central directory size is read and discarded; finalizeZipFile measures the
        // size again when writing.
        reader.readSignature(file)
        // recordOffset is where the signature starts; readZipModel uses it to look for the zip64
        // locator 20 bytes earlier.
        record.recordOffset = position
        // Reads the 4-byte offset into this hub's 4-byte third; readLongLE zero-extends it to an
        // unsigned value.
        file.readFully(this.third as ByteArray)
        val offsetBytes = this.third as ByteArray
        record.centralDirectoryOffset = reader.readLongLE(offsetBytes, 0)
        val commentLength = reader.readShortFromFile(file)
        val charset = config.charset as Charset?
        val comment: String?
        if (commentLength > 0) {
            // A comment that cannot be read is dropped instead of failing the whole read; without
            // a configured charset, ZipConstants.DEFAULT_CHARSET is used.
            comment = try {
                val bytes = ByteArray(commentLength)
                file.readFully(bytes)
                com.bumptech.glide.d_2.O(bytes, false, charset ?: ZipConstants.DEFAULT_CHARSET)
            } catch (e: IOException) {
                null
            }
        } else {
            comment = null
        }
        if (comment != null) {
            record.comment = comment
        }
        (this.first as ZipModel).splitArchive = record.diskNumber > 0
        return record
    }

    /**
     * Reads exactly 4 bytes into the 4-byte buffer and decodes them little-endian; a short read
     * throws ZipException through readFully.
     */
    @Throws(IOException::class)
    fun readSignatureFromStream(stream: PushbackInputStream): Int {
        readFully(stream, this.second as ByteArray, 4)
        return readIntLE(this.second as ByteArray, 0)
    }

    /**
     * Reads 4 bytes at the current file position into the buffer in second and returns a signed
     * little-endian Int; callers compare it with toLong against positive constants.
     */
    @Throws(IOException::class)
    fun readSignature(file: RandomAccessFile): Int {
        file.readFully(this.second as ByteArray)
        return readIntLE(this.second as ByteArray, 0)
    }

    /**
     * Reads 8 bytes into third and decodes them little-endian; the buffer's size sets how many
     * bytes are read.
     */
    @Throws(IOException::class)
    fun readLong64(file: RandomAccessFile): Long {
        file.readFully(this.third as ByteArray)
        return readLongLE(this.third as ByteArray, 0)
    }

    /**
     * Decodes 8 little-endian bytes from offset by copying them into the 8-byte buffer in third.
     * When fewer than 8 remain, the buffer is zeroed first so the missing high bytes read as 0; a
     * 2-byte array 34 12 gives 4660. The source may be third itself, as readZipModel does.
     */
    fun readLongLE(bytes: ByteArray, offset: Int): Long {
        if (bytes.size - offset < 8) {
            Arrays.fill(this.third as ByteArray, 0.toByte())
        }
        System.arraycopy(bytes, offset, this.third as ByteArray, 0, Math.min(bytes.size - offset, 8))
        val buffer = this.third as ByteArray
        val value = ((((((((buffer[7].toLong() and 0xffL) shl 8 or (buffer[6].toLong() and 0xffL)) shl 8 or
                (buffer[5].toLong() and 0xffL)) shl 8 or (buffer[4].toLong() and 0xffL)) shl 8 or
                (buffer[3].toLong() and 0xffL)) shl 8 or (buffer[2].toLong() and 0xffL)) shl 8 or
                (buffer[1].toLong() and 0xffL)) shl 8)
        return (buffer[0].toLong() and 0xffL) or value
    }

    /**
     * Fills first with two stream bytes and returns them as an unsigned value from 0 to 65535.
     */
    @Throws(IOException::class)
    fun readShortFromStream(stream: PushbackInputStream): Int {
        val buffer = this.first as ByteArray
        readFully(stream, buffer, buffer.size)
        return readShortLE(this.first as ByteArray, 0)
    }

    /**
     * Reads 2 bytes from the file into first; the result is unsigned, so FF FF gives 65535.
     */
    @Throws(IOException::class)
    fun readShortFromFile(file: RandomAccessFile): Int {
        file.readFully(this.first as ByteArray)
        return readShortLE(this.first as ByteArray, 0)
    }

    /**
     * For kind 5, zeroes every weight of the SolverVariable in first; any other kind drops the
     * references in second and third and keeps first.
     */
    fun resetState() {
        when (this.kind) {
            5 -> {
                Arrays.fill((this.first as SolverVariable).weights, 0.0f)
            }
            else -> {
                this.second = null
                this.third = null
            }
        }
    }

    /**
     * Runs the task inline on the main looper's thread and otherwise hands it to the editor's b0.
     * Once the weakly held editor has been collected, the task is dropped without running.
     */
    fun runOnUiThread(runnable: Runnable) {
        val editor = (this.first as WeakReference<*>).get() as CodeEditor? ?: return
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            runnable.run()
        } else {
            editor.b0(runnable)
        }
    }

    /**
     * Picks the first entry whose own name equals themeName, and failing that the first whose
     * loaded raw theme has that name. An unknown name leaves the selection unchanged. Synchronized
     * on this hub, like applyTheme.
     */
    @Synchronized
    fun selectTheme(themeName: String) {
        var match: ThemeEntry? = null
        for (item in this.second as List<*>) {
            val candidate = item as ThemeEntry
            if (candidate.name.equals(themeName)) {
                match = candidate
                break
            }
        }
        if (match != null) {
            addTheme(match)
            return
        }
        val byName = findThemeByName(themeName)
        if (byName != null) {
            addTheme(byName)
        }
    }

    /**
     * Makes entry current, appends it to the list in second if absent, parses its source on first
     * use, and passes the selection to every listener in first. A parse failure surfaces as
     * RuntimeException after the entry is already selected and listed.
     */
    fun addTheme(entry: ThemeEntry) {
        this.third = entry
        if (!(this.second as MutableList<Any?>).contains(entry)) {
            (this.second as MutableList<Any?>).add(entry)
        }
        if (entry.theme == null) {
            try {
                entry.rawTheme = ThemeReader.readTheme(entry.source)
                entry.theme = Theme.createFromRawTheme(entry.rawTheme, null)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
        val selected = this.third as ThemeEntry
        for (listener in this.first as List<*>) {
            (listener as ThemeListener).onThemeChanged(selected)
        }
    }

    /**
     * Sizes the container with its minimums set to 0 for the duration, then restores them, turning
     * negative minimums into 0. Finally it stores pass on the root container in third and calls
     * refresh.
     */
    fun setLayoutBounds(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        val root = this.third as WidgetContainer
        root.pass = pass
        root.refresh()
    }

    /**
     * Returns 5 and records the node in second when it is an ElementNode that the matcher in third
     * accepts against the element in first. Every other node yields 1, and a later match
     * overwrites the earlier one.
     */
    override fun filter(node: Node): Int {
        if (node is ElementNode) {
            if ((this.third as NodeMatcher).matches(this.first as ElementNode?, node)) {
                this.second = node
                return 5
            }
        }
        return 1
    }

    /**
     * Rebuilds the list in first with each child whose horizontal or vertical behaviour is 3, in
     * child order, then sets the dirty flag of the container's graph.
     */
    fun collectWrapChildren(container: WidgetContainer) {
        (this.first as ArrayList<Any?>).clear()
        val size = container.children.size
        for (index in 0 until size) {
            val widget = container.children[index] as Widget
            val behaviours = widget.dimensionBehaviours
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                (this.first as ArrayList<Any?>).add(widget)
            }
        }
        container.graph.dirty = true
    }

    /**
     * Takes an item from the wrapped pool in third and creates one with the factory in first only
     * when the pool returns null. The creation is logged when verbose logging is on for the
     * FactoryPools tag. Poolable items are marked not recycled before they are returned.
     */
    override fun acquire(): Any? {
        var item = (this.third as Pool).acquire()
        if (item == null) {
            item = (this.first as Factory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + item.javaClass)
            }
        }
        if (item is Poolable) {
            item.verifier().recycled = false
        }
        return item
    }

    /**
     * Marks Poolable items recycled and clears the item as a list unless the handler in second has
     * kind 21, then returns what the wrapped pool's release returns. For any other handler kind,
     * the item must be a MutableList or the cast throws.
     */
    override fun release(item: Any?): Boolean {
        if (item is Poolable) {
            item.verifier().recycled = true
        }
        when ((this.second as MultiHandler).kind) {
            21 -> {
            }
            else -> (item as MutableList<*>).clear()
        }
        return (this.third as Pool).release(item)
    }

    /**
     * Writes each FileHeader of the model's central directory: fixed fields, name, zip64 extra,
     * AES extra, the other extra records and the comment. It runs on a kind 26 hub, using its
     * 8-byte second and 4-byte third as scratch, with writer as the kind 27 helper. A null header
     * or any failure becomes a ZipException; a missing or empty directory writes nothing.
     */
    @Throws(ZipException::class)
    fun writeCentralDirectory(model: ZipModel, stream: ByteArrayOutputStream, writer: UtilityHub, charset: Charset) {
        val directory = model.centralDirectory
        if (directory != null) {
            val headers = directory.first as List<*>?
            if (headers != null && headers.size > 0) {
                for (item in model.centralDirectory.first as List<*>) {
                    val header = item as FileHeader?
                        ?: throw ZipException("input parameters is null, cannot write local file header")
                    try {
                        val internalAttributes = byteArrayOf(0, 0)
                        // An entry needs zip64 when either size or the local header offset reaches
                        // 4294967295, the largest unsigned 32-bit value, or when the start disk
                        // reaches 65535; reaching the limit already counts.
                        val zip64 = !(header.compressedSize < 4294967295L && header.uncompressedSize < 4294967295L &&
                                header.localHeaderOffset < 4294967295L && header.diskNumberStart < 65535)
                        writer.writeIntLE(stream, (header.signature as HeaderSignature).value.toInt())
                        writer.writeShortLE(stream, header.versionMadeBy)
                        writer.writeShortLE(stream, header.versionNeeded)
                        stream.write(header.generalPurposeFlag)
                        writer.writeShortLE(stream, com.google.common.base.a_2.c(header.compressionMethod))
                        // writeLongLE fills all 8 bytes of second, but only the low 4 are written,
                        // giving the 32-bit field.
                        writeLongLE(this.second as ByteArray, header.lastModifiedTime.toLong())
                        stream.write(this.second as ByteArray, 0, 4)
                        writeLongLE(this.second as ByteArray, header.crc)
                        stream.write(this.second as ByteArray, 0, 4)
                        if (zip64) {
                            // Real sizes go into the zip64 extra field
                            writeLongLE(this.second as ByteArray, 4294967295L)
                            stream.write(this.second as ByteArray, 0, 4)
                            stream.write(this.second as ByteArray, 0, 4)
                            // Setting the model's zip64 flag here makes finalizeZipFile add the
                            // zip64 end records, because it checks the flag after this method
                            // returns.
                            model.zip64Format = true
                        } else {
                            writeLongLE(this.second as ByteArray, header.compressedSize)
                            stream.write(this.second as ByteArray, 0, 4)
                            writeLongLE(this.second as ByteArray, header.uncompressedSize)
                            stream.write(this.second as ByteArray, 0, 4)
                        }
                        var nameBytes = ByteArray(0)
                        if (androidx.core.view.m_2.d0(header.fileName)) {
                            nameBytes = com.bumptech.glide.d_2.W(header.fileName, charset)
                        }
                        writer.writeShortLE(stream, nameBytes.size)
                        val offsetBytes = ByteArray(4)
                        if (zip64) {
                            writeLongLE(this.second as ByteArray, 4294967295L)
                            System.arraycopy(this.second as ByteArray, 0, offsetBytes, 0, 4)
                        } else {
                            writeLongLE(this.second as ByteArray, header.localHeaderOffset)
                            System.arraycopy(this.second as ByteArray, 0, offsetBytes, 0, 4)
                        }
                        // The extra length is the sum of what is written below: 32 for zip64 (4 id
                        // and size bytes plus 28 data), 11 for AES (4 plus 7), and size + 4 for
                        // every other record. Example: zip64, AES and one 10-byte record give 32 +
                        // 11 + 14 = 57.
                        var extraLength = if (zip64) 32 else 0
                        if (header.aesExtraDataRecord != null) {
                            extraLength += 11
                        }
                        val records = header.extraDataRecords
                        if (records != null) {
                            for (recordItem in records) {
                                val record = recordItem as ExtraDataRecord
                                val id = record.header
                                // Ids 39169 and 1 are the AES and zip64 records, already counted
                                // above, so they are left out here to avoid counting them twice.
                                if (id != 39169L && id != 1L) {
                                    extraLength += record.size + 4
                                }
                            }
                        }
                        writer.writeShortLE(stream, extraLength)
                        val comment = header.fileComment
                        var commentBytes = ByteArray(0)
                        if (androidx.core.view.m_2.d0(comment)) {
                            commentBytes = com.bumptech.glide.d_2.W(comment, charset)
                        }
                        writer.writeShortLE(stream, commentBytes.size)
                        // For zip64, the 2-byte disk field is written as FF FF, that is 65535, and
                        // the real disk number goes into the zip64 extra.
                        if (zip64) {
                            val buffer = this.third as ByteArray
                            buffer[3] = 0.toByte()
                            buffer[2] = 0.toByte()
                            buffer[1] = 255.toByte()
                            buffer[0] = 255.toByte()
                            stream.write(this.third as ByteArray, 0, 2)
                        } else {
                            writer.writeShortLE(stream, header.diskNumberStart)
                        }
                        stream.write(internalAttributes)
                        stream.write(header.externalAttributes)
                        stream.write(offsetBytes)
                        if (nameBytes.size > 0) {
                            stream.write(nameBytes)
                        }
                        if (zip64) {
                            model.zip64Format = true
                            // Zip64 extra: id 1 and data size 28, then the 8-byte uncompressed
                            // size, compressed size and local header offset and the 4-byte disk,
                            // in the order readZip64Extra reads them.
                            writer.writeShortLE(stream, 1L.toInt())
                            writer.writeShortLE(stream, 28)
                            writer.writeLong64(stream, header.uncompressedSize)
                            writer.writeLong64(stream, header.compressedSize)
                            writer.writeLong64(stream, header.localHeaderOffset)
                            writer.writeIntLE(stream, header.diskNumberStart)
                        }
                        val aesRecord = header.aesExtraDataRecord
                        if (aesRecord != null) {
                            // AES extra: signature, data size, version, 2 vendor bytes, 1 key
                            // strength byte and the compression method, which make up the 7 data
                            // bytes readAesExtraData parses.
                            writer.writeShortLE(stream, (aesRecord.signature as HeaderSignature).value.toInt())
                            writer.writeShortLE(stream, aesRecord.dataSize)
                            writer.writeShortLE(stream, com.google.common.base.a_2.k(aesRecord.aesVersion))
                            stream.write(com.bumptech.glide.d_2.W(aesRecord.vendorId, charset))
                            stream.write(byteArrayOf(com.google.common.base.a_2.h(aesRecord.aesKeyStrength).toByte()))
                            writer.writeShortLE(stream, com.google.common.base.a_2.c(aesRecord.compressionMethod))
                        }
                        writeExtraFields(header, stream)
                        if (commentBytes.size > 0) {
                            stream.write(commentBytes)
                        }
                    } catch (e: Exception) {
                        throw ZipException(e)
                    }
                }
            }
        }
    }

    /**
     * Returns the content Uri kept in first, or null when the slot is empty.
     */
    override fun getContentUri(): Uri? {
        return this.first as Uri?
    }

    /**
     * Does nothing, as does releasePermission.
     */
    override fun requestPermission() {
    }

    /**
     * Writes value as 4 little-endian bytes through the 4-byte buffer in second; 0x01020304 goes
     * out as 04 03 02 01. The whole buffer is written, so second must hold exactly 4 bytes.
     */
    @Throws(IOException::class)
    fun writeIntLE(stream: OutputStream, value: Int) {
        val buffer = this.second as ByteArray
        buffer[3] = (value ushr 24).toByte()
        buffer[2] = (value ushr 16).toByte()
        buffer[1] = (value ushr 8).toByte()
        buffer[0] = (value and 0xFF).toByte()
        stream.write(buffer)
    }

    override fun releasePermission() {
    }

    /**
     * Encodes value little-endian into third and writes all 8 bytes.
     */
    @Throws(IOException::class)
    fun writeLong64(stream: OutputStream, value: Long) {
        writeLongLE(this.third as ByteArray, value)
        stream.write(this.third as ByteArray)
    }

    /**
     * Ends the animator in first and, when t0_2.I(2) is true, logs that the animator of the
     * operation in second was canceled.
     */
    override fun f() {
        (this.first as Animator).end()
        if (t0_2.I(2)) {
            Log.v("FragmentManager", "Animator from operation " + (this.second as m1_2?) + " has been canceled.")
        }
    }

    /**
     * Returns the link Uri kept in third, or null.
     */
    override fun getLinkUri(): Uri? {
        return this.third as Uri?
    }

    /**
     * Writes every extra record except ids 39169 and 1, which writeCentralDirectory emits itself,
     * as a 2-byte id, a 2-byte size and the data. It runs on a kind 26 hub, whose first is the
     * writer.
     */
    @Throws(IOException::class)
    fun writeExtraFields(header: FileHeader, stream: ByteArrayOutputStream) {
        val records = header.extraDataRecords
        if (records != null && records.size != 0) {
            for (item in header.extraDataRecords) {
                val record = item as ExtraDataRecord
                val id = record.header
                // AES and zip64 records are written separately
                if (id != 39169L && id != 1L) {
                    (this.first as UtilityHub).writeShortLE(stream, id.toInt())
                    (this.first as UtilityHub).writeShortLE(stream, record.size)
                    if (record.size > 0) {
                        val data = record.data
                        if (data != null) {
                            stream.write(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the low 16 bits of value little-endian through the 2-byte buffer in first; higher
     * bits are dropped, so 65536 writes 00 00.
     */
    @Throws(IOException::class)
    fun writeShortLE(stream: ByteArrayOutputStream, value: Int) {
        val buffer = this.first as ByteArray
        buffer[1] = (value ushr 8).toByte()
        buffer[0] = (value and 0xFF).toByte()
        stream.write(buffer)
    }

    /**
     * Moves tokens from the front of the queue into the list in first while each has type 2 and a
     * tag that, compared by identity, is one of the tags in third. The first token that fails
     * stays queued and ends the loop, as does an empty queue.
     */
    fun collectMatchingTokens() {
        while (true) {
            val token = (this.second as Queue<*>).peek() as Token?
            var matched = false
            if (token != null && token.type() == 2) {
                val tagToken = token as TagToken
                for (tag in this.third as Array<Tag>) {
                    if (tagToken.tag === tag) {
                        matched = true
                        break
                    }
                }
            }
            if (!matched) {
                return
            }
            (this.first as MutableList<Any?>).add(TagElement((this.second as Queue<*>).poll() as TagToken))
        }
    }

    /**
     * Returns the ClipDescription kept in second.
     */
    override fun getDescription(): ClipDescription? {
        return this.second as ClipDescription?
    }

    /**
     * Writes the header bytes, unless stream is a split CountingOutputStream whose current part
     * cannot take them. With a split length of at least 65536 and bytesWrittenForThisPart + length
     * above it, a new part is started and its count reset. finalizeZipFile then runs again so
     * offsets and disk numbers are worked out for that part. Example: a split length of 65536,
     * 65000 bytes written and 1000 header bytes give 66000 > 65536.
     */
    @Throws(IOException::class)
    fun writeZipHeaderBytes(model: ZipModel, stream: OutputStream, bytes: ByteArray?, charset: Charset) {
        if (bytes == null) {
            throw ZipException("invalid buff to write as zip headers")
        }
        if (stream is CountingOutputStream) {
            val length = bytes.size
            val split = stream.isSplitZipFile()
            var startedNextPart = false
            if (split) {
                val splitStream = stream.outputStream as SplitOutputStream
                if (length < 0) {
                    throw ZipException("negative buffersize for checkBufferSizeAndStartNextSplitFile")
                }
                val splitLength = splitStream.splitLength
                if (splitLength >= 65536L && splitStream.bytesWrittenForThisPart + length > splitLength) {
                    try {
                        splitStream.startNextSplitFile()
                        splitStream.bytesWrittenForThisPart = 0L
                        startedNextPart = true
                    } catch (e: IOException) {
                        throw ZipException(e as Exception)
                    }
                }
            }
            if (startedNextPart) {
                // Headers do not fit into the current part; rewrite them into the new one
                finalizeZipFile(model, stream, charset)
                return
            }
        }
        stream.write(bytes)
    }

    /**
     * Bitmap drawables are wrapped in a BitmapResource with the pool in first and passed to the
     * transcoder in second. AnimatedGifDrawable resources go unchanged to the transcoder in third,
     * and anything else, a null drawable included, gives null.
     */
    override fun transcode(resource: Resource, options: LoadOptions): Resource? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (this.second as ResourceTranscoder).transcode(BitmapResource.obtain(drawable.bitmap, this.first as BitmapPool?), options)
        }
        if (drawable is AnimatedGifDrawable) {
            return (this.third as ResourceTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * Always returns null.
     */
    override fun getInputContentInfo(): Any? {
        return null
    }

    /**
     * Hands the current list to the caller, then replaces first with a new empty list in the
     * finally block, so later additions never reach the returned list.
     */
    fun drainList(): List<*> {
        try {
            return this.first as List<*>
        } finally {
            this.first = ArrayList<Any?>()
        }
    }

    /**
     * Decodes from the kind's source. Kind 14 decodes the ByteBuffer in second after
     * ByteBufferUtils.rewind, kind 15 resets its RecyclableBufferedStream first, and any other
     * kind decodes the file descriptor that third's c() returns. Returns whatever BitmapFactory
     * returns, null included.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (this.kind) {
            14 -> {
                val buffer = ByteBufferUtils.rewind(this.second as ByteBuffer)
                return BitmapFactory.decodeStream(ByteBufferInputStream(buffer), null, options)
            }
            15 -> {
                val stream = (this.second as m_2).b as RecyclableBufferedStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> {
                return BitmapFactory.decodeFileDescriptor((this.third as m_2).c().fileDescriptor, null, options)
            }
        }
    }

    /**
     * Builds all trailing headers in memory and writes them with one call. applySplitInfo first
     * takes offsets and disk numbers from the stream, then the central directory is serialised,
     * the zip64 records follow when needed, and the end record comes last. The zip64 check must
     * follow writeCentralDirectory, which can set zip64Format.
     */
    @Throws(IOException::class)
    fun finalizeZipFile(model: ZipModel?, stream: OutputStream?, charset: Charset) {
        if (model == null || stream == null) {
            throw ZipException("input parameters is null, cannot finalize zip file")
        }
        ByteArrayOutputStream().use { buffer ->
            applySplitInfo(model, stream)
            val zip64Record = model.zip64EndRecord
            // The zip64 record's offset is used only when zip64Format is set and that offset is
            // not -1; otherwise the end record's offset is used.
            val offset: Long = if (!model.zip64Format || zip64Record == null || zip64Record.centralDirectoryOffset == -1L) {
                model.endOfCentralDirectory.centralDirectoryOffset
            } else {
                zip64Record.centralDirectoryOffset
            }
            writeCentralDirectory(model, buffer, this.first as UtilityHub, charset)
            val size = buffer.size()
            // Zip64 is also forced by an offset of 4294967295 or more, or by 65535 or more
            // entries; 70000 headers trigger it even in a small archive.
            if (model.zip64Format || offset >= 4294967295L || (model.centralDirectory.first as List<*>).size >= 65535) {
                if (model.zip64EndRecord == null) {
                    model.zip64EndRecord = Zip64EndCentralDirectoryRecord()
                }
                if (model.zip64Locator == null) {
                    model.zip64Locator = Zip64EndCentralDirectoryLocator()
                }
                // The zip64 record follows right after the central directory, so its offset is the
                // directory offset plus the directory's byte size; offset 5000 and size 300 give
                // 5300.
                model.zip64Locator.zip64RecordOffset = size + offset
                val split: Boolean = if (stream is SplitOutputStream) {
                    stream.splitLength != -1L
                } else if (stream is CountingOutputStream) {
                    stream.isSplitZipFile()
                } else {
                    false
                }
                // For split output, the record sits on the current part: split index 2 gives disk
                // 2 and 3 disks in total. Plain output uses disk 0 of 1.
                if (split) {
                    val splitIndex = if (stream is SplitOutputStream) {
                        stream.splitIndex
                    } else {
                        (stream as CountingOutputStream).currentSplitIndex()
                    }
                    val locator = model.zip64Locator
                    locator.zip64RecordDisk = splitIndex
                    locator.totalDisks = splitIndex + 1
                } else {
                    val locator = model.zip64Locator
                    locator.zip64RecordDisk = 0
                    locator.totalDisks = 1
                }
                model.zip64EndRecord = buildZip64EndRecord(model, size, offset)
                writeZip64EndRecord(model.zip64EndRecord, buffer, this.first as UtilityHub)
                val locator = model.zip64Locator
                val writer = this.first as UtilityHub
                // The locator holds signature, disk, 8-byte record offset and total disks: the 20
                // bytes readZipModel looks for just before the end record.
                writer.writeIntLE(buffer, 117853008L.toInt())
                writer.writeIntLE(buffer, locator.zip64RecordDisk)
                writer.writeLong64(buffer, locator.zip64RecordOffset)
                writer.writeIntLE(buffer, locator.totalDisks)
            }
            writeEndOfCentralDirectory(model, size, offset, buffer, this.first as UtilityHub, charset)
            writeZipHeaderBytes(model, stream, buffer.toByteArray(), charset)
        }
    }

    /**
     * Matches the name inside each loaded raw theme, not the entry's own name; entries whose raw
     * theme is still null are skipped.
     */
    fun findThemeByName(themeName: String): ThemeEntry? {
        for (item in this.second as List<*>) {
            val entry = item as ThemeEntry
            val rawTheme = entry.rawTheme
            if (rawTheme == null || !themeName.equals(rawTheme.getName())) {
                continue
            }
            return entry
        }
        return null
    }

    /**
     * The key is a fixed prefix plus the canonical name, so each class has one default instance
     * per store. Local and anonymous classes have no canonical name and are rejected.
     */
    fun get(modelClass: Class<*>): y0_2 {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    /**
     * Returns the stored ViewModel for key when it is an instance of modelClass. Before that,
     * SavedStateAttacher.attach is called when the factory is a c1_2 with a non-null g. Otherwise
     * a new model is made through the factory with a copy of the base extras plus the key and then
     * stored. b is called on any instance it replaces, including one of another class under the
     * same key.
     */
    fun get(modelClass: Class<*>, key: String): y0_2 {
        val store = this.first as d1_2
        val existing = store.a.get(key) as y0_2?
        if (modelClass.isInstance(existing)) {
            val factory = this.second as a1_2
            val requeryFactory: c1_2? = if (factory is c1_2) factory else null
            if (requeryFactory != null) {
                val savedFactory = requeryFactory as w0_2
                val lifecycle = savedFactory.g
                if (lifecycle != null) {
                    val registry = savedFactory.i!!
                    SavedStateAttacher.attach(existing!!, registry, lifecycle)
                }
            }
            return existing as y0_2
        }
        val extras = MutableCreationExtras(this.third as CreationExtras)
        extras.map.put(ViewModelKeys.VIEW_MODEL_KEY, key)
        // AbstractMethodError is thrown when the factory's class has no implementation of e, and
        // then the single-argument a is used instead.
        val viewModel: y0_2 = try {
            (this.second as a1_2).e(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (this.second as a1_2).a(modelClass)
        }
        val previous = (this.first as d1_2).a.put(key, viewModel) as y0_2?
        previous?.b()
        return viewModel
    }

    /**
     * Asks the header parsers in first for the type of the kind's source. Kinds 14 and 15 pass the
     * source, after the same rewind or reset as decodeBitmap, to androidx.core.view.m_2 helpers.
     * Any other kind opens a fresh RecyclableBufferedStream over the descriptor for each parser
     * and stops at the first answer other than UNKNOWN.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageType {
        when (this.kind) {
            14 -> return androidx.core.view.m_2.a0(this.first as List<*>, ByteBufferUtils.rewind(this.second as ByteBuffer))
            15 -> {
                val parsers = this.first as List<*>
                val stream = (this.second as m_2).b as RecyclableBufferedStream
                stream.reset()
                return androidx.core.view.m_2.b0(this.third as ByteArrayPool, stream, parsers)
            }
            else -> {
                val parsers = this.first as List<*>
                val rewinder = this.third as m_2
                val pool = this.second as ByteArrayPool
                val size = parsers.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        // An empty parser list, or every parser answering UNKNOWN, yields UNKNOWN.
                        return ImageType.UNKNOWN
                    }
                    val parser = parsers[index] as HeaderParser
                    var stream: RecyclableBufferedStream? = null
                    // After every parser, the stream is released and third's c() is called, also
                    // when the parser throws, before the error propagates.
                    val type = try {
                        stream = RecyclableBufferedStream(FileInputStream(rewinder.c().fileDescriptor), pool)
                        parser.parseType(stream)
                    } catch (e: Throwable) {
                        if (stream != null) {
                            stream.release()
                        }
                        rewinder.c()
                        throw e
                    }
                    stream!!.release()
                    rewinder.c()
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
            }
        }
    }

    /**
     * For kind 5, lists the first 9 weights of the SolverVariable in first inside brackets, then
     * appends the variable itself; other kinds use the default Object text.
     */
    override fun toString(): String {
        when (this.kind) {
            5 -> {
                val variable = this.first as SolverVariable?
                var text = "[ "
                if (variable != null) {
                    for (index in 0 until 9) {
                        text = StringBuilders.newBuilder(text).append((this.first as SolverVariable).weights[index]).append(" ").toString()
                    }
                }
                return com.google.common.base.a_2.B(text, "] ").append(this.first as SolverVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns the provider's last known fix only while the provider is enabled. A disabled
     * provider gives null, and so does any exception, such as a SecurityException without location
     * permission, which is logged at debug level.
     */
    fun getLastKnownLocation(provider: String): Location? {
        try {
            if ((this.second as LocationManager).isProviderEnabled(provider)) {
                return (this.second as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    // True unless the state still holds the remembered value and no parent reports a change
    fun isChanged(): Boolean {
        // The comparison is by identity, so an equal but different object still counts as changed;
        // the parent chain in second is checked recursively until a null parent.
        if ((this.first as ValueState).value === this.third) {
            val parent = this.second as UtilityHub?
            if (parent == null || !parent.isChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Parses the entry's source if needed. It then selects an already listed entry whose raw theme
     * name equals entry.name, or else appends entry and selects it. An existing entry wins over
     * the new one, and parser errors propagate unwrapped, unlike in addTheme.
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun applyTheme(entry: ThemeEntry) {
        synchronized(this) {
            if (entry.theme == null) {
                entry.rawTheme = ThemeReader.readTheme(entry.source)
                entry.theme = Theme.createFromRawTheme(entry.rawTheme, null)
            }
            val existing = findThemeByName(entry.name)
            if (existing != null) {
                addTheme(existing)
            } else {
                (this.second as MutableList<Any?>).add(entry)
                addTheme(entry)
            }
        }
    }

    /**
     * Finds the symbol pair whose opening text ends with the just-typed ch. Without chars, a pair
     * stored for ch itself is returned at once, with insertStart at the cursor and insertEnd at
     * the cursor plus its opening length. Otherwise each candidate from lookupNodes is checked,
     * and the first match wins and gets its insert range.
     */
    fun findTrieMatch(text: TextContent, position: CharPosition, chars: CharArray?, ch: Char): SymbolPair? {
        var result: SymbolPair? = null
        val single: SymbolPair? = if (chars == null) lookupNode(ch) else null
        if (single != null) {
            val index = position.index
            single.insertEnd = single.open.length + index
            single.insertStart = index
            return single
        }
        for (item in lookupNodes(ch)) {
            val candidate = item as SymbolPair
            val symbol = candidate.open.toCharArray()
            var index = position.index
            var matches: Int
            if (chars == null) {
                // Compare the text before the cursor with the symbol, last typed char excluded
                var symbolIndex = symbol.size - 2
                matches = 1
                while (symbolIndex >= 0) {
                    if (index > 0) {
                        index--
                    }
                    matches = matches and (if (text.charAt(index) == symbol[symbolIndex]) 1 else 0)
                    symbolIndex--
                }
            } else {
                // Candidates shorter than chars are skipped. The tail of chars except chars[0] is
                // compared with the tail of the symbol, and a candidate whose symbol index is left
                // at 0 is skipped.
                if (chars.size > symbol.size) {
                    continue
                }
                var symbolIndex = symbol.size - 1
                var charIndex = chars.size - 1
                matches = 1
                while (charIndex > 0) {
                    matches = matches and (if (chars[charIndex] == symbol[symbolIndex]) 1 else 0)
                    charIndex--
                    symbolIndex--
                }
                if (symbolIndex == 0) {
                    continue
                }
                // The remaining symbol characters are compared backwards against the text,
                // starting one before the cursor.
                index--
                while (symbolIndex >= 0) {
                    matches = matches and (if (text.charAt(index) == symbol[symbolIndex]) 1 else 0)
                    index--
                    symbolIndex--
                }
            }
            // matches is ANDed with 1 or 0 at each step, so a single mismatch leaves it at 0.
            if (matches == 1) {
                candidate.insertEnd = candidate.open.length + index
                candidate.insertStart = index
                result = candidate
                break
            }
        }
        return result
    }

    companion object {

        /**
         * Singleton created lazily by getInstance as a mode-0 theme hub.
         */
        @JvmField
        var instance: UtilityHub? = null

        @JvmField
        var fallbackInstance: UtilityHub? = null

        /**
         * Records where the central directory goes. For a SplitOutputStreamInfo stream, its
         * current offset becomes the directory offset and its split index the disk number;
         * otherwise the disk is 0 and the offset is kept. In zip64 mode, the zip64 record and
         * locator are created if missing and take the offset, with total disks one more than the
         * disk index.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun applySplitInfo(model: ZipModel, stream: OutputStream) {
            val diskNumber: Int
            if (stream is SplitOutputStreamInfo) {
                val endRecord = model.endOfCentralDirectory
                endRecord.centralDirectoryOffset = stream.currentOffset()
                diskNumber = stream.currentSplitIndex()
            } else {
                diskNumber = 0
            }
            if (model.zip64Format) {
                if (model.zip64EndRecord == null) {
                    model.zip64EndRecord = Zip64EndCentralDirectoryRecord()
                }
                if (model.zip64Locator == null) {
                    model.zip64Locator = Zip64EndCentralDirectoryLocator()
                }
                model.zip64EndRecord.centralDirectoryOffset = model.endOfCentralDirectory.centralDirectoryOffset
                val locator = model.zip64Locator
                locator.zip64RecordDisk = diskNumber
                locator.totalDisks = diskNumber + 1
            }
            val endRecord = model.endOfCentralDirectory
            endRecord.diskNumber = diskNumber
            endRecord.centralDirectoryDisk = diskNumber
        }

        /**
         * Decodes the first extra record with id 39169: a 2-byte version, 2 vendor bytes, 1 key
         * strength byte and a 2-byte compression method. On success the header gets the record and
         * encryption method 4; without such a record the header is left as it was.
         */
        @JvmStatic
        @Throws(ZipException::class)
        fun readAesExtraData(header: AbstractFileHeader, reader: UtilityHub) {
            val records = header.extraDataRecords
            if (records != null && records.size > 0) {
                var aesRecord: AesExtraDataRecord? = null
                search@ for (item in header.extraDataRecords) {
                    val record = item as ExtraDataRecord?
                    if (record == null || record.header != 39169L) {
                        continue
                    }
                    val data = record.data
                    // Data of any length other than 7 bytes is rejected as corrupt.
                    if (data == null || data.size != 7) {
                        throw ZipException("corrupt AES extra data records")
                    }
                    val parsed = AesExtraDataRecord()
                    parsed.signature = HeaderSignature.AES_EXTRA_DATA_RECORD
                    parsed.dataSize = record.size
                    val versionCode = readShortLE(data, 0)
                    for (version in Ordinals.values(2)) {
                        if (com.google.common.base.a_2.k(version) == versionCode) {
                            parsed.aesVersion = version
                            val vendor = ByteArray(2)
                            System.arraycopy(data, 2, vendor, 0, 2)
                            parsed.vendorId = String(vendor, Charset.defaultCharset())
                            val strengthCode = data[4].toInt() and 0xff
                            var strength = 0
                            // A strength byte that matches none of the 3 values leaves the
                            // strength at 0.
                            for (candidate in Ordinals.values(3)) {
                                if (com.google.common.base.a_2.h(candidate) == strengthCode) {
                                    strength = candidate
                                    break
                                }
                            }
                            parsed.aesKeyStrength = strength
                            parsed.compressionMethod = com.google.common.base.a_2.a(readShortLE(data, 5))
                            aesRecord = parsed
                            break@search
                        }
                    }
                    // Reached only when the version code matched none of the 2 versions; a match
                    // leaves through break@search before this line.
                    throw ZipException("Unsupported Aes version")
                }
                if (aesRecord != null) {
                    header.aesExtraDataRecord = aesRecord
                    header.encryptionMethod = 4
                }
            }
        }

        /**
         * Throws ZipException unless n0 reports exactly length bytes read into buffer from offset
         * 0.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: PushbackInputStream, buffer: ByteArray, length: Int) {
            if (androidx.core.view.m_2.n0(stream, buffer, 0, length) != length) {
                throw ZipException("Could not fill buffer")
            }
        }

        /**
         * Combines 4 bytes into a signed little-endian Int; 04 03 02 01 gives 0x01020304, and a
         * set top bit in the last byte gives a negative result.
         */
        @JvmStatic
        fun readIntLE(bs: ByteArray, offset: Int): Int {
            return (bs[offset].toInt() and 0xFF) or
                    ((bs[offset + 1].toInt() and 0xFF) shl 8) or
                    ((bs[offset + 2].toInt() and 0xFF) shl 16) or
                    ((bs[offset + 3].toInt() and 0xFF) shl 24)
        }

        /**
         * Combines 2 bytes into an unsigned little-endian value from 0 to 65535; 34 12 gives 4660.
         */
        @JvmStatic
        fun readShortLE(bs: ByteArray, offset: Int): Int {
            return (bs[offset].toInt() and 0xFF) or
                    ((bs[offset + 1].toInt() and 0xFF) shl 8)
        }

        /**
         * Reads the first record with id 1 and fills only the fields whose header values are
         * saturated. Each size and the offset take 8 bytes and the disk takes 4, read while data
         * remains. Example: with only compressedSize saturated, it is read from offset 0. Returns
         * null when there is no such record or its size is 0.
         */
        @JvmStatic
        fun readZip64Extra(
            list: List<*>,
            reader: UtilityHub,
            uncompressedSize: Long,
            compressedSize: Long,
            localHeaderOffset: Long,
            diskNumberStart: Int
        ): Zip64ExtendedInfo? {
            for (item in list) {
                val record = item as ExtraDataRecord?
                if (record == null || 1L != record.header) {
                    continue
                }
                val info = Zip64ExtendedInfo()
                val data = record.data
                val size = record.size
                if (size <= 0) {
                    return null
                }
                // Only the values saturated in the header are present, in this order
                var offset = 0
                if (size > 0 && uncompressedSize == 4294967295L) {
                    info.uncompressedSize = reader.readLongLE(data, 0)
                    offset = 8
                }
                if (offset < record.size && compressedSize == 4294967295L) {
                    info.compressedSize = reader.readLongLE(data, offset)
                    offset += 8
                }
                if (offset < record.size && localHeaderOffset == 4294967295L) {
                    info.localHeaderOffset = reader.readLongLE(data, offset)
                    offset += 8
                }
                if (offset < record.size && diskNumberStart == 65535) {
                    info.diskNumberStart = readIntLE(data, offset)
                }
                return info
            }
            return null
        }

        /**
         * A SplitRandomAccessFile seeks its activeFile; any other file seeks directly.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun seekTo(file: RandomAccessFile, position: Long) {
            if (file is SplitRandomAccessFile) {
                file.activeFile.seek(position)
            } else {
                file.seek(position)
            }
        }

        /**
         * Writes the end record: signature, both disk numbers, entry counts capped at 65535, the
         * directory size, the offset capped at 4294967295, and the comment with its length. A 0
         * length is written when androidx.core.view.m_2.d0 is false for the comment. Example:
         * 70000 entries are written as 65535, while the zip64 record keeps the real count.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeEndOfCentralDirectory(
            model: ZipModel,
            centralDirectorySize: Int,
            offset: Long,
            stream: ByteArrayOutputStream,
            writer: UtilityHub,
            charset: Charset
        ) {
            val buffer = ByteArray(8)
            writer.writeIntLE(stream, 101010256L.toInt())
            writer.writeShortLE(stream, model.endOfCentralDirectory.diskNumber)
            writer.writeShortLE(stream, model.endOfCentralDirectory.centralDirectoryDisk)
            val totalEntries = (model.centralDirectory.first as List<*>).size.toLong()
            // Split archives count only the headers whose start disk equals the end record's disk
            // number.
            val entriesOnDisk = if (model.splitArchive) {
                val headers = model.centralDirectory.first as List<*>
                countEntriesOnDisk(model.endOfCentralDirectory.diskNumber, headers)
            } else {
                totalEntries
            }
            writer.writeShortLE(stream, (if (entriesOnDisk > 65535L) 65535L else entriesOnDisk).toInt())
            writer.writeShortLE(stream, (if (totalEntries > 65535L) 65535L else totalEntries).toInt())
            writer.writeIntLE(stream, centralDirectorySize)
            if (offset > 4294967295L) {
                writeLongLE(buffer, 4294967295L)
            } else {
                writeLongLE(buffer, offset)
            }
            stream.write(buffer, 0, 4)
            val comment = model.endOfCentralDirectory.comment
            if (androidx.core.view.m_2.d0(comment)) {
                val commentBytes = com.bumptech.glide.d_2.W(comment, charset)
                writer.writeShortLE(stream, commentBytes.size)
                stream.write(commentBytes)
            } else {
                writer.writeShortLE(stream, 0)
            }
        }

        /**
         * Stores value in the first 8 bytes of bs, lowest byte first; 258 gives 02 01 00 00 00 00
         * 00 00. bs needs at least 8 bytes.
         */
        @JvmStatic
        fun writeLongLE(bs: ByteArray, value: Long) {
            bs[7] = (value ushr 56).toByte()
            bs[6] = (value ushr 48).toByte()
            bs[5] = (value ushr 40).toByte()
            bs[4] = (value ushr 32).toByte()
            bs[3] = (value ushr 24).toByte()
            bs[2] = (value ushr 16).toByte()
            bs[1] = (value ushr 8).toByte()
            bs[0] = (value and 0xFF).toByte()
        }

        /**
         * Builds a fresh zip64 record: version fields from the first header when there is one,
         * disk numbers from the end record, the entry counts, and the given directory size and
         * offset.
         */
        @JvmStatic
        @Throws(ZipException::class)
        fun buildZip64EndRecord(model: ZipModel, centralDirectorySize: Int, offset: Long): Zip64EndCentralDirectoryRecord {
            val record = Zip64EndCentralDirectoryRecord()
            record.signature = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD
            // Size of the remaining record, without the leading signature and size fields
            record.recordSize = 44L
            val directory = model.centralDirectory
            if (directory != null) {
                val headers = directory.first as List<*>?
                if (headers != null && headers.size > 0) {
                    val firstHeader = (model.centralDirectory.first as List<*>)[0] as FileHeader
                    record.versionMadeBy = firstHeader.versionMadeBy
                    record.versionNeeded = firstHeader.versionNeeded
                }
            }
            val endRecord = model.endOfCentralDirectory
            record.diskNumber = endRecord.diskNumber
            record.centralDirectoryDisk = endRecord.centralDirectoryDisk
            val totalEntries = (model.centralDirectory.first as List<*>).size.toLong()
            val entriesOnDisk = if (model.splitArchive) {
                val headers = model.centralDirectory.first as List<*>
                countEntriesOnDisk(model.endOfCentralDirectory.diskNumber, headers)
            } else {
                totalEntries
            }
            record.entriesOnDisk = entriesOnDisk
            record.totalEntries = totalEntries
            record.centralDirectorySize = centralDirectorySize.toLong()
            record.centralDirectoryOffset = offset
            return record
        }

        /**
         * Writes the fields in the order readZipModel reads them, 56 bytes in all: 4 for the
         * signature, 8 for the size, then the 44 counted bytes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeZip64EndRecord(record: Zip64EndCentralDirectoryRecord, stream: ByteArrayOutputStream, writer: UtilityHub) {
            writer.writeIntLE(stream, (record.signature as HeaderSignature).value.toInt())
            writer.writeLong64(stream, record.recordSize)
            writer.writeShortLE(stream, record.versionMadeBy)
            writer.writeShortLE(stream, record.versionNeeded)
            writer.writeIntLE(stream, record.diskNumber)
            writer.writeIntLE(stream, record.centralDirectoryDisk)
            writer.writeLong64(stream, record.entriesOnDisk)
            writer.writeLong64(stream, record.totalEntries)
            writer.writeLong64(stream, record.centralDirectorySize)
            writer.writeLong64(stream, record.centralDirectoryOffset)
        }

        /**
         * Counts the headers whose start disk equals disk; a null list throws ZipException, and
         * every element must be a FileHeader.
         */
        @JvmStatic
        @Throws(ZipException::class)
        fun countEntriesOnDisk(disk: Int, list: List<*>?): Long {
            if (list == null) {
                throw ZipException("file headers are null, cannot calculate number of entries on this disk")
            }
            var count = 0
            for (item in list) {
                if ((item as FileHeader).diskNumberStart == disk) {
                    count++
                }
            }
            return count.toLong()
        }

        /**
         * Synchronized on the companion, so concurrent first calls still create a single instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): UtilityHub {
            if (instance == null) {
                instance = UtilityHub(0)
            }
            return instance!!
        }

        /**
         * Any config other than HARDWARE is allowed. HARDWARE needs the request to allow hardware,
         * and is refused for a GenericViewTarget whose view is attached to a window without
         * hardware acceleration. A detached view passes this check.
         */
        @JvmStatic
        fun canUseHardwareBitmap(request: ImageRequest, config: Bitmap.Config?): Boolean {
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            val target = request.target
            if (target is GenericViewTarget<*>) {
                val view = target.i()
                // Hardware bitmaps cannot be drawn into a software-rendered window
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
