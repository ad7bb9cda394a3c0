/*
 * Resolves the offer by offerKey from the scope's current state, then opens the main sheet with
 * that offer and the captured YesNo value.
 */
package app.alrilix

import app.dormeno.YesNo
import app.dormeno.findOffer
import app.syrivan.FakePredictionsState
import app.syrivan.SnackbarEvent
import com.lorremex.trading.modules.dormeNo.melneTo.main.MainScreen
import org.orbitmvi.orbit.syntax.Syntax as Scope

internal class EmitPredictionLambda(
    private val offerKey: String,
    private val yesNo: YesNo,
    private val viewModel: DormeNoViewModel) : suspend (Scope<FakePredictionsState, SnackbarEvent>) -> Unit {
  override suspend fun invoke(scope: Scope<FakePredictionsState, SnackbarEvent>) {
    // State is read on each invocation rather than captured when the lambda is built.
    val offer = scope.state.dormeNoOffers.findOffer(offerKey)
    viewModel.sheetController.show(MainScreen(offer, yesNo))
  }
}
