/*
 * Turns a user's binary trade choice into a deal-creation request and sends it over the deals
 * socket. createDeal first checks that the asset is available. resolveAccountType and buildRequest
 * then assemble the request, with mapOptionType adjusting the option type, and the result goes to
 * sendDeal. Nothing is sent and nothing is reported when the asset is unavailable.
 */
package binary.deals

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.logo.ServerTimeProvider
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import app.expiration.Expiration
import app.expiration.OptionType
import java.util.concurrent.TimeUnit
import trading.deals.DealsSocketInteractor
import riskfree.RiskFreeTradesUseCase

class BinaryDealCreator(
    private val serverTimeProvider: ServerTimeProvider,
    private val accountTypeManager: AccountManager,
    private val dealsSocketInteractor: DealsSocketInteractor,
    private val riskFreeTradesUseCase: RiskFreeTradesUseCase,
    private val assetsEnabledUseCase: AssetAvailabilityChecker
) {

    /**
     * Maps the account manager's type to the value sent to the server. A real account trading an
     * asset that qualifies for a risk-free trade is sent as "free", while demo and tournament pass
     * through unchanged.
     */
    private fun resolveAccountType(asset: BinAsset): String {
        return when (accountTypeManager.getAccountType()) {
            "real" -> {
                if (riskFreeTradesUseCase.isFreeTrade(asset)) {
                    "free"
                } else {
                    "real"
                }
            }
            "demo" -> {
                "demo"
            }
            "tournament" -> {
                "tournament"
            }
            else -> {
                // Any other type throws IllegalStateException, so createDeal aborts before
                // anything is sent; the message reads the account type a second time.
                error("Incorrect account type: ${accountTypeManager.getAccountType()}")
            }
        }
    }

    /**
     * FREE is never sent as an option type; it goes out as TURBO, and every other type is passed
     * through unchanged.
     */
    private fun mapOptionType(type: OptionType): OptionType {
        return when (type) {
            OptionType.FREE -> OptionType.TURBO
            else -> type
        }
    }

    private fun buildRequest(
        ric: String,
        trendType: Trend,
        amount: Long,
        accountType: String,
        expiration: Expiration
    ): CreateBinDealPhoenixRequest {
        return CreateBinDealPhoenixRequest(
            ric = ric,
            trendType = trendType,
            openTime = TimeUnit.MILLISECONDS.toSeconds(serverTimeProvider.currentTimeMillis()),
            expirationTime = TimeUnit.MILLISECONDS.toSeconds(expiration.expireAt.time),
            optionType = mapOptionType(expiration.optionType),
            amount = amount,
            accountType = accountType,
            currency = accountTypeManager.getCurrentCurrency()
        )
    }

    fun createDeal(
        asset: BinAsset,
        trendType: Trend,
        amount: Long,
        expiration: Expiration
    ) {
        if (assetsEnabledUseCase.isBinAssetAvailable(asset)) {
            dealsSocketInteractor.sendDeal(
                buildRequest(
                    asset.ric,
                    trendType,
                    amount,
                    resolveAccountType(asset),
                    expiration
                )
            )
        }
    }
}
