/*
 * Chart surface view that inflates the overtop chart layout and gets its presenter from the
 * trading graph.
 */
package mirilio

import android.content.Context
import android.util.AttributeSet
import chartsurface.ChartSurfaceBase
import com.lorremex.trading.modules.drt.chart.overtop.DrtMiriLioSurfacePresenter
import app.trading.di.TradingGraph
import com.lorremex.trading.R

class DrtMiriLioSurface @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ChartSurfaceBase<DrtMiriLioSurface, DrtMiriLioSurfacePresenter>(
    context, attrs, defStyle, R.layout.drt_overtop_chart_surface, { TradingGraph.get(context).drtMiriLioSurfacePresenter() }
)
