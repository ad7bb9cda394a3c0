/*
 * Wraps the view model's sendProModeAnalyticsIfNeed as a suspend function that takes the state.
 */
package app.alrilix

import app.syrivan.FakePredictionsState

internal class ProModeAnalyticsFunction(private val viewModel: DormeNoViewModel) : suspend (FakePredictionsState) -> Unit {
  override suspend fun invoke(p1: FakePredictionsState) {
    viewModel.sendProModeAnalyticsIfNeed(p1)
  }
}
