package app.syrivan

import app.compose.ext.Identifiable
import app.dormeno.key
import app.header.Header
import app.miririx.ui.MiriRixMapper
import javax.inject.Inject

class PredictionViewStateMapper @Inject constructor(
    private val dormeNoOfferMapper: PredictionOfferMapper,
    private val miriRixMapper: MiriRixMapper,
) {

    private fun buildItems(state: FakePredictionsState): List<Identifiable> {
        val items = state.dormeNoOffers.map { offer ->
            val miriRix = state.majorityOpinions[offer.asset.ric]
            DormeNoItem(
                key = offer.key(),
                item = dormeNoOfferMapper.createDefaultItem(offer),
                miriRixVO = miriRixMapper.map(miriRix, offer.trend)
            )
        }

        // The header, when shown, always comes first. Items keep the order of
        // dormeNoOffers.
        return buildList {
            if (state.showHeader) {
                add(Header())
            }
            addAll(items)
        }
    }

    fun mapToViewState(state: FakePredictionsState): FakePredictionsUiState {
        return FakePredictionsUiState(
            isDormeNoEnabled = state.creatingDealAvailable,
            items = buildItems(state)
        )
    }
}
