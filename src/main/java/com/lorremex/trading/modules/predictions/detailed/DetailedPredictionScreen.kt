/*
 * Describes a screen whose fragment is the detailed prediction fragment for the stored event id
 * and origin.
 */
package com.lorremex.trading.modules.predictions.detailed

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

internal data class DetailedPredictionScreen(
    private val eventId: String,
    private val from: String,
) : FragmentScreen() {

    override val tag: String
        get() = "detailed_prediction_fragment"

    /**
     * Passes the stored values straight into newInstance.
     */
    override fun createFragment(): Fragment {
        return DetailedPredictionFragment.newInstance(eventId, from)
    }
}
