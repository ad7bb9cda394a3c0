/*
 * Sends a deal placed on a tournament account. createDeal checks that the asset is tradable and
 * reads the current tournament id. buildRequest then fills the request from the current expiration
 * and account settings, and sendTournamentDeal sends it. Unlike the binary flow, the expiration is
 * not passed in but read from the expirations manager when the request is built.
 */
package binary.deals

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.logo.ServerTimeProvider
import app.trading.assets.Asset
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import app.expiration.ExpirationsManager
import java.util.concurrent.TimeUnit
import trading.deals.DealsSocketInteractor

class TournamentDealCreator(
    private val serverTimeProvider: ServerTimeProvider,
    private val expirationsManager: ExpirationsManager,
    private val accountTypeManager: AccountManager,
    private val dealsSocketInteractor: DealsSocketInteractor,
    private val assetsEnabledUseCase: AssetAvailabilityChecker
) {

    private fun buildRequest(
        ric: String,
        trendType: Trend,
        amount: Long,
        tournamentId: Long
    ): CreateBinDealPhoenixRequest {
        // Account type and option type are sent exactly as the managers report them, with no
        // FREE-to-TURBO remapping or risk-free substitution; both times are truncated to whole
        // seconds.
        return CreateBinDealPhoenixRequest(
            ric = ric,
            trendType = trendType,
            openTime = TimeUnit.MILLISECONDS.toSeconds(serverTimeProvider.currentTimeMillis()),
            expirationTime = TimeUnit.MILLISECONDS.toSeconds(expirationsManager.currentExpiration.expireAt.time),
            optionType = expirationsManager.optionType,
            amount = amount,
            accountType = accountTypeManager.getAccountType(),
            currency = accountTypeManager.getCurrentCurrency(),
            tournamentId = tournamentId
        )
    }

    fun createDeal(
        asset: Asset,
        trendType: Trend,
        amount: Long
    ) {
        if (assetsEnabledUseCase.isTradable(asset)) {
            val tournamentId = accountTypeManager.currentTournamentId
            // Throws IllegalStateException when no tournament id is set, so no request is built.
            // The check runs only for tradable assets, and it lets tournamentId be used as a
            // non-null Long below.
            checkNotNull(tournamentId) { "Tournament id is not found!" }
            dealsSocketInteractor.sendTournamentDeal(
                buildRequest(
                    asset.ric,
                    trendType,
                    amount,
                    tournamentId
                )
            )
        }
    }
}
