package utils

import android.app.Activity
import androidx.activity.ComponentActivity
import DalveRia.isNotChangingConfigurations as notChangingConfigurations
import DalveRia.setupEdgeToEdge

/**
 * The activities' shared set-up, as their callers name it: the window drawn edge to edge under
 * transparent system bars (the screens pad themselves by the bars), and whether an activity is
 * going away for good rather than for a configuration change, through the activity extensions of
 * `DalveRia`.
 */
object AppUtils {

    fun initialize(activity: ComponentActivity) = activity.setupEdgeToEdge()

    fun isNotChangingConfigurations(activity: Activity): Boolean = activity.notChangingConfigurations
}
