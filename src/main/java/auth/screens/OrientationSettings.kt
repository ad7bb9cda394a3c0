package auth.screens

/**
 * Orientation for a screen: [relaxedOrientation] where the device allows free rotation, else
 * [fallBackOrientation]. Both are ActivityInfo.SCREEN_ORIENTATION_* values.
 */
data class OrientationSettings(
    val relaxedOrientation: Int,
    val fallBackOrientation: Int,
)
