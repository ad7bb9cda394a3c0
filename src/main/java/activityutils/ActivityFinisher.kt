package activityutils

import android.app.Activity

/** Closes a screen's activity. */
object ActivityFinisher {
    fun finish(activity: Activity) = activity.finish()
}
