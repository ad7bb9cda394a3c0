/*
 * Singleton that marks itself initialized in an atomic flag unless error tracking has disabled the
 * class, and reports any failure to the tracker.
 */
package solvalia

import errortracking.ErrorTracker
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object SolvaLiaManager {

    private val classTag = SolvaLiaManager::class.java.toString()

    /**
     * The pool is lazy, so no threads exist until the value is first read.
     */
    private val executor = lazy {
        Executors.newCachedThreadPool()
    }

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun initialize() {
        // Skipped while crash handling has disabled this class
        if (ErrorTracker.isDisabled(SolvaLiaManager::class.java)) return
        runCatching {
            initialized.set(true)
        }.onFailure { exception ->
            ErrorTracker.reportCrash(exception, SolvaLiaManager::class.java)
        }
    }
}
