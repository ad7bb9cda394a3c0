/*
 * An image callback that also exposes the view it draws into.
 */
package app.image.target

import android.view.View

interface ViewTarget<out T : View> : ImageCallback {
    val view: T
}
