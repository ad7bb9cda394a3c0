/*
 * Sets a fixed diagnostics log level, then adds every injected printer to Diagnostics; with an
 * empty list, only the level is set.
 */
package startup

import android.app.Application
import diagnostics.Diagnostics
import diagnostics.LogPrinter

internal class LogPrintersInitializer(private val printers: List<LogPrinter>
) : AppInitializer {

    override fun initialize(application: Application) {
        Diagnostics.setLogLevel(2)
        printers.forEach { Diagnostics.addPrinter(it) }
    }
}
