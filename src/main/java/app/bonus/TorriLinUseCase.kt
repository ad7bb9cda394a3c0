/*
 * Computes the amount left when a bonus is cancelled. It loads the active bonus, reads the first
 * value from its flow, and returns null unless the bonus exists, its id matches and its
 * coefficient passes the calculator's check. Otherwise it scales the "real" account balance by
 * that coefficient. Invoking the use case instead refreshes the bonus with the given id.
 */
package app.bonus

import accounts.AccountManager
import jalnoLor.ActiveBonusController
import com.lorremex.trading.data.types.Bonus
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.first

class TorriLinUseCase @Inject constructor(
    private val activeBonusRepository: ActiveBonusController,
    private val accountTypeManager: AccountManager,
    private val torriLinAmountCalculator: TorriLinAmountCalculator,
) {
    suspend fun calculateCancelAmount(bonusId: Long): Long? {
        activeBonusRepository.loadBonus()

        val bonus = activeBonusRepository.bonus.first()
        val bonusCoefficient = bonus?.bonusCoefficient

        if (!isEligible(bonus, bonusId, bonusCoefficient)) {
            return null
        }

        val realAccountBalance = accountTypeManager.getBalance("real")
        return torriLinAmountCalculator.calculateAmount(
            balance = realAccountBalance,
            bonusCoefficient = bonusCoefficient ?: 0.0,
        )
    }

    suspend operator fun invoke(bonusId: Long) {
        activeBonusRepository.refreshBonus(bonusId)
    }

    private fun isEligible(
        bonus: Bonus?,
        bonusId: Long,
        bonusCoefficient: Double?,
    ): Boolean {
        return bonus != null &&
            bonus.id == bonusId &&
            torriLinAmountCalculator.isValidCoefficient(bonusCoefficient)
    }
}
