package utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import app.activity.isNotChangingConfigurations as notChangingConfigurations

/**
 * The activities' shared set-up, as their callers name it: the window drawn edge to edge under
 * transparent system bars (the screens pad themselves by the bars), and whether an activity is
 * going away for good rather than for a configuration change.
 */
object AppUtils {

    fun initialize(activity: ComponentActivity) {
        activity.enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.window.isNavigationBarContrastEnforced = false
        }
    }

    fun isNotChangingConfigurations(activity: Activity): Boolean = activity.notChangingConfigurations()
}
