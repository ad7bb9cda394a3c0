package app.cashback.popup

import app.cashback.AppAnalytics
import app.cashback.CashbackAvailability
import app.cashback.CashbackManager
import cashback.CashbackPopupVO
import cashback.CashbackUseCases as CashbackPopupMapper
import com.lorremex.trading.data.types.status.isGold
import com.lorremex.trading.data.types.status.isPremium
import com.lorremex.trading.data.types.status.isVip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Written because no file holds it: what the trading screen's cashback popup offers. While daily
 * cashback is available to the user, the popup tells the cashback percent of the user's status
 * (the percents that the cashback preloader loads); it shows once while the app runs.
 */
class CashbackPopupUseCase(
    private val cashbackAvailabilityUseCase: CashbackAvailability,
    private val cashbackUseCase: CashbackManager,
    private val cashbackRepository: AppAnalytics,
    private val cashbackPopupMapper: CashbackPopupMapper,
) {
    @Volatile
    private var shown = false

    /** The popup for each change of the user's status or the percents; null while there is none to offer. */
    fun observe(): Flow<CashbackPopupVO?> = combine(
        cashbackAvailabilityUseCase.statusUseCase.userStatusFlow,
        cashbackUseCase.percentagesFlow,
    ) { status, percentages ->
        val percent = when {
            percentages == null || status == null -> null
            status.isGold() -> percentages.gold
            status.isVip() -> percentages.vip
            status.isPremium() -> percentages.premium
            else -> null
        }
        percent?.takeIf { it > 0 && cashbackAvailabilityUseCase.isCashbackAvailableNow() }
            ?.let(cashbackPopupMapper::createPopup)
    }

    fun canShow(): Boolean = !shown

    fun markShown() {
        shown = true
    }
}
