package br.com.raldator.RaldaTor1

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

object UnzipUtils {
    private val BUFFER_SIZE = 4096

    /**
     * Extracts a zip file specified by the zipFilePath to a directory
     * specified by destDirectory (will be created if does not exist)
     * @param zipFilePath
     * @param destDirectory
     * @throws IOException
     */
    @Throws(IOException::class)
    fun unzip(zipFilePath: File, destDirectory: String) {
        // The destination tree is created first so canonical paths and the first extracted file
        // have a parent.
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        ZipFile(zipFilePath).use { zip ->

            zip.entries().asSequence().forEach { entry ->
                zip.getInputStream(entry).use { input ->
                    val filePath = destDirectory + File.separator + entry.name
                    // ignorar entradas que apontam para fora do diretorio de destino
                    val destCanonical = destDir.canonicalPath
                    val fileCanonical = File(filePath).canonicalPath
                    // An entry that resolves to destDir itself is still allowed, and so is
                    // anything under destDir plus a separator; the separator stops a sibling like
                    // "dest2" from matching "dest".
                    if (fileCanonical != destCanonical && !fileCanonical.startsWith(destCanonical + File.separator)) {
                        return@use
                    }
                    if (!entry.isDirectory) {
                        // A file entry is written to its path as given; its parent folders are
                        // made first, as an archive need not list them as entries.
                        File(filePath).parentFile?.mkdirs()
                        extractFile(input, filePath)
                    } else {
                        val dir = File(filePath)
                        // mkdirs also makes parents that the archive lists later or not at all.
                        dir.mkdirs()
                    }
                }
            }
        }
    }

    /**
     * Extracts a zip entry (file entry)
     * @param inputStream
     * @param destFilePath
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun extractFile(inputStream: InputStream, destFilePath: String) {
        // The stream is closed only on normal completion; an exception while reading or writing
        // leaves it open.
        val bos = BufferedOutputStream(FileOutputStream(destFilePath))
        val bytesIn = ByteArray(BUFFER_SIZE)
        var read = 0
        do {
            // read returns -1 at the end of the entry; any positive count is written as is, so a
            // partial last buffer is handled.
            read = inputStream.read(bytesIn)
            if (read == -1) {
                break
            }
            bos.write(bytesIn, 0, read)
        } while (true)
        bos.close()
    }
}
