package zipio

import java.io.File
import net.lingala.zip4j.io.inputstream.ZipStandardSplitFileInputStream

/**
 * zip4j's reader of a standard split archive (.z01, .z02, ... then .zip), taking its arguments in
 * the order BookShelfUtils.createArchiveReader passes them.
 */
fun StandardSplitReader(lastSplitFileNumber: Int, isSplitArchive: Boolean, zipFile: File) =
    ZipStandardSplitFileInputStream(zipFile, isSplitArchive, lastSplitFileNumber)
