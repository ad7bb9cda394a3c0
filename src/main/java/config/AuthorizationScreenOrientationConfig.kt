package config

import android.content.pm.ActivityInfo

/**
 * Orientation that the authorization screens ask for; portrait unless the graph gives another
 * ActivityInfo.SCREEN_ORIENTATION_* value.
 */
class AuthorizationScreenOrientationConfig(
    val orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
)
