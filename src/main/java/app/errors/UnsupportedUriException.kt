package app.errors

import java.io.FileNotFoundException

/** A content Uri whose document can't be found (AppDataUtils.getFileName). */
class UnsupportedUriException(message: String) : FileNotFoundException(message)
