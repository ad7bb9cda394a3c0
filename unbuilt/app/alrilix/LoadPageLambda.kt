/*
 * Resolves the offer by offerKey from the current state and reports eventName to analytics under
 * the offer trend's ric, without sending anything to the scope.
 */
package app.alrilix

import app.dormeno.findOffer
import app.syrivan.FakePredictionsState
import app.syrivan.SnackbarEvent
import org.orbitmvi.orbit.syntax.Syntax as Scope

internal class LoadPageLambda(
    private val offerKey: String,
    private val viewModel: DormeNoViewModel,
    private val eventName: String) : suspend (Scope<FakePredictionsState, SnackbarEvent>) -> Unit {
  override suspend fun invoke(scope: Scope<FakePredictionsState, SnackbarEvent>) {
    val offer = scope.state.dormeNoOffers.findOffer(offerKey)
    viewModel.analytics.track(offer.trend.ric, eventName)
  }
}
