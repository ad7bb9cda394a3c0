/*
 * Supplies the market feature's objects through stateless provider functions, each of which builds
 * one new object by calling its constructor with the arguments it is given. The object holds no
 * fields, so any reuse or scoping of instances is left to the caller. Some providers consume the
 * output of others: the CurrencyFormatter feeds the balance, history and summary mappers. The
 * MarketBenefitMapper feeds the summary mapper, and the MarketAvailabilityConfig feeds the
 * availability checker.
 */
package app.market.di

import android.content.Context
import app.balance.history.BalanceHistoryRepository
import app.balance.history.MarketBalanceHistoryViewModel
import app.cookies.TradingApiServices
import app.datetime.DateFormatter
import app.market.balance.CurrencyFormatter
import calleLio.MarketBalanceMapper
import app.market.benefit.MarketBenefitMapper
import app.markethistory.MarketHistoryUiStateMapper
import app.marketinfo.MarketInfoMapper
import app.money.MoneyFormatter
import app.payments.config.PaymentsAvailabilityUseCase
import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain as ReviewerModeAvailabilityUseCase
import app.status.StatusStore
import app.web.WebHostProvider
import com.google.gson.Gson
import com.lorremex.trading.modules.market.MarketAvailabilityChecker
import com.lorremex.trading.modules.market.MarketAvailabilityConfig
import com.lorremex.trading.modules.market.MarketLoader
import com.lorremex.trading.modules.market.MarketRepository
import com.lorremex.trading.modules.market.MarketSidebarLauncher
import com.lorremex.trading.modules.market.MarketUseCase
import market.state.UiStateMapper

/**
 * Provider methods for the market feature's dependencies.
 */
object MarketFactories {
    
    /**
     * Returns a MarketLoader, built from the Gson instance and the API services provider in that
     * order.
     */
    fun provideMarketService(
        gson: Gson,
        apiServiceProvider: TradingApiServices
    ): MarketLoader {
        return MarketLoader(gson, apiServiceProvider)
    }
    
    fun provideMarketUseCase(
        marketRepository: MarketRepository
    ): MarketUseCase {
        return MarketUseCase(marketRepository)
    }
    
    /**
     * Despite its name, this does not create a formatter; it wraps the supplied MoneyFormatter in
     * a new MarketInfoMapper.
     */
    fun provideMoneyFormatter(
        moneyFormatter: MoneyFormatter
    ): MarketInfoMapper {
        return MarketInfoMapper(moneyFormatter)
    }
    
    /**
     * Takes no inputs, and each call yields a separate CurrencyFormatter, so callers that want one
     * shared formatter must pass the same instance to the mapper providers.
     */
    fun provideCoinFormatter(): CurrencyFormatter = CurrencyFormatter()
    
    /**
     * Returns a MarketBalanceMapper built from the date formatter and the currency formatter.
     */
    fun provideMarketFormatters(
        dateFormatter: DateFormatter,
        marketCoinFormatter: CurrencyFormatter
    ): MarketBalanceMapper {
        return MarketBalanceMapper(dateFormatter, marketCoinFormatter)
    }
    
    /**
     * Takes the same two inputs as the balance mapper provider but returns a
     * MarketHistoryUiStateMapper.
     */
    fun provideMarketData(
        dateFormatter: DateFormatter,
        marketCoinFormatter: CurrencyFormatter
    ): MarketHistoryUiStateMapper {
        return MarketHistoryUiStateMapper(dateFormatter, marketCoinFormatter)
    }
    
    fun provideMarketBenefitMapper(
        context: Context
    ): MarketBenefitMapper {
        return MarketBenefitMapper(context)
    }
    
    fun provideMarketSummary(
        moneyFormatter: MoneyFormatter,
        marketCoinFormatter: CurrencyFormatter,
        marketBenefitMapper: MarketBenefitMapper
    ): UiStateMapper {
        // Named arguments bind each dependency by parameter name, so reordering UiStateMapper's
        // constructor parameters cannot swap the money and currency formatters.
        return UiStateMapper(
            moneyFormatter = moneyFormatter,
            marketCoinFormatter = marketCoinFormatter,
            marketBenefitMapper = marketBenefitMapper
        )
    }
    
    fun provideMarketAvailabilityConfig(
        remoteConfigLoader: RemoteConfig
    ): MarketAvailabilityConfig {
        return MarketAvailabilityConfig(remoteConfigLoader)
    }
    
    fun provideMarketAvailability(
        statusUseCase: StatusStore,
        marketAvailabilityConfig: MarketAvailabilityConfig,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
    ): MarketAvailabilityChecker {
        // Arguments are positional here, so their order must match MarketAvailabilityChecker's
        // constructor.
        return MarketAvailabilityChecker(statusUseCase, marketAvailabilityConfig, paymentsAvailabilityUseCase, reviewerModeAvailabilityUseCase)
    }
    
    /**
     * Returns a MarketSidebarLauncher that holds the given Context and web host provider.
     */
    fun provideMarketWeb(
        context: Context,
        webHostProvider: WebHostProvider
    ): MarketSidebarLauncher {
        return MarketSidebarLauncher(context, webHostProvider)
    }
    
    /**
     * Constructs the view model directly from the repository it is handed.
     */
    fun provideMarketBalanceHistory(
        marketBalanceHistoryRepository: BalanceHistoryRepository
    ): MarketBalanceHistoryViewModel {
        return MarketBalanceHistoryViewModel(marketBalanceHistoryRepository)
    }
}
