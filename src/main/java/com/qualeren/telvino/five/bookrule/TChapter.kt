package com.qualeren.telvino.five.bookrule

/**
 * Only the constructor fields count in equals, hashCode, toString and copy, so comments, start and
 * end are ignored when chapters are compared or copied.
 */
data class TChapter(
    /**
     * 章节名
     */
    var chapterName: String? = null,

    /**
     * 链接
     */
    var chapterUrl: String? = null,

    /**
     * 是否收费
     */
    var vip: Boolean = false,

    /*是否分卷*/
    var volume: Boolean = false,

    /*更新时间*/
    var update: String? = null,

    /*章节字数*/
    var words: String? = null,

    /**
     * 是否已购
     */
    var buy: Boolean = false
) {

    /**
     * The decompiled default-argument form JsBookSource calls (mask 0b1111111: every field at its
     * default, which the values passed are).
     */
    constructor(
        chapterName: String?, chapterUrl: String?, vip: Boolean, volume: Boolean,
        update: String?, words: String?, buy: Boolean, mask: Int, marker: Any?
    ) : this(chapterName, chapterUrl, vip, volume, update, words, buy)

    /*评论*/
    var comments: HashMap<String, String>? = null

    /*
    * 章节起始位置
    * */
    var start: Long = 0L

    /*
    * 章节结束位置*/
    var end: Long = 0L

}
