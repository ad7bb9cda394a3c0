/*
 * Builds a modal card with an icon, title, subtitle and two buttons on top of ClosableLayout,
 * which supplies the background and the close control. Its content is inflated in the property
 * initializer, and then optional XML attributes fill in the icon and texts through the setters.
 * Callers use negativeButton and positiveButton to attach their own handlers. They can also change
 * the title, subtitle, subtitle visibility and icon tint at runtime.
 */
package com.lorremex.trading.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.lorremex.trading.databinding.ComponentAlertModalViewBinding
import com.lorremex.trading.views.components.buttons.ProgressButton
import com.lorremex.trading.views.components.buttons.ScalableButton
import app.channel.layoutInflater
import BDnV6AKX4ajWQTYur7X6oCUPA.AttrIds
import app.stories.args.ViewBindingInflater
import viewutils.tint

class AlertModalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ClosableLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block so the content is inflated before applyAttributes runs,
     * because property initializers and init blocks execute in source order.
     */
    private val binding = ViewBindingInflater(ComponentAlertModalViewBinding::class.java)
        .inflate(getContext().layoutInflater(), this, true)

    init {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // Without an attribute set, the inflated layout keeps its own defaults.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            AttrIds.alertModalView,
            defStyleAttr,
            defStyleRes,
        )
        // Each attribute is optional: a null result skips its setter and leaves the layout's
        // default.
        try {
            typedArray.getDrawable(AttrIds.icon)?.let { icon ->
                setIcon(icon)
            }

            typedArray.getString(AttrIds.title)?.let { text ->
                setTitle(text)
            }

            typedArray.getString(AttrIds.subTitle)?.let { text ->
                setSubTitle(text)
            }

            typedArray.getString(AttrIds.negativeButtonText)?.let { text ->
                setNegativeButtonText(text)
            }

            typedArray.getString(AttrIds.positiveButtonText)?.let { text ->
                setPositiveButtonText(text)
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Button text is set only from XML here; callers reach the buttons through these getters to
     * add click handlers.
     */
    val negativeButton: ScalableButton get() = binding.modalNegativeButton
    val positiveButton: ProgressButton get() = binding.modalPositiveButton

    private fun setIcon(icon: Drawable) {
        binding.modalIcon.setImageDrawable(icon)
    }

    fun setIconTint(color: Int) {
        binding.modalIcon.tint(color)
    }

    fun setTitle(text: String) {
        binding.modalTitle.text = text
    }

    fun setSubTitle(text: String) {
        binding.modalSubTitle.text = text
    }

    fun setSubTitleVisibility(isVisible: Boolean) {
        binding.modalSubTitle.isVisible = isVisible
    }

    private fun setNegativeButtonText(text: String) {
        binding.modalNegativeButton.text = text
    }

    private fun setPositiveButtonText(text: String) {
        binding.modalPositiveButton.text = text
    }
}
