/*
 * Shows a spinning progress drawable centred on a Material button while loading. During loading,
 * the button's text and icon are tinted transparent, and clicks and focus are turned off.
 * setLoadingState switches the state and invalidates the view. The next onDraw then starts and
 * draws the drawable, and a later onDraw stops it once loading has ended. Text and icon colours
 * are saved when loading starts and restored when it ends, so the enter and clear steps must come
 * in pairs.
 */
package com.lorremex.trading.views.components.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import extensions.dimension
import graphics.solidColorStateList
import progress.ProgressDrawable
import com.lorremex.trading.R
import textview.modifierOf

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScalableButton(context, attrs, defStyleAttr) {

    /**
     * Colours captured before loading hides them. clearLoadingState restores them, falling back to
     * transparent if they are null.
     */
    private var savedTextColors: ColorStateList? = null
    private var savedIconTint: ColorStateList? = null
    private var isLoading = false

    private val progressDrawable by lazy { createProgressDrawable(context, this) }


    init {
        savedTextColors = textColors
        savedIconTint = iconTint
        // Reading progressDrawable here creates the lazy instance during construction. As its
        // callback, this view receives the drawable's invalidation requests.
        progressDrawable.callback = this
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading) {
            drawProgress(canvas)
        } else if (progressDrawable.isRunning) {
            progressDrawable.stop()
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Progress indicator is centered and half as tall as the button.
        val size = height / 2
        // For a 200x48 button, size is 24 and the bounds are (88, 12, 112, 36). Integer division
        // trims odd sizes: a size of 25 still spans 24 pixels.
        progressDrawable.setBounds(
            width / 2 - size / 2, height / 2 - size / 2,
            width / 2 + size / 2, height / 2 + size / 2
        )
    }


    override fun verifyDrawable(who: Drawable): Boolean {
        // Invalidations from the progress drawable are accepted only while it runs, so a stopped
        // drawable cannot trigger redraws.
        return if (who is ProgressDrawable) {
            who.isRunning
        } else super.verifyDrawable(who)
    }


    fun setLoadingState(value: Boolean) {
        if (value) {
            enterLoadingState()
        } else {
            clearLoadingState()
        }
    }


    private fun drawProgress(canvas: Canvas) {
        if (progressDrawable.isRunning.not()) {
            progressDrawable.start()
        }
        progressDrawable.draw(canvas)
    }


    private fun clearLoadingState() {
        if (isLoading) {
            isLoading = false
            isClickable = true
            isFocusable = true
            setTextColor(savedTextColors ?: transparentColors)
            iconTint = savedIconTint ?: transparentColors
            invalidate()
        }
    }


    private fun saveTextColors() {
        savedTextColors = textColors
        savedIconTint = iconTint
    }


    private fun enterLoadingState() {
        // This guard stops a repeated call from saving the already transparent colours over the
        // real ones.
        if (isNotLoading()) {
            saveTextColors()
            isLoading = true
            isClickable = false
            isFocusable = false
            // Hide text and icon while the progress indicator is shown.
            setTextColor(transparentColors)
            iconTint = transparentColors
            invalidate()
        }
    }


    private fun isNotLoading(): Boolean {
        return isLoading.not()
    }


    private fun createProgressDrawable(context: Context, button: ProgressButton): ProgressDrawable {
        return ProgressDrawable(context).apply {
            strokeWidth = 1
            color = button.modifierOf()
            radius = context.dimension(R.dimen.buttonProgressRadius)
        }
    }


    companion object {

        private val transparentColors = solidColorStateList(Color.TRANSPARENT)
    }
}
