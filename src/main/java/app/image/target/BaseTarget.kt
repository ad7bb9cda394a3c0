/*
 * Shows placeholder, error and result drawables on a view and keeps an animated drawable running
 * only between lifecycle start and stop. Each image callback passes its drawable to
 * updateDrawable, which stops the previous animation, hands the drawable to the subclass's
 * setDrawable, then starts or stops it from the shared started flag.
 */
package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import display.DrawableHolder

abstract class BaseTarget<T : View> : ViewTarget<T>, DrawableHolder, DefaultLifecycleObserver {
    /**
     * Stays false until the owner's onStart, so drawables set before then are kept stopped.
     */
    private var isStarted: Boolean = false

    override fun onStart(placeholder: Drawable?) {
        updateDrawable(placeholder)
    }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    /** Runs an animated drawable only while the lifecycle is started. */
    protected fun updateAnimation() {
        val drawable = currentDrawable() as? Animatable ?: return
        when (isStarted) {
            true -> drawable.start()
            else -> drawable.stop()
        }
    }

    protected fun updateDrawable(drawable: Drawable?) {
        (currentDrawable() as? Animatable)?.stop()
        setDrawable(drawable)
        updateAnimation()
    }

    abstract fun setDrawable(drawable: Drawable?)

    abstract override fun currentDrawable(): Drawable?

    override fun onError(error: Drawable?) {
        updateDrawable(error)
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun onSuccess(result: Drawable) {
        updateDrawable(result)
    }
}
