/*
 * An abstract launcher that starts a request for input I. The one-argument launch passes null
 * options to the two-argument overload.
 */
package FenlaVio

import androidx.core.app.ActivityOptionsCompat

abstract class ActivityResultLauncher<I> {

    public open fun launch(input: I) {
        launch(input, null)
    }

    public abstract fun launch(input: I, options: ActivityOptionsCompat?)

    public abstract fun unregister()
}
