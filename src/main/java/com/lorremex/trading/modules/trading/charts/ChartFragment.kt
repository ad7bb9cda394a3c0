/*
 * Hosts a stock chart surface and a container of indicator sub-charts in one fragment, and acts as
 * the view its presenter drives: most public methods forward straight to the surface or to the
 * container. The subclass builds the surface in onCreateView. In onViewCreated the surface gets
 * the presenter, a subclass-made chart view, a bottom-padding hook and a range listener, and only
 * then is the indicator container created around it. Date-range changes on the surface flow back
 * to the presenter through that listener. The x visible range and crosshair position are saved
 * with the instance state and restored in onViewCreated, while onDestroyView detaches the
 * listeners and releases the surface.
 */
package com.lorremex.trading.modules.trading.charts

import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ui.animation.fadeIn
import ui.animation.fadeOut
import app.stories.args.ViewBindingInflater
import app.stories.args.FragmentViewBindingProperty
import app.candles.TimeFrame
import chartsurface.ChartSurfaceBase
import com.lorremex.trading.databinding.FragmentChartsBinding
import com.synevik.view.NucleusFragment
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import com.scichart.data.model.DateRange
import com.scichart.data.model.DoubleRange
import app.chart.annotations2.CrosshairListener
import app.chart.annotations2.CrosshairModifierVO
import app.chart.annotations.DrawingToolAnnotation
import app.common.LocalizedError
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import java.util.Date
import kotlinx.coroutines.flow.Flow
import app.chart.legend.ItemActionListener
import mvp.PresenterFactory
import com.lorremex.trading.modules.trading.charts.BaseStockChart as ChartSurface
import com.lorremex.trading.modules.trading.charts.ChartSurfacesContainer as IndicatorChartManager
import androidx.core.view.updatePadding
import app.range.VisibleRange
import com.lorremex.trading.R
import ui.snackbar.SnackbarType
import ui.snackbar.showSnackbar

/**
 * The self-referential type parameters let the presenter type name the concrete fragment subclass
 * it drives, and let the fragment name its concrete presenter.
 */
abstract class ChartFragment<ChartFragmentT : ChartFragment<ChartFragmentT, ChartPresenterT>,
ChartPresenterT : ChartPresenter<ChartFragmentT>>(
        presenterFactory: PresenterFactory<ChartPresenterT>
) : NucleusFragment<ChartPresenterT>(R.layout.fragment_charts, presenterFactory) {

    companion object

    /**
     * Binds to the view already inflated from fragment_charts by the constructor's layout id,
     * rather than inflating a second copy.
     */
    protected val binding: FragmentChartsBinding by FragmentViewBindingProperty(
            (ViewBindingInflater(FragmentChartsBinding::class.java))::bind
    )

    /**
     * Assigned in onCreateView, so it can be used from onViewCreated on; reading it earlier throws
     * because it is lateinit.
     */
    protected lateinit var chartSurface: ChartSurface
    /**
     * Assigned only in onViewCreated, so the indicator methods and onDestroyView rely on
     * onViewCreated having run.
     */
    private lateinit var chartSurfacesContainer: IndicatorChartManager

    /**
     * Value-axis changes are ignored; only date-range changes reach the presenter, converted to a
     * VisibleRange.
     */
    private val chartSurfaceListener = object : AxisRangeListener {
        override fun setValueRange(range: DoubleRange) {}
        override fun setDateRange(range: DateRange) {
            presenter.onVisibleRangeChanged(VisibleRange.fromDateRange(range))
        }
    }

    fun removeChartSurface(id: Int) {
        chartSurfacesContainer.removeIndicator(id)
    }

    /**
     * Redraws the surface's content, then asks the binding's chartSurface container to lay itself
     * out again.
     */
    fun refreshSurface() {
        chartSurface.refreshOnUpdate()
        binding.chartSurface.requestLayout()
    }

    fun removeRenderableSeries(series: List<BaseRenderableSeries>) {
        chartSurface.removeRenderableSeries(series)
    }

    fun applyChartData(vo: CrosshairModifierVO) {
        chartSurface.applyCrosshairVO(vo)
    }

    fun addChartSurface(
        id: Int,
        config: TechnicalIndicatorChartConfig
    ) {
        chartSurfacesContainer.addIndicator(id, config)
    }

    fun setMaxScrollDate(lastDate: Date) {
        chartSurface.setMaxScroll(lastDate)
    }

    abstract fun createChartSurface(): ChartSurface
    abstract fun createChartView(): ChartSurfaceBase<*, *>

    private fun onChooseButtonClicked(view: View) {
        presenter.openSheet()
    }

    /**
     * Uses the same path as setVisibleTimeFrame, with the time frame the presenter currently
     * holds.
     */
    fun resetChart() {
        chartSurface.setVisibleRange(presenter.currentTimeFrame())
    }

    fun showUnavailableAssetLayout() {
        binding.unavailableAssetLayout.root.isVisible = true
    }

    /**
     * Makes the fragment view visible first, since makeInvisible may have hidden it, and only then
     * removes the overlay from layout.
     */
    fun hideUnavailableAssetLayout() {
        makeVisible()
        binding.unavailableAssetLayout.root.isGone = true
    }

    fun setContentVisible(isVisible: Boolean) {
        chartSurface.setContentVisibility(isVisible)
    }

    fun clearSeries() {
        chartSurface.invalidateRenderableSeries()
    }

    fun setLastQuoteTime(quoteTime: Long) {
        chartSurface.onQuoteReceived(quoteTime)
    }

    fun setVisibleTimeFrame(timeFrame: TimeFrame) {
        chartSurface.setVisibleRange(timeFrame)
    }

    /**
     * Fades the loading overlay out over 400 ms.
     */
    fun showLoading() {
        binding.chartLoadingLayout.root.fadeOut(400L)
    }

    /**
     * Shows the fragment view, then fades the loading overlay in over 200 ms.
     */
    fun showChartLoading() {
        makeVisible()
        binding.chartLoadingLayout.root.fadeIn(200L)
    }

    /**
     * requireView throws IllegalStateException if this is called while the fragment has no view.
     */
    internal fun showError(localizedError: LocalizedError) {
        requireView().showSnackbar(SnackbarType.ERROR, localizedError.error)
    }

    private fun makeVisible() {
        view?.isVisible = true
    }

    /**
     * isInvisible keeps the view's space in the layout, unlike the isGone used for the
     * unavailable-asset overlay.
     */
    fun makeInvisible() {
        view?.isInvisible = true
    }

    /** The trade panel that this would close is not part of the chart screen in this build. */
    open fun closeCreatingDealPanel() {}

    fun setChartType2(chartType: ChartType) {
        chartSurface.setChartType(chartType)
    }

    fun addChartManipulator(manipulator: ItemActionListener) {
        chartSurfacesContainer.attachInteractionListener(manipulator)
    }

    fun setCrosshairModifierListener2(listener: CrosshairListener) {
        chartSurface.setCrosshairModifierListener(listener)
    }

    fun scrollToDate(target: Date) {
        chartSurface.scrollToTime(target)
    }

    fun zoomToExtents() {
        chartSurface.zoomExtentsY()
    }

    fun updatePrecision(precision: Int, isAssetChanged: Boolean) {
        chartSurface.setPrecision(precision, isAssetChanged)
    }

    fun addRenderableSeries(series: List<BaseRenderableSeries>) {
        chartSurface.addRenderableSeries(series)
    }

    fun updateChartSurface(
        id: Int,
        config: TechnicalIndicatorChartConfig
    ) {
        chartSurfacesContainer.updateIndicator(
                id,
                config
        )
    }

    /**
     * Makes the same surface call as clearSeries.
     */
    fun refreshChart() {
        chartSurface.invalidateRenderableSeries()
    }

    fun zoomToLatest() {
        chartSurface.zoomToLatest()
    }

    fun observeDrawingToolAnnotations(flow: Flow<List<DrawingToolAnnotation>>) {
        chartSurface.setDrawingToolAnnotationsFlow(flow)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before super so that the surface already exists when onViewCreated runs.
        chartSurface = createChartSurface()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Detaches the range and padding listeners before release, so the surface stops calling into
     * the presenter and the chart view. The indicator container is cleared before super runs.
     */
    override fun onDestroyView() {
        chartSurface.removeRangeListener(chartSurfaceListener)
        chartSurface.setBottomPaddingChangeListener(null)
        chartSurface.release()
        chartSurfacesContainer.clearAll()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)

        // onSaveInstanceState can run when onCreateView has not assigned the surface, hence the
        // check; the two keys match those read back in onViewCreated.
        if (::chartSurface.isInitialized) {
            bundle.putSerializable("x_visible_range", chartSurface.getXVisibleRange())
            bundle.putParcelable(
                    "crosshair_relative_position",
                    chartSurface.getCrosshairRelativePosition()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actualPresenter = presenter

        chartSurface.setPresenter(actualPresenter)

        val chartView: ChartSurfaceBase<*, *> = createChartView()
        // A width and height of -1 are MATCH_PARENT, so the chart view fills the surface.
        chartSurface.addView(chartView, -1, -1)
        // Copies each bottom padding the surface reports onto the chart view; onDestroyView clears
        // this hook with null.
        chartSurface.setBottomPaddingChangeListener { bottomPadding ->
            chartView.updatePadding(bottom = bottomPadding)
        }

        // Built only after the surface has its presenter and chart view, wrapping both the
        // binding's chartSurface container and the stock surface.
        chartSurfacesContainer = IndicatorChartManager(binding.chartSurface, chartSurface)
        chartSurface.addRangeListener(chartSurfaceListener)
        binding.unavailableAssetLayout.chooseButton.setOnClickListener(::onChooseButtonClicked)

        // Runs before the saved state is read, so a restored x range is applied after the
        // presenter's refresh.
        actualPresenter.refreshChart()

        // Restore the visible range and crosshair position saved in onSaveInstanceState
        if (savedInstanceState != null && savedInstanceState.containsKey("x_visible_range")) {
            // API 33 and later use the typed getSerializable, while older versions use the
            // deprecated untyped one. The result is cast unchecked to Pair<Date, Date>, and a null
            // or non-Pair value makes error throw IllegalStateException.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val xAxisVisibleRange =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getSerializable("x_visible_range", Pair::class.java)
                    } else {
                        savedInstanceState.getSerializable("x_visible_range")
                    }) as? Pair<Date, Date> ?: error("Missing arg x_visible_range")

            chartSurface.setXVisibleRange(xAxisVisibleRange)

            // Unlike the range, a missing or non-PointF crosshair position is skipped without
            // error.
            @Suppress("DEPRECATION")
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("crosshair_relative_position", PointF::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("crosshair_relative_position") as? PointF
            })?.let { crosshairRelPos ->
                chartSurface.setCrosshairRelativePosition(crosshairRelPos)
            }
        }
        // The presenter takes this view once the chart is set up.
        super.onViewCreated(view, savedInstanceState)
    }
}
