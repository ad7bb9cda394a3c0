package app.ui.di

import android.content.Context
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import app.remote.api.ClickStreamApi2
import app.trading.di.TradingGraph
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.views.components.TryAgainPresenter
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder

/**
 * The UI kit's dependencies, each created once for the process: the popup holders of the trading
 * screen get their timer formatter and the app's server clock (the trading graph's) from here;
 * TryAgainView gets its presenter, which reports to the click-stream collector through
 * [clickStreamApi] (the app's start hands in the backend's ClickStreamApi2; until then each event
 * is logged and dropped).
 */
class UiGraph internal constructor(
    context: Context,
    val serverTimeProvider: ServerTimeProvider = TradingGraph.get(context).serverTimeProvider,
    val timerFormatter: TimerFormatter = TimerFormatter(context.applicationContext),
    private val clickStreamApi: () -> ClickStreamApi2 = {
        error("ClickStreamApi2 is not set: the app's start must build UiGraph with it")
    },
) {
    val clickStreamMetricUseCase: ClickStreamMetricUseCase by lazy { ClickStreamMetricUseCase(clickStreamApi) }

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

        /** The process-wide graph; the first call creates it on the application context. */
        fun get(context: Context): UiGraph = instance ?: synchronized(this) {
            instance ?: UiGraph(context.applicationContext).also { instance = it }
        }

        /** Replaces the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: UiGraph) {
            instance = graph
        }
    }
}
