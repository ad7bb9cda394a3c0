/*
 * Writes each entry as one line to the given stream. It flushes after every write, so entries are
 * not held in a buffer.
 */
package app.telemetry

import diagnostics.LogPrinter
import java.io.OutputStream
import java.io.PrintStream

class StreamLogger(out: OutputStream) : LogPrinter {

    private val printStream = PrintStream(out)

    override fun log(requestedLevel: Int, tag: String, message: String) {
        printStream.append("$tag:$message\n").flush()
    }

    override fun reportThrowable(throwable: Throwable) {
        // A null message is written as the text "null".
        printStream.append(throwable.message).append("\n").flush()
    }

}
