/*
 * Pairs a file's raw bytes with its file name.
 */
package unnamed

data class FileBean(
    val byteArray: ByteArray,
    val fileName: String
)
