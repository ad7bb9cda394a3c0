/*
 * Adapts viewModel.mapState to a four-argument suspend function type, passing the two flags, the
 * offer list and the opinion map through in order.
 */
package app.alrilix

import app.dormeno.DormeNoOffer
import app.syrivan.FakePredictionsState
import opinion.Opinion

internal class MapStateFunction(
    private val viewModel: DormeNoViewModel) : suspend (Boolean, List<DormeNoOffer>, Map<String, Opinion>, Boolean) -> FakePredictionsState {
  override suspend fun invoke(p1: Boolean, p2: List<DormeNoOffer>, p3: Map<String, Opinion>, p4: Boolean) =
    viewModel.mapState(p1, p2, p3, p4)
}
