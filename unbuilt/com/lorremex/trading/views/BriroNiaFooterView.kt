/*
 * A frame layout that inflates its footer layout into itself and gives its four cards distinct
 * appearances: default, selected, disabled and error.
 */
package com.lorremex.trading.views

import BindingUtils.ViewBinder
import extensions.layoutInflater

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.lorremex.trading.databinding.ViewBriroNiaFooterBinding
import cardstyles.CardStyles

class BriroNiaFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with this view as parent and attached, so its views become children
     * of the frame.
     */
    private val binding: ViewBriroNiaFooterBinding =
        ViewBinder(ViewBriroNiaFooterBinding::class.java)
            .inflate(context.layoutInflater(), this, true)

    init {
        binding.card1.bindState(CardStyles.defaultStyle(context))
        binding.card2.bindState(CardStyles.selectedStyle(context))
        binding.card3.bindState(CardStyles.disabledStyle(context))
        binding.card4.bindState(CardStyles.errorStyle(context))
    }
}
