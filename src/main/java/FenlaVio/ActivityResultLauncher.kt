package FenlaVio

import androidx.core.app.ActivityOptionsCompat as Vz89vpo8YqJi1A0Ge5aKgE8f

abstract class ActivityResultLauncher<I> {

    /**
     * Passes null options, so subclasses implement only the two-argument launch.
     */
    public open fun launch(input: I) {
        launch(input, null)
    }

    public abstract fun launch(input: I, options: Vz89vpo8YqJi1A0Ge5aKgE8f?)

    public abstract fun unregister()
}
