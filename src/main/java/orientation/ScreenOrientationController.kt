package orientation

import android.content.pm.ActivityInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the orientation that the screens ask the hosting activity for: lock() pins it to portrait,
 * unlock() lets it follow the device again. The activity applies [requestedOrientation] to itself.
 */
class ScreenOrientationController {
    private val orientation = MutableStateFlow(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

    val requestedOrientation: StateFlow<Int> = orientation.asStateFlow()

    val isLocked: Boolean get() = orientation.value == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    fun lock() {
        orientation.value = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun unlock() {
        orientation.value = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
