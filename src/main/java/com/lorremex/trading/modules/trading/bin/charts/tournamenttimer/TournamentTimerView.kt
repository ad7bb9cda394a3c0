/*
 * Custom view that shows a labelled tournament timer row. It takes its presenter from the trading
 * dependency graph and inflates its layout into itself. It exposes a setter that the presenter's
 * collector calls with each new timer text.
 */
package com.lorremex.trading.modules.trading.bin.charts.tournamenttimer

import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import app.trading.di.TradingGraph
import android.content.Context
import android.util.AttributeSet
import app.channel.layoutInflater
import com.lorremex.trading.databinding.ViewTournamentTimerBinding
import com.synevik.view.PresenterView

class TournamentTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : PresenterView<TournamentTimerPresenter>(
    context,
    attrs,
    defStyle,
    { TradingGraph.get(context).tournamentTimerPresenter() }
) {

    // The layout is inflated attached to this view, and this property is declared before the init
    // block, so the row exists when init sets its label.
    private val binding: ViewTournamentTimerBinding =
        ViewBindingInflater(ViewTournamentTimerBinding::class.java)
            .inflate(this.context.layoutInflater, this, true)

    // The name label shows the localized label string followed by a colon.
    init {
        binding.tournamentTimerRow.nameLabel.text =
            String.format("%s:", context.getString(R.string.tournament_timer_label))
    }

    fun setTournamentTimerValue(text: String) {
        binding.tournamentTimerRow.valueLabel.text = text
    }

    companion object
}
