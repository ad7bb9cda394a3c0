package activityutils

import android.app.Activity

/** Closes a screen's activity. */
object ActivityFinisher {
    fun finish(activity: Activity) = activity.finish()

    /** A full-screen screen's close button (ClosableFragment) closes its activity. */
    fun close(activity: Activity) = activity.finish()
}
