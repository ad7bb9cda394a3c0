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

    fun clearIfCurrent(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
