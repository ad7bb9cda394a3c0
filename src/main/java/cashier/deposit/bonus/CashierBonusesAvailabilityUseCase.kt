package cashier.deposit.bonus

import jalnoLor.ActiveBonusController
import kotlinx.coroutines.flow.first

/**
 * Whether the deposit form may offer bonuses: not while the user has an active bonus. Written
 * because no file holds it (the DI builds it over ActiveBonusController): the members that
 * CashierBonusResolver calls.
 */
class CashierBonusesAvailabilityUseCase(private val activeBonusRepository: ActiveBonusController) {

    @Volatile
    private var hasActiveBonus = false

    suspend fun load() {
        activeBonusRepository.loadBonus()
        hasActiveBonus = activeBonusRepository.bonus.first() != null
    }

    fun isBonusUnavailable(): Boolean = hasActiveBonus
}
