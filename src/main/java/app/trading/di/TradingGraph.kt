package app.trading.di

import android.content.Context
import app.expiration.ExpirationMapper
import app.expiration.ExpirationsManager
import app.expiration.ExpirationsStore
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import com.lorremex.trading.modules.drt.chart.overtop.DrtMiriLioSurfacePresenter
import com.lorremex.trading.modules.trading.bin.charts.overtop.CfdMiriLioSurfacePresenter
import com.lorremex.trading.modules.trading.bin.expiration.selector.ExpirationPresenter
import dispatchers.DispatchersProvider

/**
 * The trading part's dependencies, each created once for the process. The app's graph hands its
 * own ServerTimeProvider and SheetController in; the trading screens ask this graph for their
 * presenters.
 */
class TradingGraph(
    private val context: Context,
    val serverTimeProvider: ServerTimeProvider = ServerTimeProvider(),
    val sheetController: SheetController = SheetController(),
    private val screenScope: ScreenScope = ScreenScope(DispatchersProvider()),
) {
    val expirationsManager: ExpirationsManager by lazy { ExpirationsManager(serverTimeProvider) }

    val expirationsStore: ExpirationsStore by lazy {
        ExpirationsStore(expirationsManager, ExpirationMapper(context))
    }

    fun expirationPresenter(): ExpirationPresenter =
        ExpirationPresenter(screenScope, expirationsStore, sheetController)

    /** A new presenter for each DRT chart's overlay surface. */
    fun drtMiriLioSurfacePresenter(): DrtMiriLioSurfacePresenter = DrtMiriLioSurfacePresenter(screenScope)

    /** A new presenter for each CFD chart's overlay surface. */
    fun cfdMiriLioSurfacePresenter(): CfdMiriLioSurfacePresenter = CfdMiriLioSurfacePresenter(screenScope)

    companion object {
        @Volatile
        private var instance: TradingGraph? = null

        /** The process-wide graph; the first call creates it on the application context. */
        fun get(context: Context): TradingGraph = instance ?: synchronized(this) {
            instance ?: TradingGraph(context.applicationContext).also { instance = it }
        }

        /** Replaces the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: TradingGraph) {
            instance = graph
        }
    }
}
