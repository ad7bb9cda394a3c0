/*
 * Runs a one-time startup of the application entry point, then relays foreground and background
 * transitions to it. A private two-value state gates each public call: notifyStart and
 * ensureStarted trigger initializeAndStart, and notifyResume and notifyPause do nothing until it
 * has finished. The MainApplication is fetched lazily, so it is first read after the StrictMode
 * policies are applied.
 */
package app.lifecycle

import android.os.StrictMode
import com.lorremex.trading.MainApplication
import BDnV6AKX4ajWQTYur7X6oCUPA.ResFlagsHolder

/**
 * Initializes the application entry point once and, after that, forwards resume and pause calls to it.
 */
class ActivityLifecycleController {

    /**
     * Moves only from INITIAL to STARTED, never back.
     */
    private var state: LifecycleState = LifecycleState.INITIAL

    private val application: MainApplication by lazy {
        createApplication()
    }

    fun ensureStarted() {
        when (state) {
            LifecycleState.INITIAL -> initializeAndStart()
            LifecycleState.STARTED -> Unit
        }
    }

    /**
     * The process start initializes the entry point once. Before that, resume and pause calls are
     * dropped, not queued or replayed later.
     */
    fun notifyStart() {
        when (state) {
            LifecycleState.INITIAL -> ensureStarted()
            LifecycleState.STARTED -> Unit
        }
    }

    fun notifyResume() {
        when (state) {
            LifecycleState.INITIAL -> Unit
            LifecycleState.STARTED -> application.applicationEntryPoint.onForeground()
        }
    }

    fun notifyPause() {
        when (state) {
            LifecycleState.INITIAL -> Unit
            LifecycleState.STARTED -> application.applicationEntryPoint.onBackground()
        }
    }

    private fun createApplication(): MainApplication {
        return MainApplication.instance
    }

    private fun initializeAndStart() {
        enableStrictMode()
        // STARTED is set only after these calls return, so if initialize throws, the state stays
        // INITIAL and the next start call reruns the whole sequence, StrictMode included.
        application.applicationEntryPoint.initialize(application)
        application.startupTrace?.markOnCreateCompleted()
        state = LifecycleState.STARTED
    }

    private fun enableStrictMode() {
        // Policies apply only when this flag is set; the VM policy also uses penaltyDeath, so a
        // detected leak or non-SDK call ends the process.
        if (ResFlagsHolder.mainRes) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .detectNonSdkApiUsage()
                    .penaltyLog()
                    .penaltyDeath()
                    .build()
            )
        }
    }

    private enum class LifecycleState {
        INITIAL,
        STARTED
    }
}
