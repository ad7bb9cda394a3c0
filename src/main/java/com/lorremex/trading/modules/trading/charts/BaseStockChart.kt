/*
 * Draws a price chart on a SciChart surface, with time on the X axis, price on the Y axis and one
 * active price series chosen by chart type and fed from a ChartPresenter. Every change to the X
 * visible range goes through onVisibleRangeChanged, which updates the zoom-out rate, informs the
 * range listeners, asks the presenter for newer or older quotes, keeps the view from scrolling too
 * far past the latest date and can undo a zoom that leaves too few candles on screen. Incoming
 * quotes go through onQuoteReceived, which shifts the view to keep the last quote at the offset
 * stored in lastQuoteOffset, unless a touch or the crosshair is active. setPresenter must run
 * before any call that reaches the presenter. Subclasses supply the initial date range, the price
 * marker annotation and the refresh logic.
 */
package com.lorremex.trading.modules.trading.charts

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.trading.assets.Asset
import chart.axes.StyledNumericAxis
import chart.axes.TimeAxis
import app.candles.TimeFrame
import app.spinner.AnimatedSpinnerAnnotation
import app.spinner.ProgressAnnotation
import app.spinner.YAxisMarkerAnnotation
import app.chart.ohlc.isRangeChangeSignificant
import app.chart.ohlc.pixelToChartPoint
import app.chart.ohlc.usingSuspended
import com.scichart.charting.ClipMode
import com.scichart.charting.Direction2D
import com.scichart.charting.modifiers.ModifierGroup
import com.scichart.charting.modifiers.PinchZoomModifier
import com.scichart.charting.modifiers.ZoomExtentsModifier
import com.scichart.charting.modifiers.ZoomPanModifier
import com.scichart.charting.numerics.labelProviders.DateLabelProvider
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.axes.IAxisCore
import com.scichart.charting.visuals.axes.VisibleRangeChangeListener
import com.scichart.charting.visuals.layout.CanvasLayout
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import com.scichart.data.model.DateRange
import com.scichart.data.model.DoubleRange
import com.scichart.data.model.IRange
import app.chart.annotations2.CrosshairListener
import app.chart.annotations2.CrosshairModifierVO
import app.chart.annotations2.DragLineModifier
import app.datetime.DateFormatterImpl
import app.flow2.observableDefault
import app.chart.drawing.ChartPoint
import app.chart.annotations.DrawingToolAnnotation
import drawingtools.StatusUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import handlers.ChartHandlers
import chartseries.OhlcRenderableSeries as BarRenderableSeries
import chartseries.CandlestickRenderableSeries
import chartseries.GradientMountainSeries
import chartseries.ThemedMountainSeries
import chartseries.TimeFrameRenderableSeries
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupH
import java.text.DecimalFormat
import java.util.Collections
import java.util.Date
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.roundToLong

/**
 * Base chart surface with a date X axis, a price Y axis, zoom and pan modifiers, a crosshair
 * and the price marker annotations.
 */
abstract class BaseStockChart(
    context: Context,
    yAxisPaddingTop: Double,
    yAxisPaddingBottom: Double
) : SciChartSurface(context, null, 0) {

    /**
     * Receives the X axis layout height after each measure pass, so a host can reserve that much
     * space below the chart.
     */
    fun interface BottomPaddingChangeListener {
        fun onBottomPaddingChanged(paddingPx: Int)
    }

    companion object {
        const val DEFAULT_FRACTION_DIGITS = 8
        /**
         * Accepted number of candles on screen after a zoom; see isQuotesOutOfRange for how it is
         * checked.
         */
        private val QUOTES_ON_SCREEN_RANGE = 15L..70L
    }

    /**
     * Assigned by setPresenter; any path that reads it earlier throws
     * UninitializedPropertyAccessException, including the X axis range listener registered in
     * init.
     */
    private lateinit var presenter: ChartPresenter<*>
    /**
     * The single price series that setChartType builds and adds; it stays null until setChartType
     * finds a current asset.
     */
    private var currentRenderableSeries: TimeFrameRenderableSeries? = null

    /**
     * True while a finger is down on the pan modifier or while the crosshair view state is
     * enabled; onQuoteReceived does nothing while it is set.
     */
    private var crosshairEnabled: Boolean = false

    private var bottomPaddingChangeListener: BottomPaddingChangeListener? = null

    /**
     * Distance between the start of the visible range and the time of the last quote.
     * Used to keep the latest quote at the same screen position while following new quotes.
     */
    private var lastQuoteOffset: Long = 0L

    /**
     * Listeners attached to every series that setChartType creates; copy-on-write, so iterating
     * while adding or removing doesn't throw.
     */
    private val seriesListeners = CopyOnWriteArraySet<SeriesListener>()
    /**
     * Each listener receives the X date range and the Y value range whenever the visible range of
     * either axis changes.
     */
    private val rangeListeners = CopyOnWriteArraySet<AxisRangeListener>()

    /**
     * Throws IllegalArgumentException for any range that isn't a DateRange, then forwards the
     * change to onVisibleRangeChanged.
     */
    private val visibleRangeListener = VisibleRangeChangeListener { axis, oldRange, newRange, animating ->
        require(oldRange is DateRange && newRange is DateRange)
        onVisibleRangeChanged(
                newRange = newRange,
                oldRange = oldRange,
                axis = axis,
                isAnimating = animating
        )
    }

    private val drawingToolsStatus = StatusUseCase(this)

    internal val xAxis = TimeAxis(context)
    val yAxis: StyledNumericAxis = StyledNumericAxis(context, yAxisPaddingTop, yAxisPaddingBottom)

    private val progressBarAnnotation: ProgressAnnotation by lazy { ProgressAnnotation(context) }
    private val glowPointAnnotation: AnimatedSpinnerAnnotation by lazy { AnimatedSpinnerAnnotation(context) }
    private val markerLine: HorizontalLineAnnotation by lazy { HorizontalLineAnnotation(context) }
    private val markerAnnotation: YAxisMarkerAnnotation by lazy { createMarkerAnnotation(context, markerLine) }
    /**
     * Pan, pinch zoom and double tap handling as one unit; applyCrosshairVO turns the whole group
     * off while the crosshair is on.
     */
    private val modifierGroup: ModifierGroup by lazy { buildModifierGroup() }
    private val crosshairModifier: DragLineModifier by lazy { DragLineModifier(this) }

    private val labelProvider: DateLabelProvider = ChartDateLabelProvider(DateFormatterImpl(context))
    private val decimalFormat: DecimalFormat = DecimalFormat()
    /**
     * Maps the candle count to zoomOutRate; its bounds are the same as QUOTES_ON_SCREEN_RANGE.
     */
    private val quoteScaleMapper = QuoteScaleMapper(15L, 70L)

    /**
     * Starts true so that the call at the end of init, which passes false, gets past the equality
     * check in setContentVisibility and really hides the content.
     */
    private var contentVisible = true

    /**
     * Starts at 1; updateZoomOutRate writes through the zoomOutRate delegate on every X range
     * change.
     */
    private val zoomOutRateState: MutableStateFlow<Float> = MutableStateFlow(1f)
    val zoomOutRateFlow: Flow<Float> = zoomOutRateState
    var zoomOutRate: Float by zoomOutRateState.observableDefault()
        private set

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        )
        setTheme(ResIdsGroupH.SciChartTheme)

        configureXAxis()

        configureYAxis()

        // Registered before any series exists, so that setChartType can attach all of them to each
        // series it creates.
        registerAnnotationSeriesListeners()

        addChartModifiers()

        // The content starts hidden
        setContentVisibility(!contentVisible)
    }

    private fun registerAnnotationSeriesListeners() {
        addSeriesListener(markerAnnotation)
        addSeriesListener(glowPointAnnotation)
        addSeriesListener(progressBarAnnotation)
    }

    private fun configureXAxis() {
        // Pads the X data range by 10% on each side when the axis fits to its data.
        xAxis.growBy = DoubleRange(0.1, 0.1)
        xAxis.labelProvider = labelProvider
        xAxis.setVisibleRangeChangeListener(visibleRangeListener)
        xAxes.add(xAxis)
    }

    private fun configureYAxis() {
        yAxis.setDataRangeChangeListener { callerAxis ->
            onDataRangeChanged(callerAxis)
        }

        yAxis.setVisibleRangeChangeListener { _, _, newValue, _ ->
            require(newValue is DoubleRange)
            // Posting defers placement to the marker view's message queue instead of running it
            // inside the axis callback.
            markerAnnotation.post {
                markerAnnotation.placeWithinRange(newValue)
            }

            notifyYRangeListeners(newValue)
        }

        // Keeps the price marker as wide as the Y axis; the updated layout params are applied in a
        // posted block.
        yAxis.setSizeChangedListener { _, _, _, _ ->
            val params = markerAnnotation.layoutParams as CanvasLayout.LayoutParams
            params.setWidth(yAxis.layoutWidth)
            markerAnnotation.post {
                markerAnnotation.layoutParams = params
            }
        }

        yAxes.add(yAxis)
    }

    /**
     * Adds the zoom and pan modifier group and the crosshair modifier
     */
    private fun addChartModifiers() {
        chartModifiers.add(modifierGroup)
        chartModifiers.add(crosshairModifier)
    }

    /**
     * Creates the mountain series
     */
    private fun createMountainRenderableSeries(asset: Asset) = GradientMountainSeries(
        xAxis,
        presenter.quotesDataManager,
        context,
        presenter.currentTimeFrame(),
        asset.ric
    )

    /**
     * isVisibleChart is false only for HEIKIN_ASHI in setChartType.
     */
    private fun createLineRenderableSeries(asset: Asset, isVisibleChart: Boolean = true) = ThemedMountainSeries(
        xAxis,
        presenter.quotesDataManager,
        context,
        presenter.currentTimeFrame(),
        asset.ric,
        isVisibleChart
    )

    private fun createBarRenderableSeries(asset: Asset) = BarRenderableSeries(
        xAxis,
        presenter.quotesDataManager,
        context,
        presenter.currentTimeFrame(),
        asset.ric
    )

    private fun createCandlestickRenderableSeries(asset: Asset) = CandlestickRenderableSeries(
        xAxis,
        presenter.quotesDataManager,
        context,
        presenter.currentTimeFrame(),
        asset.ric
    )

    /**
     * This removal, like the other series and annotation edits below, runs inside usingSuspended
     * rather than directly.
     */
    private fun removeSeriesLater(series: TimeFrameRenderableSeries) {
        usingSuspended {
            renderableSeries.remove(series)
        }
    }

    private fun addSeriesLater(series: TimeFrameRenderableSeries) {
        usingSuspended {
            // Index 0 puts the price series first in the renderable series list, ahead of any
            // series added through addRenderableSeries.
            renderableSeries.add(0, series)
        }
    }

    /**
     * Swaps in the presenter's data series for the time frame and tells the series its time frame;
     * does nothing while no series is current.
     */
    private fun setTimeFrame(timeFrame: TimeFrame) {
        currentRenderableSeries?.let {
            it.dataSeries = presenter.getDataSeries(timeFrame)
            it.setTimeFrame(timeFrame)
        }
    }

    fun invalidateRenderableSeries() {
        renderableSeries?.forEach {
            it.invalidateElement()
        }
    }

    /**
     * Check that the current target date is positioned within the visible range or not
     */
    fun isCurrentTargetVisible(): Boolean {
        // onQuoteReceived follows new quotes only while this is true.
        return xAxis.visibleRange.isValueWithinRange(getCurrentTargetDate())
    }

    fun hideProgressBar() {
        removeAnnotationLater(progressBarAnnotation)
    }

    fun showProgressBar() {
        addAnnotationIfAbsent(progressBarAnnotation)
    }

    fun addRangeListener(listener: AxisRangeListener) {
        rangeListeners.add(listener)
    }


    fun removeRangeListener(listener: AxisRangeListener) {
        rangeListeners.remove(listener)
    }

    /**
     * Resets the last offset of the quote drawn
     */
    protected fun resetQuoteOffset() {
        // A zero offset makes onQuoteReceived skip following until updateQuoteOffset records a new
        // offset.
        lastQuoteOffset = 0L
    }

    /**
     * Detaches the listeners, the data series and the modifiers from the chart
     */
    open fun release() {

        // After these removals, series created later by setChartType no longer get the three
        // annotations as listeners; the X range listener and the data series are detached as well.
        removeSeriesListener(progressBarAnnotation)
        removeSeriesListener(glowPointAnnotation)
        removeSeriesListener(markerAnnotation)

        xAxis.setVisibleRangeChangeListener(null)
        currentRenderableSeries?.dataSeries = null
        // Clearing removes pan, zoom, double tap and crosshair handling; addChartModifiers runs
        // only from init, so nothing here adds them back.
        chartModifiers.clear()
    }

    /**
     * Refreshes the chart content
     * @param animated - whether the refresh is animated
     */
    protected abstract fun refreshChart(animated: Boolean)

    open fun refreshOnUpdate() {
        refreshChart(false)
    }

    /**
     * Sets the number of fraction digits of the Y axis labels and of the price marker.
     */
    fun setPrecision(precision: Int, isAssetChanged: Boolean) {
        // Both limits are compared, since the default format already has no minimum fraction
        // digits. The marker is updated on every call because isAssetChanged may differ between calls.
        if (decimalFormat.minimumFractionDigits != precision || decimalFormat.maximumFractionDigits != precision) {
            decimalFormat.minimumFractionDigits = precision
            decimalFormat.maximumFractionDigits = precision
            // The Y labels follow the decimalFormat pattern; with precision 2 both limits are 2,
            // so labels show exactly two fraction digits.
            yAxis.textFormatting = decimalFormat.toPattern()
            yAxis.setZoomPrecision(precision)
        }
        markerAnnotation.setFractionDigits(precision, isAssetChanged)
    }

    fun getCrosshairRelativePosition(): PointF = crosshairModifier.position

    protected fun getCurrentRenderableSeries(): TimeFrameRenderableSeries? {
        return currentRenderableSeries
    }

    fun getCurrentTargetDate(): Date {
        return presenter.lastQuoteDate()
    }

    protected fun getPresenter(): ChartPresenter<*> {
        return presenter
    }

    fun getXVisibleRange(): Pair<Date, Date> {
        // Both casts throw ClassCastException if the axis range holds something other than Date.
        return Pair(xAxis.visibleRange.min as Date, xAxis.visibleRange.max as Date)
    }

    protected abstract fun createMarkerAnnotation(
        context: Context,
        markerLine: HorizontalLineAnnotation
    ): YAxisMarkerAnnotation

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawingToolsStatus.onAttached()
    }

    override fun onDetachedFromWindow() {
        drawingToolsStatus.release()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reported after every measure pass, even when the height has not changed.
        bottomPaddingChangeListener?.onBottomPaddingChanged(xAxis.layoutHeight)
    }

    private fun onVisibleRangeChanged(newRange: DateRange,
                                      oldRange: DateRange,
                                      axis: IAxisCore,
                                      isAnimating: Boolean) {
        // Runs on every change, animated or not, before the load decisions below.
        updateZoomOutRate()
        notifyRangeListeners(newRange)

        // A later start means the view moved toward newer data: quotes are loaded up to the new
        // end, and the end is kept from passing the allowed maximum. Otherwise, including a start
        // that didn't move, older quotes are requested from the new start.
        if (oldRange.min < newRange.min) {
            presenter.loadQuotesAt(newRange.max as Date)

            clampVisibleRange(axis, newRange)
        } else {
            presenter.loadPreviousQuotes(newRange.min as Date)
        }
        // Recomputed after the clamp, so the offset is taken from the final range.
        updateQuoteOffset()

        // Only a span change (a zoom) that is not animating and leaves too few candles is undone.
        // getVisibleDiff caps the span at 67 candles, so the count never exceeds 67 and in
        // practice this fires only below 15.
        if (oldRange.diff != newRange.diff && !isAnimating && isQuotesOutOfRange()) {
            restoreRangeSilently(axis, oldRange, newRange)
        }
    }

    private fun notifyRangeListeners(range: DateRange) = synchronized(rangeListeners) {
        rangeListeners.forEach { it.setDateRange(range) }
    }

    private fun notifyYRangeListeners(range: DoubleRange) = synchronized(rangeListeners) {
        rangeListeners.forEach { it.setValueRange(range) }
    }


    /**
     * Example: with a 10-minute span the end may reach the axis current date plus 7 minutes; a
     * range ending there or later is replaced by current date minus 3 minutes to plus 7 minutes,
     * which keeps the span.
     */
    private fun clampVisibleRange(axis: IAxisCore, range: IRange<*>) {
        val visibleDiff = getVisibleDiff()

        // Visible range can't end later than lastPossibleTargetDate plus some space for target marker
        val maxAllowedDate = xAxis.currentDate().time + (visibleDiff * 0.7).toLong()

        if (range.getMaxAsDouble() >= maxAllowedDate.toDouble()) {
            axis.visibleRange.setMinMaxDouble(maxAllowedDate.toDouble() - visibleDiff, maxAllowedDate.toDouble())
        }
    }

    /**
     * Creates a [ModifierGroup] with zoom and pan
     */
    private fun buildModifierGroup(): ModifierGroup {
        return ModifierGroup(
                createZoomPanModifier(),
                createPinchZoomModifier(),
                createZoomExtentsModifier()
        )
    }

    /**
     * Zooms along time only and receives events that other modifiers already handled.
     */
    private fun createPinchZoomModifier() = PinchZoomModifier().apply {
        receiveHandledEvents = true
        direction = Direction2D.XDirection
        scaleFactor = 1f
        isUniformZoom = true
    }

    private fun createZoomExtentsModifier() = object : ZoomExtentsModifier() {
        // A double tap doesn't fit the chart to its data; it asks the presenter to move to the
        // last quote date and consumes the event.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            presenter.moveTo(getCurrentTargetDate())

            return true
        }
    }

    private fun createZoomPanModifier() = object : ZoomPanModifier() {

        override fun onDown(e: MotionEvent): Boolean {
            // Set before the base handling, so a quote arriving mid-drag doesn't move the range
            // under the finger.
            crosshairEnabled = true
            return super.onDown(e)
        }

        override fun onUp(e: MotionEvent) {
            super.onUp(e)

            crosshairEnabled = false

            // Records where the last quote sits after the drag, so following resumes at that
            // offset.
            updateQuoteOffset()
        }
    }.apply {
        receiveHandledEvents = true
        direction = Direction2D.XDirection
        // Without clipping on X the user can pan past the data; clampVisibleRange limits forward
        // movement instead.
        clipModeX = ClipMode.None
    }

    private fun addAnnotationIfAbsent(annotation: AnnotationBase) {
        // The membership check stops repeated showProgressBar calls from adding the annotation
        // twice.
        if (!annotations.contains(annotation)) {
            usingSuspended {
                annotations.add(annotation)
            }
        }
    }

    private fun removeAnnotationLater(annotation: AnnotationBase) {
        usingSuspended {
            annotations.remove(annotation)
        }
    }

    fun removeRenderableSeries(seriesList: List<BaseRenderableSeries>) {
        usingSuspended {
            renderableSeries.removeAll(seriesList)
        }
    }

    fun addRenderableSeries(seriesList: List<BaseRenderableSeries>) {
        usingSuspended {
            renderableSeries.addAll(seriesList)
        }
    }

    private fun removeSeriesListener(listener: SeriesListener) {
        seriesListeners.remove(listener)
    }

    protected abstract fun createDateRange(timeFrame: TimeFrame): DateRange

    fun setBottomPaddingChangeListener(listener: BottomPaddingChangeListener?) {
        bottomPaddingChangeListener = listener
    }

    fun setChartType(chartType: ChartType) {
        // The old series loses every series listener and its data series before it is removed, so
        // it stops reporting to the annotations.
        currentRenderableSeries?.let {
            seriesListeners.forEach { seriesListener ->
                it.removeListener(seriesListener)
            }
            it.dataSeries = null
            removeSeriesLater(it)
        }
        currentRenderableSeries = null

        // With no current asset no series is created, and currentRenderableSeries stays null.
        presenter.currentAsset()?.let { asset ->
            currentRenderableSeries = when (chartType) {
                ChartType.LINE -> createLineRenderableSeries(asset)
                ChartType.HEIKIN_ASHI -> createLineRenderableSeries(asset, false)
                ChartType.MOUNTAIN -> createMountainRenderableSeries(asset)
                ChartType.BAR -> createBarRenderableSeries(asset)
                ChartType.CANDLE_STICK -> createCandlestickRenderableSeries(asset)
            }

            // Bar and candlestick charts are not drawn at one second. The presenter switches to
            // five seconds and the X range is rebuilt for it; setVisibleRange also calls
            // setTimeFrame, so the new series already gets five-second data.
            if (TimeFrame.ONE_SECOND == presenter.currentTimeFrame() &&
                    (chartType == ChartType.BAR || chartType == ChartType.CANDLE_STICK)) {

                presenter.setTimeFrame(TimeFrame.FIVE_SECONDS)

                setVisibleRange(TimeFrame.FIVE_SECONDS)
            }
            // Must follow the assignment above, because setTimeFrame works through
            // currentRenderableSeries.
            setTimeFrame(presenter.currentTimeFrame())
        }

        currentRenderableSeries?.let {
            seriesListeners.forEach { listener ->
                it.addListener(listener)
            }
            addSeriesLater(it)
        }
    }

    fun setContentVisibility(isVisible: Boolean) {
        // Returns at once when the state is unchanged, so a repeated call triggers no second
        // refresh.
        if (contentVisible != isVisible) {
            contentVisible = isVisible

            setSeriesVisibility(contentVisible)
            setAnnotationVisibility(contentVisible)

            if (contentVisible) {
                // Only showing triggers a refresh; hiding leaves the data in place.
                refreshChart(false)
            }
        }
    }

    private fun setAnnotationVisibility(isVisible: Boolean) {
        usingSuspended {
            if (isVisible) {
                // The marker, its line and the glow point are shown and hidden together; the
                // progress annotation is handled separately by showProgressBar and
                // hideProgressBar.
                Collections.addAll(annotations, markerAnnotation, markerLine, glowPointAnnotation)
            } else {
                annotations.remove(markerAnnotation)
                annotations.remove(markerLine)
                annotations.remove(glowPointAnnotation)
            }
        }
    }

    private fun setSeriesVisibility(isVisible: Boolean) {
        renderableSeries.forEach {
            it.setIsVisible(isVisible)
        }
    }

    fun setCrosshairModifierListener(listener: CrosshairListener) {
        crosshairModifier.setListener(listener)
    }

    fun setCrosshairModifierPosition(chartPoint: ChartPoint) {
        crosshairModifier.moveToChartPoint(chartPoint)
    }

    fun setCrosshairRelativePosition(relativePoint: PointF) {
        crosshairModifier.moveTo(relativePoint)
    }

    protected fun setCurrentRenderableSeries(series: TimeFrameRenderableSeries?) {
        currentRenderableSeries = series
    }

    fun setDrawingToolAnnotationsFlow(flow: Flow<List<DrawingToolAnnotation>>) {
        drawingToolsStatus.setDrawingToolAnnotationsFlow(flow)
    }

    fun setMaxScroll(lastDate: Date) {
        xAxis.setDate(lastDate)
    }

    fun setPresenter(presenter: ChartPresenter<*>) {
        // Assigned before the range is set, because setting the range can fire the X listener,
        // which reads the presenter.
        this.presenter = presenter
        val range = createDateRange(presenter.currentTimeFrame())
        xAxis.visibleRange.set(range)
    }

    fun setVisibleRange(timeFrame: TimeFrame) {

        setTimeFrame(timeFrame)

        val range: DateRange = createDateRange(timeFrame)

        // Quotes are requested from the start of the new range before the animation begins.
        presenter.loadQuotesAt(range.min as Date)

        setVisibleDateRange(range, true)
    }

    fun setVisibleDateRange(dateRange: DateRange, isAnimated: Boolean) {

        val currentRange = xAxis.visibleRange

        // When isRangeChangeSignificant returns false, nothing is animated or rescaled.
        if (currentRange.isRangeChangeSignificant(dateRange)) {

            // Y is fitted through ChartHandlers.pre before the X animation, then again after the
            // 500 ms animation, or right away when not animated.
            ChartHandlers.pre {
                zoomExtentsY()
            }

            val animationVisibleDuration = if (isAnimated) 500L else 0L
            xAxis.animateVisibleRangeTo(dateRange, animationVisibleDuration)

            if (isAnimated) {
                ChartHandlers.postOnDelay(animationVisibleDuration) {
                    zoomExtentsY()
                }
            } else {
                zoomExtentsY()
            }
        }
    }

    fun setXVisibleRange(value: Pair<Date, Date>) {
        // Sets the range directly, without the significance check or the Y fitting done by
        // setVisibleDateRange.
        xAxis.visibleRange.setMinMax(value.first, value.second)
    }

    fun applyCrosshairVO(vo: CrosshairModifierVO) {
        if (vo.isAnnotationTouchesAllowed) {
            // With annotation touches allowed, each touch on the adorner layer also moves the
            // crosshair.
            attachTouchListener()
        } else {
            detachTouchListener()
        }

        // Pan and zoom are off exactly while the crosshair is on, and crosshairEnabled then also
        // blocks quote following.
        modifierGroup.isEnabled = !vo.isEnabled
        crosshairEnabled = vo.isEnabled

        crosshairModifier.setViewState(vo)
    }

    /** Brings the latest quote into view. */
    open fun zoomToLatest() {
        scrollToTime(getCurrentTargetDate())
    }

    fun scrollToTime(targetDate: Date) {
        val visibleDiff = getVisibleDiff()

        // Example: a 60-minute span gives from = target minus 36 minutes and to = target plus 24
        // minutes, placing the target at 60% of the width. getVisibleDiff caps the span at 67
        // candles.
        val leftCorrection = (visibleDiff * 0.6).roundToLong()
        val from = Date(targetDate.time - leftCorrection)

        val rightCorrection = (visibleDiff * 0.4).roundToLong()
        val to = Date(targetDate.time + rightCorrection)

        val newRange = DateRange(from, to)

        setVisibleDateRange(newRange, true)
    }

    /**
     * Moves the visible range along with a new quote, unless the user is interacting with the chart,
     * the axis is animating or the content is hidden.
     */
    fun onQuoteReceived(quoteTime: Long) {
        // Example: visible start 10:00 and a 10-minute span put the threshold at 10:03. With an
        // offset of 5 minutes, a quote at 10:06 moves the range to 10:01–10:11, keeping the quote
        // 5 minutes from the start. In every other case only the offset is recomputed.
        if (!crosshairEnabled && !xAxis.isAnimating && contentVisible) {
            val visibleDiff = getVisibleDiff()
            val isPastThreshold = quoteTime > (xAxis.visibleRange.min as Date).time + visibleDiff * 0.3

            if (isCurrentTargetVisible()) {
                val offset = lastQuoteOffset
                if (offset != 0L && isPastThreshold) {
                    val start = quoteTime - offset
                    setVisibleDateRange(DateRange(Date(start), Date(start + visibleDiff)), true)
                    return
                }
            }
            updateQuoteOffset()
        }
    }

    private fun onDataRangeChanged(axis: IAxisCore) {
        // Skipped while the crosshair has turned off the modifier group, so the price scale holds
        // still during inspection.
        if (modifierGroup.isEnabled) {
            // Fits Y when the data range reaches past either end of the visible Y range.
            if (axis.maximumRange.maxAsDouble > axis.visibleRange.maxAsDouble
                    || axis.maximumRange.minAsDouble < axis.visibleRange.minAsDouble) {

                zoomExtentsY()
            }
        }
    }

    private fun isQuotesOutOfRange(): Boolean {
        return getQuotesOnScreen() !in QUOTES_ON_SCREEN_RANGE
    }

    private fun updateZoomOutRate() {
        zoomOutRate = quoteScaleMapper.scale(getQuotesOnScreen())
    }

    private fun getQuotesOnScreen(): Long {
        // Integer division by the candle length; for example, 30 minutes with one-minute candles
        // gives 30.
        return getVisibleDiff() / presenter.currentTimeFrame().toMillis()
    }

    private fun getVisibleDiff(): Long {
        // The Date diff is read as milliseconds. Example: with one-minute candles a 100-minute
        // span returns 67 minutes, 4,020,000 ms.
        val visibleDiff = (xAxis.visibleRange.diff as Date).time

        // Beyond 67 candles of the current time frame, the span of 67 candles of the current time frame is used
        return if (visibleDiff > presenter.currentTimeFrame().toMillis() * 67) {
            presenter.currentTimeFrame().toMillis() * 67
        } else {
            visibleDiff
        }
    }

    private fun updateQuoteOffset() {
        // Offset from the visible start to the time of the last OHLC quote; it stays unchanged
        // when the presenter has no quote.
        presenter.lastOhlcQuote()?.let { quote ->
            lastQuoteOffset = quote.createdAt.time - (xAxis.visibleRange.min as Date).time
        }
    }

    private fun attachTouchListener() {
        adornerLayer.view.setOnTouchListener { view, event -> onAdornerTouch(view, event) }
    }

    private fun detachTouchListener() {
        adornerLayer.view.setOnTouchListener(null)
    }

    /**
     * Moves the crosshair to the touched point without consuming the touch event.
     */
    private fun onAdornerTouch(view: View, event: MotionEvent): Boolean {
        setCrosshairModifierPosition(crosshairModifier.pixelToChartPoint(event.x, event.y))

        return false
    }

    private fun restoreRangeSilently(axis: IAxisCore, oldRange: DateRange, newRange: DateRange) {
        // The listener is removed around the write, so copying the old values into newRange does
        // not feed back into onVisibleRangeChanged.
        axis.setVisibleRangeChangeListener(null)
        newRange.set(oldRange)
        axis.setVisibleRangeChangeListener(visibleRangeListener)
    }

    private fun addSeriesListener(listener: SeriesListener) {
        seriesListeners.add(listener)
    }
}
