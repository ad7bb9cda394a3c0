/*
 * Holds the Activity that was set most recently. clearIfCurrent nulls it only for that same
 * Activity, so a newer Activity is kept.
 */
package lifecycle

import android.app.Activity

class CurrentActivityHolder {
    private var currentActivity: Activity? = null

    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    fun clearIfCurrent(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    fun getActivity(): Activity? = currentActivity
}
