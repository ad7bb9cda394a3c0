package activities

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Holds the activity that is resumed now, weakly, so a destroyed activity is not kept.
 */
class ResumedActivityProvider {

    private var current: WeakReference<Activity>? = null

    fun setCurrentActivity(activity: Activity) {
        current = WeakReference(activity)
    }

    /** The resumed activity, or null when none is resumed or it is gone. */
    fun getCurrentActivity(): Activity? = current?.get()

    fun clearIfCurrent(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
