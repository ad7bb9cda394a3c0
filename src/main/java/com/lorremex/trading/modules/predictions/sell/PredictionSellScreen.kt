/*
 * Navigation screen that builds the prediction-sell fragment, passing on the four identifiers it
 * was constructed with unchanged.
 */
package com.lorremex.trading.modules.predictions.sell

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

class PredictionSellScreen(
    private val positionId: String,
    private val eventId: String,
    private val marketId: String,
    private val from: String
) : FragmentScreen(){
    /**
     * Every instance returns the same fixed tag, whatever its position or market.
     */
    override val tag: String
        get() = "prediction_sell_fragment"

    override fun createFragment(): Fragment {
        return PredictionSellFragment.createFragment(
            positionId = positionId,
            eventId = eventId,
            marketId = marketId,
            from = from
        )
    }

}
