/*
 * A frame layout, inflated from a binding, that holds a primary and a secondary button together
 * with a gradient view and a colour view forming a shaded backdrop. At construction, the styled
 * attributes set each button's visibility (shown by default) and its label (empty when absent).
 * They also set the shading colour (defaultShading when absent) and one scale shared by both
 * buttons (M when absent). Callers reach the buttons through primaryButton and secondaryButton for
 * further setup.
 */
package com.lorremex.trading.views.components.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.lorremex.trading.databinding.ViewShadingButtonsBinding
import extensions.color
import extensions.layoutInflater
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater

class ShadingButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is inflated in a property initializer that runs before init, so the button getters
     * already resolve when the attributes are applied.
     */
    private val binding = ViewBindingInflater(ViewShadingButtonsBinding::class.java)
        .inflate(this.context.layoutInflater, this, true)
    val root: View get() = binding.root

    private val defaultShadingColor = context.color(R.color.defaultShading)

    private fun setScale(scale: ScalableButton.ButtonScale) {
        primaryButton.setScale(scale)
        secondaryButton.setScale(scale)
    }


    // Fades from transparent into the shading color above the solid area.
    private fun setShadingColor(@ColorInt color: Int) {
        binding.gradientView.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, color))
        binding.colorView.setBackgroundColor(color)
    }


    init {
        context.obtainStyledAttributes(attrs, R.styleable.ShadingButtonsView, 0, 0).also {

            it.getBoolean(R.styleable.ShadingButtonsView_hasPrimaryButton, true).also { hasPrimaryBtn ->
                primaryButton.isVisible = hasPrimaryBtn
            }

            it.getBoolean(R.styleable.ShadingButtonsView_hasSecondaryButton, true).also { hasSecondaryBtn ->
                secondaryButton.isVisible = hasSecondaryBtn
            }

            it.getString(R.styleable.ShadingButtonsView_primaryButtonText).also { primaryLabel ->
                primaryButton.text = primaryLabel.orEmpty()
            }

            it.getString(R.styleable.ShadingButtonsView_secondaryButtonText).also { secondaryLabel ->
                secondaryButton.text = secondaryLabel.orEmpty()
            }

            it.getColor(R.styleable.ShadingButtonsView_shadingColor, defaultShadingColor).also { shadingColor ->
                setShadingColor(shadingColor)
            }

            // The default is M's ordinal, 2. The stored integer is used directly as an index, so 0
            // to 3 map to XL, L, M and S.
            ScalableButton.ButtonScale.entries[it.getInteger(R.styleable.ShadingButtonsView_scale, ScalableButton.ButtonScale.M.ordinal)].also { scale ->
                setScale(scale)
            }

            // Recycling returns the typed array, so no attribute may be read from it after this
            // line.
            it.recycle()
        }
    }


    /**
     * These are getters without backing fields, so the init block above can use them even though
     * they are declared later.
     */
    val primaryButton get() = binding.primaryButton


    val secondaryButton get() = binding.secondaryButton

}
