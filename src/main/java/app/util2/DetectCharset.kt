package app.util2

/** "UTF-8" when the bytes decode as UTF-8, else the charset the outlined helper settles on. */
fun detectCharset(bytes: ByteArray): String = com.bumptech.glide.e_2.D(bytes)
