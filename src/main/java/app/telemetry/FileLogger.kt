/*
 * Writes log lines and throwable messages to a private app file through a StreamLogger. The file
 * is opened once, at construction. If opening fails, the stream stays unset and every later call
 * does nothing.
 */
package app.telemetry

import android.content.Context
import diagnostics.LogPrinter
import java.io.File
import java.io.FileNotFoundException

class FileLogger(context: Context) : LogPrinter {

    /**
     * Set only when the file opens. Both overrides check isInitialized before using it.
     */
    private lateinit var streamLogProvider: StreamLogger

    companion object {}

    init {
        try {
            // A missing file has length 0, so the first run opens it in append mode.
            val fileToWrite = File(context.filesDir, "log.txt")
            // Start the log over once it grows beyond 3 MB, otherwise keep appending
            val mode = if (fileToWrite.length() > 3 * 1024 * 1024) Context.MODE_PRIVATE else Context.MODE_APPEND
            streamLogProvider = StreamLogger(context.openFileOutput("log.txt", mode))
        }catch (e: FileNotFoundException){
            reportThrowable(e)
        }
    }

    override fun log(requestedLevel: Int, tag: String, message: String) {
        if (::streamLogProvider.isInitialized) streamLogProvider.log(requestedLevel, tag, message)
    }

    override fun reportThrowable(throwable: Throwable) {
        if (::streamLogProvider.isInitialized) streamLogProvider.reportThrowable(throwable)
    }
}
