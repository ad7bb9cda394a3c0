/*
 * Acts as the app's Application class. It records startup timing, injects its own dependencies,
 * forces night mode, passes process lifecycle events to a session tracker and ends the process
 * when the system language changes. The constructor publishes the instance and takes a start
 * timestamp. onCreate then runs its setup in a fixed order between the two AppStartMetrics calls,
 * and it stores the launch locale that onConfigurationChanged later compares against.
 */
package com.lorremex.trading

import android.app.Application
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.channel.primaryLocale
import app.channel.systemLocale
import app.lifecycle.ActivityLifecycleController
import app.stopwatch.AppStartupProfiler
import com.lorremex.trading.modules.statuses.description.InjectableFragments
import io.sentry.android.core.performance.AppStartMetrics
import quadenex.AppComponent
import startup.ServiceInitializers
import java.util.Locale
import javax.inject.Inject
import kotlin.system.exitProcess

class MainApplication : Application(), DefaultLifecycleObserver {

    /**
     * This is taken at construction, before onCreate, and later passed to the profiler, so
     * measured startup time counts from object creation.
     */
    private val startNanos = System.nanoTime()

    private val sessionTracker = ActivityLifecycleController()

    var startupTrace: AppStartupProfiler? = null
        private set

    private lateinit var initialSystemLocale: Locale

    init {
        // This is set in the constructor, so the static instance can be reached before onCreate
        // runs, even though the injected fields are still empty then.
        instance = this
    }

    @Inject
    lateinit var applicationEntryPoint: ServiceInitializers

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        super<Application>.onCreate()
        observeProcessLifecycle()
        initialSystemLocale = this.systemLocale
        AppComponent.getInstance().injectApplication(this)
        registerActivityLifecycleCallbacks(InjectableFragments())
        AppCompatDelegate.setDefaultNightMode(2)
        startupTrace = AppStartupProfiler.createIfEnabled(this, startNanos)
        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun observeProcessLifecycle() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val currentLocale = newConfig.primaryLocale()
        // Only the language is compared with the launch locale, so a region change such as en-US
        // to en-GB leaves the process running.
        val hasLanguageChanged = currentLocale.language != initialSystemLocale.language

        // A change of the system language restarts the process
        if (hasLanguageChanged) {
            exitProcess(status = 0)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        sessionTracker.notifyResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        sessionTracker.notifyPause()
    }

    override fun onStart(owner: LifecycleOwner) {
        sessionTracker.notifyStart()
    }

    companion object {

        lateinit var instance: MainApplication
            private set
    }
}
