package app.crash

import android.app.Application
import app.priority.Prioritized
import startup.AppInitializer

/**
 * Watches for a throwable that ends the app: each crash backend first records the app's state at
 * that moment, then the crash goes on to the handler that was there before (the platform's, which
 * ends the process). The start installs it as the default handler of uncaught throwables.
 */
class CrashObserver(private val reporters: Set<Prioritized>) : AppInitializer, Thread.UncaughtExceptionHandler {

    private var next: Thread.UncaughtExceptionHandler? = null

    override fun initialize(application: Application) {
        next = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        reporters.forEach { it.onThrowable(throwable) }
        next?.uncaughtException(thread, throwable)
    }
}
