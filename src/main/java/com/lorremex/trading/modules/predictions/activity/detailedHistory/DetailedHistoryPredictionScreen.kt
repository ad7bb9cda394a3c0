/*
 * Describes a navigation screen by four strings and builds its fragment from them, always under
 * one fixed tag.
 */
package com.lorremex.trading.modules.predictions.activity.detailedHistory

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

data class DetailedHistoryPredictionScreen(
    private val positionId: String,
    private val eventId: String,
    private val marketId: String,
    private val from: String,
) : FragmentScreen() {
    override fun createFragment(): Fragment {
        // Arguments go to the factory in declaration order, so reordering either list would
        // silently swap IDs.
        return DetailedHistoryPredictionFragment.newInstance(
            positionId,
            eventId,
            marketId,
            from,
        )
    }

    /**
     * The tag is identical for every instance, whatever the four values are.
     */
    override val tag: String get() {
        return "detailed_history_prediction_fragment"
    }
}
