/*
 * Looks up the offer for offerKey in the state the scope holds when it runs, then opens the
 * detailed sheet on it through the view model's controller.
 */
package app.alrilix

import app.dormeno.findOffer
import app.syrivan.FakePredictionsState
import app.syrivan.SnackbarEvent
import com.lorremex.trading.modules.dormeNo.melneTo.detailed.DetailedScreen
import org.orbitmvi.orbit.syntax.Syntax as Scope

internal class EmitDetailedLambda(
    private val offerKey: String,
    private val viewModel: DormeNoViewModel) : suspend (Scope<FakePredictionsState, SnackbarEvent>) -> Unit {
  override suspend fun invoke(scope: Scope<FakePredictionsState, SnackbarEvent>) {
    val offer = scope.state.dormeNoOffers.findOffer(offerKey)
    viewModel.detailedSheetController.show(DetailedScreen(offer))
  }
}
