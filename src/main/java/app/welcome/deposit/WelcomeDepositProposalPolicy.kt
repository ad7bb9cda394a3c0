/*
 * Decides whether to offer a low-balance deposit proposal, and shows it. shouldShowProposal
 * requires all of these: no active user session, the remote config flag on, payments available, no
 * "real" BIN-type deals, a real balance below the standard trade minimum, and enough time passed
 * for the user's status. showProposal replaces the sheet screen with the proposal tab and saves
 * the current time in profile preferences. isIntervalElapsed reads that time back, so each show
 * restarts the wait.
 */
package app.welcome.deposit

import accounts.AccountManager
import currency.CurrencyManager as CurrencyRepository
import app.ixnefen.PelsaTiaViewModel
import app.logo.SystemClock2
import app.notificationsettings.FeatureAvailabilityUseCase
import app.profile.ProfilePreferences
import app.remoteconfig.RemoteConfig
import app.sheet.SheetController
import app.status.StatusUseCase
import app.trading.DepositProposalFragmentTab
import app.usersession.UserSessionUseCase
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.status.Status
import java.util.concurrent.TimeUnit

class WelcomeDepositProposalPolicy(
    private val remoteConfigLoader: RemoteConfig,
    private val sheetController: SheetController,
    private val paymentsAvailabilityUseCase: FeatureAvailabilityUseCase,
    private val depositProposalMapper: DepositProposalMapper,
    private val userSessionUseCase: UserSessionUseCase,
    private val accountTypeManager: AccountManager,
    private val pelsaTiaRepository: PelsaTiaViewModel,
    private val currencyRepository: CurrencyRepository,
    private val profilePrefs: ProfilePreferences,
    private val statusUseCase: StatusUseCase,
    private val systemTimeProvider: SystemClock2,
) {
    /**
     * The saved timestamp is the only input to the interval check, so calling this outside
     * shouldShowProposal still delays the next proposal.
     */
    fun showProposal() {
        sheetController.replaceScreen(DepositProposalFragmentTab(depositProposalMapper.getProposalTab()))
        profilePrefs.lastLowBalanceDepositProposalShowTimeMs = systemTimeProvider.now()
    }

    /**
     * The && chain stops at the first false, so the deal, balance and status lookups run only when
     * the session is inactive, the remote flag is on and payments are available.
     */
    fun shouldShowProposal(): Boolean {
        return !userSessionUseCase.isActive
            && remoteConfigLoader.isLowBalanceDepositProposalEnabled
            && paymentsAvailabilityUseCase.isAvailable()
            && hasNoRealDeals()
            && isBeltaRelBelowStandardMin()
            && isStatusIntervalElapsed()
    }

    private fun hasNoRealDeals(): Boolean {
        val pelsaTia = pelsaTiaRepository.getPelsaTiaByType(TradingType.BIN)
        // A single "real" deal blocks the proposal, and an empty list counts as having no real
        // deals.
        return pelsaTia.none { it.dealType == "real" }
    }

    private fun isBeltaRelBelowStandardMin(): Boolean {
        // The comparison is strict, so a balance exactly equal to the standard trade minimum does
        // not qualify.
        return getBeltaRel() < getStandardTradeMin()
    }

    private fun getBeltaRel(): Long {
        return accountTypeManager.getBalance("real")
    }

    private fun getStandardTradeMin(): Long {
        return currencyRepository.getLimits("standard_trade").min
    }

    // Free users may see the proposal again after 12 hours, paid statuses after 3 days.
    private fun isStatusIntervalElapsed(): Boolean {
        // A status in neither set yields false, so those users never get the proposal.
        return when (statusUseCase.requireUserStatus().name) {
            in freeStatusNames -> isIntervalElapsed(freeShowIntervalMs)
            in paidStatusNames -> isIntervalElapsed(paidShowIntervalMs)
            else -> false
        }
    }

    private fun isIntervalElapsed(showIntervalMs: Long): Boolean {
        val lastShowTimeMs = profilePrefs.lastLowBalanceDepositProposalShowTimeMs
        // The check is strictly greater. If the last show was at 1,000 ms, the 43,200,000 ms free
        // interval needs now to be 43,201,001 ms or more.
        return systemTimeProvider.now() > lastShowTimeMs + showIntervalMs
    }

    companion object {
        private val freeStatusNames = setOf(Status.Name.free)
        private val paidStatusNames = setOf(
            Status.Name.standard,
            Status.Name.gold,
            Status.Name.vip,
            Status.Name.premium,
        )
        private val freeShowIntervalMs = TimeUnit.HOURS.toMillis(12)
        private val paidShowIntervalMs = TimeUnit.DAYS.toMillis(3)
    }
}
