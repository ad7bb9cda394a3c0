/*
 * Metro provider functions that build the market layer's objects, each one constructed directly
 * from the arguments the dependency graph passes in. MarketLoader feeds MarketRepository,
 * MarketBalanceRepository and BalanceHistoryRepository. MarketBalanceRepository is then handed to
 * both the socket observer and the balance controller, and the observer also becomes the
 * controller's updater. MarketRepository, together with the sidebar launcher, goes into the web
 * controller.
 */
package app.market.di

import DdgvPVCSmGo.bIkbfHAouqI2
import android.content.Context
import app.balance.history.BalanceHistoryRepository
import app.market.balance.MarketBalanceController
import app.market.balance.MarketBalanceRepository
import app.market.balance.MarketBalanceSocketObserver
import app.socket4.WebSocketClient
import com.lorremex.trading.modules.market.MarketLoader
import com.lorremex.trading.modules.market.MarketRepository
import com.lorremex.trading.modules.market.MarketSidebarLauncher
import com.lorremex.trading.modules.market.MarketStorage
import com.lorremex.trading.modules.market.MarketWebController
import dev.zacsweers.metro.Provides

object MarketModule {

    @Provides
    fun provideMarketRepository(
        context: Context,
        marketLoader: MarketLoader,
        marketStorage: MarketStorage,
    ): MarketRepository {
        return MarketRepository(
            context = context,
            marketLoader = marketLoader,
            marketStorage = marketStorage,
        )
    }

    /**
     * Takes only the loader, with no Context or storage, unlike provideMarketRepository.
     */
    @Provides
    fun provideMarketBalanceRepository(
        marketLoader: MarketLoader,
    ): MarketBalanceRepository {
        return MarketBalanceRepository(marketLoader)
    }

    /**
     * BalanceHistoryRepository comes from another package but is built from the same MarketLoader
     * dependency.
     */
    @Provides
    fun provideBalanceHistoryRepository(
        marketLoader: MarketLoader,
    ): BalanceHistoryRepository {
        return BalanceHistoryRepository(marketLoader)
    }

    /**
     * The socket observer is passed as updaterService, so the graph must be able to build an
     * observer before this controller.
     */
    @Provides
    fun provideMarketBalanceController(
        marketBalanceSocketObserver: MarketBalanceSocketObserver,
        marketBalanceRepository: MarketBalanceRepository,
    ): MarketBalanceController {
        return MarketBalanceController(
            updaterService = marketBalanceSocketObserver,
            repository = marketBalanceRepository,
        )
    }

    /**
     * Returns MarketBalanceSocketObserver despite the function's name, and the bIkbfHAouqI2
     * argument is passed on as applicationScope.
     */
    @Provides
    fun provideMarketBalanceUpdater(
        scope: bIkbfHAouqI2,
        webSocketClient: WebSocketClient,
        marketBalanceRepository: MarketBalanceRepository,
    ): MarketBalanceSocketObserver {
        return MarketBalanceSocketObserver(
            applicationScope = scope,
            webSocketClient = webSocketClient,
            marketBalanceRepository = marketBalanceRepository
        )
    }

    /**
     * The MarketSidebarLauncher argument is passed under the parameter name marketWebLauncher.
     */
    @Provides
    fun provideMarketWebController(
        marketWebLauncher: MarketSidebarLauncher,
        marketRepository: MarketRepository,
    ): MarketWebController {
        return MarketWebController(
            marketWebLauncher = marketWebLauncher,
            marketRepository = marketRepository,
        )
    }
}
