/*
 * Carries display data for one active deposit bonus, passing 0 to BonusBase.
 */
package jalnoLor

data class DepositActiveBonusVO(
    val name: Int,
    val icon: Int,
    val amount: String,
    val progressText: String,
    val leverage: String,
    val progress: Int,
    val bonusId: Long,
    val isTorriLinButtonVisible: Boolean
) : BonusBase(0)
