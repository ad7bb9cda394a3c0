/*
 * Dagger module that binds deal data sources under qualifier annotations, picking real or demo
 * trading endpoints from AccountManager.isReal(). The batch providers return one
 * TradingApiServices endpoint each. The option-deals provider builds a DealsCache that combines a
 * live WebSocket update flow with a REST fetch. Its factory turns each raw payload into an
 * OptionDealItem according to its DealType.
 */
package app.deals.factory

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import accounts.AccountManager
import app.cookies.TradingApiServices
import app.core.functional.Provider
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.socket4.WebSocketClient
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import dagger.Module
import dagger.Provides
import filters.OptionDealsFilter
import history.deals.DealsBatch
import javax.inject.Qualifier
import kotlinx.coroutines.flow.flowOf
import trading.deals.DealCache

/**
 * Qualifiers let Dagger hold several bindings of one type, such as DealsBatch<*>, and tell them
 * apart.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountHistoryApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionDealsApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionsOpenedDealsApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FXOpenDealsApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FXHistoryDealsApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionHistoryApi

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionsOpenedApi

@Module
object AccountState {

    /**
     * The real or demo choice is made when Dagger calls this method, using the account state at
     * that moment.
     */
    @Provides
    @AccountApi
    fun createAccountApi(
        accountTypeManager: AccountManager,
        apiServiceProvider: TradingApiServices,
    ): DealsBatch<*> = if (accountTypeManager.isReal()) {
        apiServiceProvider.getAccountDeals()
    } else {
        apiServiceProvider.getAccountDemoDeals()
    }

    /**
     * Demo accounts get an empty update flow, so their cache is filled only by dealsFetch. The
     * factory calls isReal() again for every deal, so it can differ from the value used to pick
     * the endpoints.
     */
    @Provides
    @OptionDealsApi
    fun createOptionDeals(
        scope: bIkbfHAouqI2,
        optionDealsFilter: OptionDealsFilter,
        accountTypeManager: AccountManager,
        webSocketClient: WebSocketClient,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
        apiServiceProvider: TradingApiServices,
        dealMapper: DealMapper
    ): DealCache<out Deal> = DealsCache(
        isEnabled = optionDealsFilter,
        scope = scope,
        updateApi = DealsUpdateApi.Composite(
            dealUpdate = if (accountTypeManager.isReal()) webSocketClient.getDeals() else flowOf(),
            dealsFetch = if (accountTypeManager.isReal())
                apiServiceProvider.getAccountOptionDeals()
            else
                apiServiceProvider.getAccountDemoOptionDeals()
        ),
        requirements = tradingToolsAvailabilityUseCase::getOptionAvailableUseCase,
        factory = { source, deal, expectedDealId, dateSf ->
            val mappedDeal = when (source) {
                // Each cast assumes the caller pairs a DealType with the matching payload class. A
                // mismatch throws ClassCastException.
                DealType.INITIAL -> dealMapper.mapOptionDeal(deal as ApiOptionDeal, accountTypeManager.isReal())
                DealType.INITIAL_CANCEL -> dealMapper.mapOptionDealCancel(
                    deal as ApiOptionDealCancel,
                    accountTypeManager.isReal()
                )

                // Phantom results are mapped against expectedDealId and do not depend on the
                // account type.
                DealType.PHANTOM -> dealMapper.mapOptionDealResult(deal as ApiOptionDealResult, expectedDealId)
                // Only this mapping receives dateSf shifted back by SERVER_TIME_OFFSET hours. The
                // OptionDealItem below still keeps the unshifted dateSf.
                DealType.PHANTOM_BONUS -> dealMapper.mapOptionDealResultBonus(
                    deal as ApiOptionDealResult,
                    expectedDealId,
                    dateSf.minusHours(SERVER_TIME_OFFSET)
                )

                // A null source maps to null, so the factory returns null and no item is produced.
                null -> null
            }
            mappedDeal?.let { OptionDealItem(isReal = accountTypeManager.isReal(), deal = it, dateSf = dateSf) }
        },
    )

    @Provides
    @OptionHistoryApi
    fun createOptionsHistory(
        accountTypeManager: AccountManager,
        apiServiceProvider: TradingApiServices,
    ): DealsBatch<*> = if (accountTypeManager.isReal()) {
        apiServiceProvider.getAccountOptionHistory()
    } else {
        apiServiceProvider.getAccountDemoOptionHistory()
    }

    /**
     * Same real/demo split as the history provider, here for opened option deals.
     */
    @Provides
    @OptionsOpenedApi
    fun createOptionsOpened(
        accountTypeManager: AccountManager,
        apiServiceProvider: TradingApiServices,
    ): DealsBatch<*> = if (accountTypeManager.isReal()) {
        apiServiceProvider.getAccountOptionOpened()
    } else {
        apiServiceProvider.getAccountDemoOptionOpened()
    }

}
