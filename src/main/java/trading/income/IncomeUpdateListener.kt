package trading.income

/**
 * Receives a deal's expected income, recalculated on each quote of its asset. Two listeners
 * wrapping the same function reference are equal, so a listener built again from the same
 * reference removes the one registered before.
 */
data class IncomeUpdateListener(val onIncome: (uuid: String, expectedIncome: Long) -> Unit) {
    fun onIncomeUpdate(uuid: String, expectedIncome: Long) = onIncome(uuid, expectedIncome)
}
