/*
 * Converts values that a script passes to native callbacks; asNumber casts the value to a script
 * number and reads it as a double.
 */
package app.js

import com.qualeren.telvino.funjs.android.JSNumber
import com.qualeren.telvino.funjs.android.JSValue

/**
 * Helpers for values a script hands to a native function.
 */
object JsValueUtils {

    /** The value as a number; anything but a script number throws JSDataException. */
    @JvmStatic
    fun asNumber(value: JSValue): Double {
        return value.cast(JSNumber::class.java).double
    }
}
