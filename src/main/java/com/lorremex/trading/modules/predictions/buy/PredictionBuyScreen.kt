/*
 * Describes a screen that builds the prediction buy fragment from the stored event, market,
 * optional starting option and origin whenever its fragment is asked for.
 */
package com.lorremex.trading.modules.predictions.buy

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.data.types.ObmeRa

internal data class PredictionBuyScreen(
    private val eventId: String,
    private val marketId: String,
    private val initialOption: ObmeRa.PredictionPosition.Option?,
    private val from: String,
) : FragmentScreen() {
    override val tag: String
        get() = "predictions_buy_fragment"

    /**
     * A null initialOption is passed through unchanged.
     */
    override fun createFragment(): Fragment = PredictionBuyFragment.createFragment(
        eventId = eventId,
        marketId = marketId,
        initialOption = initialOption,
        from = from,
    )
}
