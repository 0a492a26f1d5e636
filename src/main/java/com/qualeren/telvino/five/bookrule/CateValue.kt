/*
 * Holds a category entry as a key and value pair, printed as categories(key, value).
 */
package com.qualeren.telvino.five.bookrule

data class CateValue(val key: String, val value: String) {
    override fun toString(): String {
        return "categories(key='$key', value='$value')"
    }
}
