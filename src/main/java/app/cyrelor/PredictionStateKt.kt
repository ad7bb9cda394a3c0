package app.cyrelor

/**
 * getValue throws NoSuchElementException when selectedInvestments has no entry for the current
 * account type.
 */
val MelneToState.selectedInvestmentAmount: Long get() = selectedInvestments.getValue(tradingState.accountType).toLong()
