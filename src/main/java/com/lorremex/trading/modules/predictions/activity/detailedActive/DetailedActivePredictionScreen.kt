/*
 * Describes a navigation screen that holds an event id, a market id, an origin flag and a source
 * string, and builds the detailed active prediction fragment from them when asked.
 */
package com.lorremex.trading.modules.predictions.activity.detailedActive

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

/**
 * As a data class, two screens are equal only when all four constructor values match.
 */
data class DetailedActivePredictionScreen(
    private val eventId: String,
    private val marketId: String,
    private val isFromDetails: Boolean,
    private val from: String,
) : FragmentScreen() {
    /**
     * Passes all four fields unchanged to the fragment's factory by name.
     */
    override fun createFragment(): Fragment = DetailedActivePredictionFragment.newInstance(
        eventId = eventId,
        marketId = marketId,
        isFromDetails = isFromDetails,
        from = from,
    )

    /**
     * The tag is a fixed string, so it is the same for every event and market.
     */
    override val tag: String get() = "detailed_active_prediction_fragment"
}
