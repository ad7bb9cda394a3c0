package app.lifecycle

import android.os.StrictMode
import com.lorremex.trading.MainApplication
import BDnV6AKX4ajWQTYur7X6oCUPA.ResFlagsHolder

/**
 * Initializes the application entry point once and, after that, forwards start and resume calls to it.
 */
class ActivityLifecycleController {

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
     * Before ensureStarted has run, start and resume calls are dropped, not queued or replayed
     * later.
     */
    fun notifyStart() {
        when (state) {
            LifecycleState.INITIAL -> Unit
            LifecycleState.STARTED -> application.applicationEntryPoint.dispatchStart()
        }
    }

    fun notifyResume() {
        when (state) {
            LifecycleState.INITIAL -> Unit
            LifecycleState.STARTED -> application.applicationEntryPoint.dispatchResume()
        }
    }

    private fun createApplication(): MainApplication {
        return MainApplication.getInstance()
    }

    /**
     * Strict mode is set first so its policies cover initialization. State becomes STARTED only
     * after initialize returns, so if it throws, the next ensureStarted tries again.
     */
    private fun initializeAndStart() {
        enableStrictMode()
        application.applicationEntryPoint.initialize(application)
        application.startupTrace?.markOnCreateCompleted()
        state = LifecycleState.STARTED
    }

    private fun enableStrictMode() {
        if (ResFlagsHolder.strictModeEnabled) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build()
            )
            // penaltyDeath makes any detected VM violation end the process, not just log it.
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
