/*
 * Builds transcript file names by joining a fixed prefix, the brand name and a formatted timestamp
 * with underscores, ending in .txt.
 */
package transcript

import java.util.Date

internal class FileNamer(
    private val timeFormatter: TimeFormatter,
) {

    companion object {
        private const val FILE_NAME_PREFIX = "Message-history"
    }

    fun fileName(timestamp: Date, brandName: String) =
        "${FILE_NAME_PREFIX}_${brandName}_${timeFormatter.format(timestamp)}.txt"
}
