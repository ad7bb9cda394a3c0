/*
 * Wraps a PredictionViewStateMapper so its formatBalance can be passed wherever a (Long) -> String
 * function is expected.
 */
package app.predictions.ui

import app.prediction.state2.PredictionViewStateMapper

internal class BalanceMapperRef(
  private val receiver: PredictionViewStateMapper
) : Function1<Long, String> {
  override fun invoke(p1: Long): String = receiver.formatBalance(p1)
}
