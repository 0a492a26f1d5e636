package app.random

import java.security.SecureRandom

/**
 * Random identifiers for scripts.
 */
object RandomStrings {

    private val random = SecureRandom()

    /** A new random string of length lowercase hex digits. */
    @JvmStatic
    fun generate(length: Int): String {
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append("0123456789abcdef"[random.nextInt(16)])
        }
        return builder.toString()
    }
}
