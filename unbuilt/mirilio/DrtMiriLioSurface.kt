package mirilio

import android.content.Context
import android.util.AttributeSet
import chartsurface.ChartSurfaceBase
import com.lorremex.trading.modules.drt.chart.overtop.DrtMiriLioSurfacePresenter
import quadenex.PanelStateCache
import resources.LayoutResources

class DrtMiriLioSurface @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ChartSurfaceBase<DrtMiriLioSurface, DrtMiriLioSurfacePresenter>(
    context, attrs, defStyle, LayoutResources.drt_overtop_chart_surface, { PanelStateCache.getInstance().provideDrtMiriLioSurfacePresenter() }
)
