/*
 * A Material button that takes its text size and height from one of four dimension pairs. The pair
 * is chosen in XML through the scale attribute or in code with setScale. setScale applies the text
 * size at once but only stores the height. onAttachedToWindow later writes that height into the
 * layout params, so a scale set after attachment changes the height only on a later attach.
 */
package com.lorremex.trading.views.components.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.DimenRes
import com.google.android.material.button.MaterialButton
import extensions.dimension
import extensions.dimensionPixelOffset
import com.lorremex.trading.R

open class ScalableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Pixel height from the last setScale call, or UNSPECIFIED when none was set.
     */
    private var fixedHeight = UNSPECIFIED

    enum class ButtonScale(@DimenRes val textSizeRes: Int, @DimenRes val heightRes: Int) {
        XL(textSizeRes = R.dimen.buttonTextSizeXl, heightRes = R.dimen.buttonHeightXl),
        L(textSizeRes = R.dimen.buttonTextSizeL, heightRes = R.dimen.buttonHeightL),
        M(textSizeRes = R.dimen.buttonTextSizeM, heightRes = R.dimen.buttonHeightM),
        S(textSizeRes = R.dimen.buttonTextSizeS, heightRes = R.dimen.buttonHeightS),
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ScalableButton, 0, 0).also {
            // The integer indexes ButtonScale.entries directly: 0 is XL, 1 is L, 2 is M and 3 is
            // S. When the attribute is absent, the theme's own sizes stay.
            val scale = it.getInteger(R.styleable.ScalableButton_scale, UNSPECIFIED)
            if (scale != UNSPECIFIED) {
                setScale(ButtonScale.entries[scale])
            }
            it.recycle()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The height chosen by setScale is applied once layout params exist.
        if (fixedHeight != UNSPECIFIED) {
            layoutParams.height = fixedHeight
        }
    }


    fun setScale(scale: ButtonScale) {
        context.dimension(scale.textSizeRes).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        fixedHeight = context.dimensionPixelOffset(scale.heightRes)
    }

    companion object {

        private const val UNSPECIFIED = -1
    }
}
