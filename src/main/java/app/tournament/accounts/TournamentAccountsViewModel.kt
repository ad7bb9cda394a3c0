/*
 * Supplies the account list a tournament-aware screen shows, hiding real accounts when payments
 * are not allowed and tournament accounts unless tournaments are enabled for the current asset and
 * the linked tournament is ongoing. observeAccounts pushes a fresh list into a shared flow. While
 * that flow is collected, listeners on the selection manager and account manager push new lists on
 * balance changes or tournament availability changes. Lists are filtered again as they are
 * delivered, so they match availability at that moment.
 */
package app.tournament.accounts

import accounts.AccountManager

import app.trading.assets.AssetDisabledListener
import app.trading.assets.AssetUpdateListener as TabChangeListener
import app.assets.AssetSelectionManager

import com.lorremex.trading.data.types.Account
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper

import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.onStartAndCompletion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

import app.payments.config.PaymentAvailability

import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentListRepository

class TournamentAccountsViewModel(
    private val tabManager: AssetSelectionManager,
    private val accountTypeManager: AccountManager,
    private val tournamentListRepository: TournamentListRepository,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val tournamentsAvailabilityUseCase: TournamentAvailabilityChecker,
) {

    /**
     * Availability seen at the last load, so the tab listener can skip refreshes that would change
     * nothing.
     */
    private var lastTournamentEnabled = isTournamentEnabled()

    private val accountsState: MutableSharedFlow<List<Account>> = createSharedFlowWithDefaultBuffer()

    private val tabChangeListener = TabChangeListener {
        val isEnabled = isTournamentEnabled()
        // Refreshes only when availability flips, e.g. false to true after switching to an asset
        // whose tool allows tournaments.
        if (lastTournamentEnabled != isEnabled) {
            refreshAccounts()
            lastTournamentEnabled = isEnabled
        }
    }

    private val tournamentStatusListener = AssetDisabledListener {
        // Reloads only if the account currently in use is a tournament one that tournaments can no
        // longer serve, but the stored flag is resynced either way.
        if (!isTournamentEnabled() && accountTypeManager.getAccountType() == "tournament") {
            refreshAccounts()
        }
        lastTournamentEnabled = isTournamentEnabled()
    }

    private val balanceListener = AccountManager.BalanceListener {
        refreshAccounts()
    }

    fun loadAccounts(): List<Account> {
        // Resyncing here keeps the flag equal to the availability the newest list was built with.
        lastTournamentEnabled = isTournamentEnabled()
        return accountTypeManager.accounts.filterVisible()
    }

    fun observeAccounts(): Flow<List<Account>> {
        refreshAccounts()
        // Listeners stay registered only while the flow is being collected
        return accountsState
            .onStartAndCompletion(
                onStart = {
                    tabManager.addUpdateListener(tabChangeListener)
                    tabManager.addDisabledListener(tournamentStatusListener)
                    accountTypeManager.addBalanceListener(balanceListener)
                },
                onCompletion = {
                    accountTypeManager.removeBalanceListener(balanceListener)
                    tabManager.removeDisabledListener(tournamentStatusListener)
                    tabManager.removeUpdateListener(tabChangeListener)
                },
            ).map { accounts ->
                accounts.filterVisible()
            }
    }

    fun isTournamentEnabled(): Boolean {
        // With no current asset, tournaments count as unavailable.
        val asset = tabManager.currentAsset
            ?: return false
        return tournamentsAvailabilityUseCase.isAvailable()
                && tabManager.isToolAvailable(asset.tradingTool, "tournament")
    }

    // region Private methods

    private fun refreshAccounts() {
        accountsState.tryEmit(loadAccounts())
    }

    private fun List<Account>.filterVisible(): List<Account> {
        // Computed once per pass so every account in the list is judged against the same
        // availability.
        val isTournamentEnabled = isTournamentEnabled()
        return filter {
            it.isRealAccountAllowed() && it.isVisibleAccount(isTournamentEnabled)
        }
    }

    private fun Account.isRealAccountAllowed(): Boolean {
        // Accounts of any type other than "real" always pass this check.
        return accountType != "real" || paymentsAvailabilityConfig.isPaymentAllowed()
    }

    private fun Account.isVisibleAccount(isTournamentEnabled: Boolean): Boolean {
        // Short-circuits, so the tournament lookup runs only for tournament accounts while
        // tournaments are enabled.
        return accountType != "tournament"
                || isTournamentEnabled && isTournamentActive()
    }

    private fun Account.isTournamentActive(): Boolean {
        // A tournament account must carry a relation or this throws; a tournament missing from the
        // repository makes the account hidden.
        val tournament = tournamentListRepository.getTournament(requireNotNull(relation).id)
        return tournament?.let(tournamentTimelineStatusHelper::isOngoing) ?: false
    }

    // endregion
}
