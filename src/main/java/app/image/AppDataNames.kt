/*
 * Extension properties that give BookApi and BookCacheRecordB more names, so code working under
 * column names can use them. Each property reads and writes one existing field and keeps no state
 * of its own, so writing code changes url, writing groupName changes cover, and both names of a
 * field always agree. scriptType is the only one that converts: the first ScriptType is stored as
 * priority 1, and priority 0 reads back as null.
 */
package app.image

import app.book.BookApi
import app.book.ScriptType
import app.book.SourceType
import app.cache.BookCacheRecordB
import java.util.ArrayList

// AppDataUtils reads and writes a book source under its database column names; these are BookApi's
// fields under those names (J2's map in shared.md: host = author, code = url, ...).
// (host and type are BookApi members: getHost/setHost, getType/setType.)
/** The unboxed ScriptType in priority: ordinal + 1, 0 = unset (null). */
var BookApi.scriptType: ScriptType?
    get() = if (priority == 0) null else ScriptType.values()[priority - 1]
    set(value) { priority = if (value == null) 0 else value.ordinal + 1 }
/**
 * Setting code replaces the source's url, since both names are the same field.
 */
var BookApi.code: String?
    get() = url
    set(value) { url = value }
var BookApi.storeCates: String?
    get() = intro
    set(value) { intro = value }
var BookApi.enable: Boolean
    get() = enabled
    set(value) { enabled = value }
var BookApi.authorization: String?
    get() = key
    set(value) { key = value }
/**
 * The suppression is needed because items is cast to ArrayList<String> without checking its
 * elements; a null items reads as null.
 */
@Suppress("UNCHECKED_CAST")
var BookApi.cookies: ArrayList<String>?
    get() = items as ArrayList<String>?
    set(value) { items = value }
var BookApi.groupName: String?
    get() = cover
    set(value) { cover = value }
var BookApi.threadCount: Int
    get() = retryCount
    set(value) { retryCount = value }
var BookApi.threadSleep: Int
    get() = delayMs
    set(value) { delayMs = value }
var BookApi.commentTimeout: Int
    get() = cacheSeconds
    set(value) { cacheSeconds = value }

// A text2audioTable row under its column names (the record's fields: name = title, code = author,
// opts = intro, ico = data).
var BookCacheRecordB.name: String?
    get() = title
    set(value) { title = value }
/**
 * Not the same as BookApi.code: on a BookCacheRecordB, code maps to author.
 */
var BookCacheRecordB.code: String?
    get() = author
    set(value) { author = value }
var BookCacheRecordB.opts: String?
    get() = intro
    set(value) { intro = value }
var BookCacheRecordB.ico: ByteArray?
    get() = data
    set(value) { data = value }
