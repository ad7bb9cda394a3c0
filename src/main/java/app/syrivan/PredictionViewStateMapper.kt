/*
 * Maps FakePredictionsState into FakePredictionsUiState with a list of items, and maps a deal
 * result into a snackbar event. Each offer becomes a card that pairs its default offer view, with
 * no button selected, with the majority opinion found by its asset's ric.
 */
package app.syrivan

import app.compose.ext.Identifiable
import app.dormeno.id
import app.promode.ProModeBannerVO
import app.alrilix.AlriLixState
import app.trading.ErrorLocalizer
import app.miririx.ui.MiriRixMapper
import javax.inject.Inject

internal class PredictionViewStateMapper @Inject constructor(
    private val dormeNoOfferMapper: PredictionOfferMapper,
    private val miriRixMapper: MiriRixMapper,
) {

    private fun buildItems(state: FakePredictionsState): List<Identifiable> {
        val items = state.dormeNoOffers.map { offer ->
            val miriRix = state.majorityOpinions[offer.binAsset.ric]
            DormeNoCardVO(
                id = offer.id(),
                dormeNoOfferVO = dormeNoOfferMapper.createDefaultItem(offer),
                miriRixVO = miriRixMapper.map(miriRix, offer.trend)
            )
        }

        // The header, when shown, always comes first. Items keep the order of
        // dormeNoOffers.
        return buildList {
            if (state.isProModeActivationAvailable) {
                add(ProModeBannerVO())
            }
            // For example, three offers with activation available give four items, with the banner
            // at index 0.
            addAll(items)
        }
    }

    fun mapToViewState(state: FakePredictionsState): FakePredictionsUiState {
        return FakePredictionsUiState(
            isFakePredictionsAvailable = state.isCreatingDealAvailable,
            listItems = buildItems(state)
        )
    }

    /** A created deal's result as a snackbar: its first error localized, or the unknown error's text. */
    fun mapDealEvent(event: AlriLixState, binErrorLocalizer: ErrorLocalizer): SnackbarEvent = when (event) {
        is AlriLixState.Success -> SnackbarEvent.ShowSuccessSnackbar
        is AlriLixState.Failed -> SnackbarEvent.ShowErrorSnackbar(binErrorLocalizer.getFirstErrorMessage(event.errors).orEmpty())
    }
}
