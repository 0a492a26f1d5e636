/*
 * Holds a category title as a key and value pair, printed as title(key, value).
 */
package com.qualeren.telvino.five.bookrule

data class CateTitle(val key: String, val value: String) {
    override fun toString(): String {
        return "title(key='$key', value='$value')"
    }
}
