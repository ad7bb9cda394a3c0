package chartviews

import android.content.Context
import android.util.AttributeSet
import app.trading.di.TradingGraph
import chartsurface.ChartSurfaceBase
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.bin.charts.overtop.CfdMiriLioSurfacePresenter

/**
 * The view laid over the CFD chart, the CFD counterpart of DrtMiriLioSurface: its presenter comes
 * from the trading graph and holds it as its view while it is attached.
 */
class CfdMiriLioSurface @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ChartSurfaceBase<CfdMiriLioSurface, CfdMiriLioSurfacePresenter>(
    context, attrs, defStyle, R.layout.cfd_overtop_chart_surface, { TradingGraph.get(context).cfdMiriLioSurfacePresenter() }
)
