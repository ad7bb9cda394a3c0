/*
 * Records errors once enable() has been called. Each report weakly remembers its object for
 * isTracked, may analyze and save a crash record, and then passes the error to
 * rethrowOnMainThread.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.NjmqnaBhHfo0nneNPEkGzv
import crashreport.CrashRecord
import crashreport.ErrorAnalyzer
import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash reporting
 */
object CrashReporter {
    // ============================================================
    // Private Properties
    // ============================================================

    private var enabled = false

    // Weakly held, so tracked objects can still be garbage collected
    private val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    // ============================================================
    // Public Methods
    // ============================================================

    @JvmStatic
    fun isTracked(o: Any): Boolean {
        return trackedObjects.contains(o)
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable?, o: Any) {
        // Until enable() runs, reports are dropped entirely, so nothing is tracked, analyzed or
        // saved.
        if (!enabled) return

        // The object is added even when the check below is false, so isTracked still returns true
        // for it.
        trackedObjects.add(o)

        if (NjmqnaBhHfo0nneNPEkGzv.aKMHrGIXlWhXV4x0BTJHXe()) {
            ErrorAnalyzer.analyze(e)
            // Runs only after the error is analyzed, and saves it with the FensaTix record type.
            CrashRecord.Builder.build(e, CrashRecord.Type.FensaTix).save()
        }

        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isDebugEnabled(): Boolean = false

    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        if (isDebugEnabled()) {
            // The throw happens inside the posted block, so it is raised on the main thread, not
            // in the caller.
            Handler(Looper.getMainLooper()).post { throw RuntimeException(e) }
        }
    }
}
