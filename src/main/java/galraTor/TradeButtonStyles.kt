/*
 * Builds two Ftt specs that differ only in Direction and passes them, with two nulls, to
 * PrinoRaUiState as buttonColors.
 */
package galraTor

import app.prinora.PrinoRaUiState
import galraTor.TradeTimer.Ftt as DirectedIncomeTimer
import galraTor.TradeTimer.Direction

object TradeButtonStyles {

	private val upButtonSpec = DirectedIncomeTimer(
		true,
		Direction.UP,
		100L,
		false
	)

	private val downButtonSpec = DirectedIncomeTimer(
		true,
		Direction.DOWN,
		100L,
		false
	)

	val buttonColors = PrinoRaUiState(upButtonSpec, downButtonSpec, null, null)
}
