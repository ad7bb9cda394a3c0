/*
 * A FrameLayout that shows an animated typing indicator, styled and inflated from the store views
 * resources during construction. All updates go through render, which applies the caller's
 * transform to the held state. It then rebuilds the background, restarts the dot animation and
 * sets the accessibility label, in that order. The state is never mutated in place, so callers
 * pass a function that returns a new or copied state.
 */
package app.typingindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import animations.create

import storeviews.ComponentContext
import storeviews.R

import kotlin.jvm.JvmOverloads

internal class TypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ComponentContext {

    // region Properties

    private var state = TypingIndicatorState()

    private var animation: AnimatedVectorDrawableCompat? = null

    // endregion

    // region Initialization

    init {
        context.theme.applyStyle(R.style.store_views_typingIndicatorStyle, false)
        inflate(context, R.layout.typingindicator_view, this)
        // The identity update applies the default null colors once, at construction.
        render { it }
    }

    // endregion

    // region Rendering

    override fun render(renderingUpdate: (TypingIndicatorState) -> TypingIndicatorState) {
        state = renderingUpdate(state)

        // The resource is reloaded on each render, so a null backgroundColor falls back to the
        // resource's color, and a background that isn't a GradientDrawable ignores the color.
        setBackgroundResource(R.drawable.typingindicator_view_background)

        background?.let {
            state.state.backgroundColor?.let { backgroundColor ->
                (it as? GradientDrawable)?.setColor(backgroundColor)
            }
        }

        updateAnimation()
        updateAccessibilityLabel()
    }

    private fun updateAnimation() {
        val imageView = findViewById<ImageView>(R.id.typingindicator_image)

        // Stops the previous animation before it is replaced on each render.
        animation?.stop()
        animation = imageView.create(R.drawable.typingindicator_image_animation)

        // The tint is applied only when dotColor is set.
        state.state.dotColor?.let {
            animation?.setTint(it)
        }
    }

    private fun updateAccessibilityLabel() {
        ViewCompat.KVdFQ7TvjbTTktyezrbay(this, context.getString(R.string.typingIndicatorLabel))
    }

    // endregion
}
