package app.ui.di

import android.content.Context
import app.cookies.TradingApiServices
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import app.trading.di.TradingGraph
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.views.components.TryAgainPresenter
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder
import quadenex.AppComponent

/**
 * The UI kit's dependencies, one graph per application object: the popup holders of the trading
 * screen get their timer formatter and the app's server clock from here; TryAgainView gets its
 * presenter, which reports to the click-stream collector (`v1/event`) through the app's REST
 * clients. The app's start installs it with its own objects:
 * `UiGraph.set(UiGraph(application, serverTimeProvider) { tradingApiServices })`.
 */
class UiGraph(
    context: Context,
    val serverTimeProvider: ServerTimeProvider,
    private val tradingApiServices: () -> TradingApiServices,
) {
    private val application: Context = context.applicationContext

    val timerFormatter: TimerFormatter by lazy { TimerFormatter(application) }

    val clickStreamMetricUseCase: ClickStreamMetricUseCase by lazy {
        ClickStreamMetricUseCase({ tradingApiServices().getClickStreamApiService() })
    }

    fun tryAgainPresenter(): TryAgainPresenter = TryAgainPresenter(clickStreamMetricUseCase)

    internal fun inject(holder: BonusPopupViewHolder) {
        holder.timerFormatter = timerFormatter
        holder.serverTimeProvider = serverTimeProvider
    }

    fun register(holder: ProfitPopupViewHolder) {
        holder.timerFormatter = timerFormatter
        holder.serverTimeProvider = serverTimeProvider
    }

    companion object {
        @Volatile
        private var instance: UiGraph? = null

        /**
         * The graph of the running application. Until the start installs one, it is made from the
         * app's graph: the trading graph's server clock and the app's REST clients.
         */
        fun get(context: Context): UiGraph = current(context) ?: synchronized(this) {
            current(context) ?: UiGraph(
                context,
                TradingGraph.get(context).serverTimeProvider,
            ) { AppComponent.getInstance().tradingApiServices }.also { instance = it }
        }

        private fun current(context: Context) =
            instance?.takeIf { it.application === context.applicationContext }

        /** Installs the graph of the application that [graph] was made for. */
        fun set(graph: UiGraph) {
            instance = graph
        }
    }
}
