/*
 * Lets a File act as a map or set key: both equality and hash delegate to the wrapped File.
 */
package storage

import java.io.File

class FileKey(val file: File) {

    override fun equals(other: Any?): Boolean {
        if (other is FileKey) {
            return file == other.file
        }
        return false
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }
}
