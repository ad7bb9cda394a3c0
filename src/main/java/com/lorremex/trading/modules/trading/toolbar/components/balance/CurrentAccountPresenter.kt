/*
 * Drives a toolbar balance widget from two streams, account updates and the user's tournament
 * position, both collected once the view attaches. Each account emission is drawn against the
 * stored previous account: the same account animates its balance, while a different one is redrawn
 * directly. The emission then becomes the stored account, which also supplies the currency for
 * balance changes reported from outside.
 */
package com.lorremex.trading.modules.trading.toolbar.components.balance

import app.navigation.host.NavigationRouter
import accountlist.AccountsMapper
import com.lorremex.trading.modules.tournaments.TournamentCardScreen
import com.lorremex.trading.presentation.AsyncPresenter
import accounts.AccountManager
import accounttoolbar.AccountToolbarInteractor
import tournamentposition.TournamentUserPositionUseCase
import app.stories.scope.ScreenScope

class CurrentAccountPresenter(
    coroutineScopeFactory: ScreenScope,
    private val accountsMapper: AccountsMapper,
    private val accountToolbarInteractor: AccountToolbarInteractor,
    private val tournamentUserPositionUseCase: TournamentUserPositionUseCase,
    private val fullscreenController: NavigationRouter,
    private val accountTypeManager: AccountManager
) : AsyncPresenter<BalanceView>(coroutineScopeFactory) {

    private var accountInfo: AccountInfo? = null

    override fun onViewAttached(view: BalanceView) {
        super.onViewAttached(view)
        subscribeAccount()
        subscribeTournamentPosition()
    }

    private fun subscribeAccount() {
        launch {
            accountToolbarInteractor
                .observeAccount()
                .collect { vo ->
                    view?.let { updateBalanceView(it, vo) }
                    // Stored only after rendering so updateBalanceView can still compare against
                    // the previous account; it is stored even when no view is attached.
                    accountInfo = vo
                }
        }
    }

    private fun subscribeTournamentPosition() {
        launch {
            tournamentUserPositionUseCase
                .observeUserPosition()
                .collect { vo ->
                    if (vo != null) {
                        // A null position means there is no tournament to show, so the tournament
                        // element is hidden.
                        view?.setTournamentUserPosition(vo)
                    } else {
                        view?.hideTournament()
                    }
                }
        }
    }

    private fun updateBalanceView(view: BalanceView, vo: AccountInfo) {
        // Puts the previous balance on screen first so that an animation starts from the old
        // value.
        accountInfo?.let { account ->
            view.setBalanceText(accountsMapper.map(account.balance, account.currency))
        }
        // Same account as before: animate from the previous balance instead of replacing it
        if (accountInfo?.accountType == vo.accountType && accountInfo?.id == vo.id) {
            view.animateBalance(accountInfo?.balance ?: 0L, vo.balance)
        } else {
            view.setBalanceText(accountsMapper.map(vo.balance, vo.currency))
        }
        view.setBalanceLabel(vo.name, vo.subtitle)
        view.setAccountIcon(vo.status, vo.level, vo.mode)
    }

    fun onTournamentClick() {
        // Does nothing when no tournament id is set.
        accountTypeManager.currentTournamentId?.let { tournamentId ->
            fullscreenController.openScreen(
                TournamentCardScreen(
                    tournamentId = tournamentId.toLong(),
                    openFrom = "toolbar"
                )
            )
        }
    }

    fun onBalanceChanged(balance: Long) {
        // Before the first account emission there is no currency, so the reported balance is
        // ignored.
        accountInfo?.let { account ->
            view?.setBalanceText(accountsMapper.map(balance, account.currency))
        }
    }

    companion object
}
