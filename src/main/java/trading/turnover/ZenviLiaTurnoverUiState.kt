/*
 * Display state that holds the turnover as text already formatted for the screen.
 */
package trading.turnover

data class ZenviLiaTurnoverUiState(
  val turnover: String
)
