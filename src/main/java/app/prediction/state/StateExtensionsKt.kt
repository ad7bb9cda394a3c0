/*
 * Reads the investment stored for the current account type, as a Long.
 */
package app.prediction.state

val DetailedMelneToState.selectedInvestmentAmount: Long
  get() = selectedInvestments.getValue(tradingState.accountType).toLong()
