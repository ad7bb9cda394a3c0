package binary.deals

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.expiration.ExpirationsManager
import app.logo.ServerTimeProvider
import app.trading.assets.TradingAsset
import com.lorremex.trading.data.websockets.phoenix.request.CreateDrtDealPhoenixRequest
import com.lorremex.trading.data.types.deal.bin.OptionType
import java.util.concurrent.TimeUnit
import trading.deals.DealsSocketInteractor
import app.expiration.OptionType as ExpirationType

/**
 * Opens a DRT (range) deal on the asset for the current account, ending at the current
 * expiration; the backend sets its range around the open rate. Written: no file holds it; the
 * trade panel's deal creation names it.
 */
class CreateDrtDealUseCase(
    private val serverTimeProvider: ServerTimeProvider,
    private val expirationsManager: ExpirationsManager,
    private val accountTypeManager: AccountManager,
    private val dealsSocketInteractor: DealsSocketInteractor,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
    fun createDeal(asset: TradingAsset, amount: Long) {
        if (!assetsEnabledUseCase.isAvailable(asset)) return
        val expiration = expirationsManager.currentExpiration
        dealsSocketInteractor.sendDrtDeal(
            CreateDrtDealPhoenixRequest(
                asset = asset.ric,
                createdAt = TimeUnit.MILLISECONDS.toSeconds(serverTimeProvider.currentTimeMillis()),
                expireAt = TimeUnit.MILLISECONDS.toSeconds(expiration.expireAt.time),
                // The request knows only the two expiration kinds: a binary expiration, else turbo.
                optionType = if (expiration.type == ExpirationType.BIN) OptionType.BIN else OptionType.TURBO,
                amount = amount,
                accountType = accountTypeManager.getAccountType(),
            ),
        )
    }
}
