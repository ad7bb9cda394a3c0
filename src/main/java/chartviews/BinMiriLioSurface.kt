package chartviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import app.trading.di.TradingGraph
import chartsurface.ChartSurfaceBase
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.bin.charts.overtop.BinMiriLioSurfacePresenter

/**
 * The view laid over the binary options chart: it holds the tournament timer, which shows while the
 * trader's account is in a running tournament.
 */
class BinMiriLioSurface @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ChartSurfaceBase<BinMiriLioSurface, BinMiriLioSurfacePresenter>(
    context, attrs, defStyle, R.layout.bin_overtop_chart_surface, { TradingGraph.get(context).binMiriLioSurfacePresenter() }
) {
    fun setTournamentTimerVisibility(isVisible: Boolean) {
        findViewById<View>(R.id.tournamentTimerView)!!.isVisible = isVisible
    }
}
