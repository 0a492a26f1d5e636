/*
 * Stored values depend on ordinal, so reordering or inserting constants changes what saved values
 * mean.
 */
package app.book

/**
 * How a source's script runs. BookApi keeps it R8-unboxed in `priority`: ordinal + 1, 0 = unset
 * (BookSourceAdapter/MultiTypeListAdapter: 1 native, 2 JS, 3 PY).
 */
enum class ScriptType {
    NATIVE, JS, PY
}
