/*
 * Stores a chapter as public JVM fields that callers set directly after construction. The alias
 * properties keep no state of their own: each one reads and writes a single field. So pairs such
 * as isInvalid and isReadError, or hasError and isListError, can never differ, and the last write
 * wins. component1 and component2 let Kotlin destructure a chapter into title and content.
 */
package app.reader2

/**
 * One chapter as PageRenderer shows it: title, text, index and the states drawPage checks in
 * order (ended, isImage, titleOnly, loading, failed). The states also go by the names the
 * chapter's producers set them under (isInvalid, isReadError, isPlaceholder, isCover, isLoading,
 * hasError, isListError, errorTip); those are the same fields.
 */
class Chapter @JvmOverloads constructor(
    chapterName: String? = "",
    errorInfo: String? = "",
    chapterIndex: Int = 0
) {
    @JvmField
    var title: String? = chapterName

    @JvmField
    var content: String? = errorInfo

    @JvmField
    var index: Int = chapterIndex

    /** The chapter's comment descriptor (JSON with url and method); "" when it has none. */
    @JvmField
    var sourceKey: String = ""

    /** Not paginated: the content is drawn centred and the page takes no input. */
    @JvmField
    var ended = false

    /** Drawn by the loader as one picture (the cover page). */
    @JvmField
    var isImage = false

    /** Only the title is drawn, centred (volume headings, the end marker). */
    @JvmField
    var titleOnly = false

    @JvmField
    var loading = false

    /** Drawn as a failure: errorMessage, or a default hint when it is empty. */
    @JvmField
    var failed = false

    @JvmField
    var errorMessage: String? = null

    @JvmField
    var loaded = false

    @JvmField
    var code: String? = null

    @JvmField
    var subCode: String? = null

    /**
     * For callers with no content: content becomes "" and sourceKey stays "".
     */
    constructor(chapterName: String?, chapterIndex: Int) : this(chapterName, "", chapterIndex)

    constructor(chapterName: String?, errorInfo: String?, comment: String?, chapterIndex: Int) :
            this(chapterName, errorInfo, chapterIndex) {
        // A null comment is stored as "", so sourceKey is never null; for example, Chapter("A",
        // "", null, 3) has sourceKey "".
        sourceKey = comment ?: ""
    }

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    var isInvalid: Boolean
        get() = ended
        set(value) {
            ended = value
        }

    var isReadError: Boolean
        get() = ended
        set(value) {
            ended = value
        }

    var isPlaceholder: Boolean
        get() = titleOnly
        set(value) {
            titleOnly = value
        }

    var isCover: Boolean
        get() = isImage
        set(value) {
            isImage = value
        }

    var hasError: Boolean
        get() = failed
        set(value) {
            failed = value
        }

    var isListError: Boolean
        get() = failed
        set(value) {
            failed = value
        }

    var errorTip: String?
        get() = errorMessage
        set(value) {
            errorMessage = value
        }

    /** The playback service's names: content came from the cache file, or there is no text. */
    val needDownload: Boolean get() = loaded

    /**
     * Read-only and tied to titleOnly; setting isPlaceholder or titleOnly changes it.
     */
    val needFetch: Boolean get() = titleOnly

    /** (title, content) as the player screen destructures a chapter. */
    operator fun component1(): String? = title

    /**
     * Null content destructures as "", while title is passed through as it is and may be null.
     */
    operator fun component2(): String = content ?: ""
}
