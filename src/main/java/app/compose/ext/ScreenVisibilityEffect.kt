package app.compose.ext

import androidx.compose.runtime.Composable

/**
 * Tells whether the screen is in front of the user: true when its lifecycle resumes, false when it
 * pauses (the screens' LifecycleObserver, read as visibility).
 */
@Composable
fun ScreenVisibilityEffect(onVisibilityChanged: (isVisible: Boolean) -> Unit) =
    LifecycleObserver(onResume = { onVisibilityChanged(true) }, onPause = { onVisibilityChanged(false) })
