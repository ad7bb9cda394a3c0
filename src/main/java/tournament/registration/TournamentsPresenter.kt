package tournament.registration

import accounts.AccountManager
import app.cookies.TradingApiServices
import net.ellazo.client.await

/**
 * Registers the user in a tournament with the backend, then reloads the accounts so that the
 * tournament's own account comes in.
 */
class TournamentsPresenter(
    private val apiServices: TradingApiServices,
    private val accountManager: AccountManager,
) {
    suspend fun prepareRegistration(tournamentId: Long) {
        apiServices.tradingApi.leaveTournament(tournamentId).await()
        accountManager.loadAccountsAsync()
    }
}
