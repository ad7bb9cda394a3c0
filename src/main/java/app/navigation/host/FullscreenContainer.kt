package app.navigation.host

import android.view.View

/**
 * A screen that can show a web page's fullscreen video: the fullscreen view is laid over
 * [containerView], inside the container's parent.
 */
interface FullscreenContainer {
    val containerView: View
}
