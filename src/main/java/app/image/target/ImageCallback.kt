/*
 * Receives placeholder, error and success drawables; each method defaults to doing nothing.
 */
package app.image.target

import android.graphics.drawable.Drawable

interface ImageCallback {
    fun onStart(placeholder: Drawable?) {}
    fun onError(error: Drawable?) {}
    fun onSuccess(result: Drawable) {}
}
