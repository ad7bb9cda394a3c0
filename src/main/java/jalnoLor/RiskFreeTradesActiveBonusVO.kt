/*
 * Display data for a risk-free trades bonus, always tagged type 1.
 */
package jalnoLor

data class RiskFreeTradesActiveBonusVO(
    val name: Int,
    val icon: Int,
    val amount: String,
    val progressText: String,
    val progress: Int,
    val max: Int
) : BonusBase(1)
