/*
 * A FrameLayout that inflates its additional-prizes layout into itself, fills the label with
 * localized text at construction, and sends click listeners to the inner button instead of the
 * frame.
 */
package com.lorremex.trading.modules.championship.additionalprizes

import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorremex.trading.databinding.ViewChampionshipAdditionalPrizesBinding
import localization.Labels

internal class ChampionshipAdditionalPrizesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Passing this with attach set to true adds the inflated layout as a child here, and the
     * property is declared before init so the binding exists when the label is set.
     */
    private val binding = ViewBindingInflater(ViewChampionshipAdditionalPrizesBinding::class.java).let {
        it.inflate(this.context.layoutInflater(), this, true)
    }

    init {
        binding.label.text = Labels.additionalPrizes.resolve(context)
    }

    /**
     * Clicks land on the button alone; the frame keeps no listener of its own, and passing null
     * clears the button's listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }
}
