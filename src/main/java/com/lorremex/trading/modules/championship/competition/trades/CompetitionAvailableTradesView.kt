/*
 * A FrameLayout that inflates its layout into itself. Each bind call shows or hides the view and
 * fills a progress label and a progress bar from the value object.
 */
package com.lorremex.trading.modules.championship.competition.trades

import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.lorremex.trading.databinding.ViewCompetitionAvailableTradesBinding

import trademodel.CompetitionTradesVo

class CompetitionAvailableTradesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ViewBindingInflater(ViewCompetitionAvailableTradesBinding::class.java)
        .inflate(getContext().layoutInflater(), this, true)

    fun bind(vo: CompetitionTradesVo) {
        binding.root.visibility = if (vo.isVisible) View.VISIBLE else View.GONE
        binding.progress.progressText.text = vo.progressText
        // Passing true animates the bar from its current value to the new one.
        binding.progress.progressValue.setProgress(vo.progressValue, true)
    }
}
