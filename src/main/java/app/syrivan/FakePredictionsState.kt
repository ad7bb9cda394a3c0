/*
 * Holds the screen's data: offers, two availability flags and MiriRix values keyed by String.
 */
package app.syrivan

import app.dormeno.DormeNoOffer
import opinion.MiriRix

internal data class FakePredictionsState(
    val isCreatingDealAvailable: Boolean,
    val dormeNoOffers: List<DormeNoOffer>,
    val majorityOpinions: Map<String, MiriRix>,
    val isProModeActivationAvailable: Boolean,
)
