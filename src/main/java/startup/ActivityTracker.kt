/*
 * Keeps a resumed-activity holder in step with the app's activities by registering itself for
 * lifecycle callbacks at startup. Only resume and pause reach the provider; the other callbacks
 * are empty.
 */
package startup

import activities.ResumedActivityProvider
import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityTracker(
    private val resumedActivityProvider: ResumedActivityProvider
) : AppInitializer, Application.ActivityLifecycleCallbacks {
    /**
     * No callbacks arrive until this runs, so before then the provider receives nothing.
     */
    override fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivityProvider.setCurrentActivity(activity)
    }

    /**
     * Passes the pausing activity itself, so the provider can tell it apart from one that has
     * already resumed.
     */
    override fun onActivityPaused(activity: Activity) {
        resumedActivityProvider.clearIfCurrent(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
