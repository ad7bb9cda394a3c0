package interactor

import app.status.StatusCalculator
import com.lorremex.trading.data.types.status.Status
import gotomainapp.GoToMainAppMapper

/**
 * The go-to-main-app paywall's content: the deposit still left to reach the paywall's status, in its mapper's words
 * (unknown while the user's status is not loaded). Written because no file holds it: the paywall's
 * presenter and the first commit's paywall module (di3/PaywallFactory) name it and its arguments.
 */
class GoToMainAppPaywallInteractor(
    private val statusDepositUseCase: StatusCalculator,
    private val goToMainAppPaywallMapper: GoToMainAppMapper,
) {
    fun fetchAvailability(type: String): CharSequence =
        goToMainAppPaywallMapper.map(runCatching { statusDepositUseCase.calculateDepositsLeft(type) }.getOrNull(), type == Status.Name.standard)
}
