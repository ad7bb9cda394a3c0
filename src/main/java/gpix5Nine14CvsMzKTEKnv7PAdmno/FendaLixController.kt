/*
 * Keeps the live chart indicators for one asset and timeframe in two maps: user indicators built
 * from saved configs, and system indicators built by kind. It feeds them candles from the realtime
 * cache and tells the matching chart registry when they appear, change or go. Quote batches enter
 * through candleBatchListener, which drops batches for any other asset or timeframe and then
 * reloads or appends on every indicator. User indicators follow the visibility flag kept by
 * IndicatorConfigController, and most changes end by reporting the enabled titles to analytics.
 * setAssetRic or resetAsset must run before any candle read or batch, because assetRic is
 * lateinit.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import app.indicator.config.IndicatorConfigController
import indicatorsettings.AdxSettings
import app.indicators.settings.AlligatorSettings
import app.indicators.settings.AtrSettings
import app.indicators.settings.AwesomeSettings
import app.indicators.settings.BollingerBandsSettings
import app.indicators.settings.CciSettings
import app.indicators.settings.ColorMarker
import app.indicators.settings.DefaultSettings
import app.indicators.settings.FractalValues
import app.indicators.settings.PrilelorSettings
import app.indicators.settings.MacdSettings
import app.indicators.settings.MomentumSettings
import app.indicators.settings.MovingAverageSettings
import app.indicators.settings.ParabolicSarSettings
import app.indicators.settings.RsiSettings
import app.indicators.settings.StochasticSettings
import app.indicators2.AvailableIndicatorsInteractor
import app.indicators2.IndicatorId
import app.indicators2.IndicatorId.*
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalChaosBandsSettings
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalsSettings

/**
 * Manages the indicators for given asset + timeframe
 * Also - listens for updates from quotes stream and passes
 * the new quotes to the indicators
 *
 */
class FendaLixController(
        private val indicatorFactory: IndicatorFactory2,
        private val systemIndicatorFactory: IndicatorFactory,
        private val tradingAnalytics: TradingAnalytics,
        private val userAnalyticProperties: UserPropertiesAnalytics,
        private val quotesDataManager: RealtimeCandleCache,
        private val indicatorChartRouter: IndicatorManipulatorRegistry,
        private val systemIndicatorChartRouter: IndicatorManipulatorRegistry,
        private val indicatorConfigsUseCase: IndicatorConfigController,
        private val availableIndicatorsProvider: AvailableIndicatorsInteractor,
        private var currentTimeFrame: TimeFrame
) {

    /**
     * User indicators are stored under indicator.id, but removal and lookup use the config key, so
     * those calls find an entry only when the two are equal.
     */
    private val indicators = mutableMapOf<Int, Indicator>()
    /**
     * System indicators have no config, so nothing here tracks their visibility; only
     * clearSystemIndicators empties this map.
     */
    private val systemIndicators = mutableMapOf<Int, Indicator>()
    /**
     * Reading this before setAssetRic or resetAsset throws UninitializedPropertyAccessException,
     * and the listener reads it too.
     */
    private lateinit var assetRic: String
    /**
     * The same instance is passed to add and remove, so unsubscribeQuotes detaches exactly what
     * subscribeQuotes attached.
     */
    private val candleBatchListener = RealtimeCandleCache.CandleBatchListener { ric, timeFrame, ohlcQuoteList ->
        if (currentTimeFrame != timeFrame || assetRic != ric) return@CandleBatchListener

        for ((_, indicator) in indicators) {
            updateIndicatorQuotes(indicator, ric, timeFrame, ohlcQuoteList)
        }
        for ((_, indicator) in systemIndicators) {
            updateIndicatorQuotes(indicator, ric, timeFrame, ohlcQuoteList)
        }
    }

    private fun activateIndicator(indicatorKey: Int) {
        createIndicator(indicatorKey)
        notifyIndicatorsChanged()
    }

    /**
     * Unlike createIndicator, no config or settings are involved: the factory builds from kind and
     * timeframe, and the indicator is loaded with cached candles before the chart is told.
     */
    private fun createSystemIndicator(type: IndicatorKind) {
        val indicator = systemIndicatorFactory.create(
                type,
                currentTimeFrame
        )

        systemIndicators[indicator.id] = indicator
        val candles = quotesDataManager.getCandles(assetRic, currentTimeFrame)
        indicator.reload(candles)
        systemIndicatorChartRouter.notifyIndicatorChanged(indicator)
    }

    /**
     * getValue throws NoSuchElementException when the key has no config, so every live user
     * indicator needs a config under its map key.
     */
    private fun Map.Entry<Int, Indicator>.isIndicatorEnabled(): Boolean {
        return indicatorConfigsUseCase.getAvailableConfigs().getValue(key).isVisible
    }

    /**
     * The title is the label sent to analytics, not the numeric key.
     */
    private fun getIndicatorKey(indicator: Map.Entry<Int, Indicator>) =
            indicator.value.getTitle()

    private fun updateIndicatorQuotes(
            indicator: Indicator,
            ric: String,
            timeFrame: TimeFrame,
            ohlcQuoteList: List<OhlcQuote>
    ) {
        // a batch of several quotes means a full reload, a single quote is applied incrementally
        if (ohlcQuoteList.size > 1) {
            // A batch of 3 quotes triggers a reload from the whole cached series, not just those
            // 3; a batch of 1, or an empty list, goes to appendQuotes.
            indicator.reload(quotesDataManager.getCandles(ric, timeFrame))
        } else {
            indicator.appendQuotes(ohlcQuoteList)
        }
    }

    private fun notifyIndicatorsChanged() {
        // Only indicators whose config is visible are reported, so a live entry with a hidden
        // config is left out.
        val activeIndicators = indicators.asSequence()
            .filter { it.isIndicatorEnabled() }
            .map { getIndicatorKey(it) }
            .toList()

        userAnalyticProperties.logFendaLix(activeIndicators)
    }

    private fun removeIndicator(indicatorKey: Int) {
        // Unlike deleteIndicator, the config is kept and only hidden, so the indicator can be
        // toggled back on with its settings.
        val removed = indicators.remove(indicatorKey)
        indicatorConfigsUseCase.setVisibility(indicatorKey, false)
        removed?.let {
            indicatorChartRouter.notifyIndicatorRemoved(it)
        }
        notifyIndicatorsChanged()
    }

    /**
     * Order matters: settings are read before the factory call, the indicator is marked visible
     * and loaded with cached candles, and only then does the chart hear of it, so it is drawn with
     * computed values.
     */
    private fun createIndicator(indicatorKey: Int) {
        val config =
            indicatorConfigsUseCase.getAvailableConfigs().getValue(indicatorKey)
        // The stored config's key picks the indicator type, and that type in turn picks the
        // settings class in createSettings.
        val type = availableIndicatorsProvider.getIndicatorByKey(config.key)
        val settings = createSettings(type, indicatorKey)
        val indicator = indicatorFactory.createIndicator(
                indicatorKey,
                type,
                settings,
                currentTimeFrame
        )

        indicators[indicator.id] = indicator
        indicatorConfigsUseCase.setVisibility(indicatorKey, true)
        val candles = quotesDataManager.getCandles(assetRic, currentTimeFrame)
        indicator.reload(candles)
        indicatorChartRouter.notifyIndicatorChanged(indicator)
    }

    fun toggleIndicator(indicatorKey: Int) {
        val config =
            indicatorConfigsUseCase.getAvailableConfigs().getValue(indicatorKey)
        // The decision uses the stored visibility flag, not whether the map holds an entry.
        if (config.isVisible) {
            removeIndicator(indicatorKey)
        } else {
            activateIndicator(indicatorKey)
        }
    }

    fun setAssetRic(ric: String) {
        // Both maps reload at the current timeframe for the new asset; the quote subscription is
        // not moved and needs subscribeQuotes for the new ric.
        this.assetRic = ric
        indicators.forEach { indicator ->
            indicator.value.reload(quotesDataManager.getCandles(ric, currentTimeFrame))
        }
        systemIndicators.forEach { indicator ->
            indicator.value.reload(quotesDataManager.getCandles(ric, currentTimeFrame))
        }
    }

    fun getIndicatorCount() = indicators.size

    fun releaseIndicators() {
        // Indicators are released but stay in the maps.
        indicators.forEach { indicator ->
            indicator.value.onReleased()
        }
        systemIndicators.forEach { indicator ->
            indicator.value.onReleased()
        }
    }

    fun subscribeQuotes(ric: String) {
        quotesDataManager.addBatchListener(ric, candleBatchListener)
    }

    fun unsubscribeQuotes(ric: String) {
        quotesDataManager.removeBatchListener(ric, candleBatchListener)
    }

    fun deleteIndicator(id: Int) {
        // The config itself is removed, so resetAsset will not recreate this indicator.
        val removed = indicators.remove(id)
        indicatorConfigsUseCase.removeConfig(id)
        removed?.let {
            indicatorChartRouter.notifyIndicatorRemoved(it)
        }
        notifyIndicatorsChanged()
    }

    fun addIndicator(type: IndicatorId, indicatorSettings: ColorMarker) {
        // The config starts hidden; createIndicator then flips it to visible.
        val id = indicatorConfigsUseCase.addConfig(type, visibility = false, settings = indicatorSettings)
        createIndicator(id)
        indicators[id]?.getTitle()?.apply {
            tradingAnalytics.logIndicatorTitle(this)
        }
        notifyIndicatorsChanged()
    }

    fun updateIndicatorSettings(id: Int, indicatorSettings: ColorMarker) {
        // The new settings are saved even when no live indicator has this id, so they apply the
        // next time it is created.
        indicatorConfigsUseCase.updateSettings(id, indicatorSettings)

        val indicator = indicators[id]
        indicator?.let {
            it.updateSettings(indicatorSettings)

            val candles = quotesDataManager.getCandles(assetRic, currentTimeFrame)
            it.reload(candles)
            // The chart is sent notifyIndicatorAdded here, while createIndicator sends
            // notifyIndicatorChanged.
            indicatorChartRouter.notifyIndicatorAdded(it)
        }
    }

    fun removeIndicatorsOfType(indicator: IndicatorId) {
        // Matches on the type's key across all configs, visible or hidden, and deletes each
        // through deleteIndicator.
        val indicatorsToRemove =
            indicatorConfigsUseCase.getAvailableConfigs().filterValues { indicator.key == it.key }.keys

        indicatorsToRemove.toList().forEach { key ->
            deleteIndicator(key)
        }
    }

    fun clearIndicators() {
        // Config visibility is left unchanged, so resetAsset can rebuild the same visible set
        // afterwards.
        indicators.forEach {
            it.value.clear()
            indicatorChartRouter.notifyIndicatorRemoved(it.value)
        }
        indicators.clear()
    }

    fun clearSystemIndicators() {
        // System indicators are not rebuilt by resetAsset; they return only through
        // addSystemIndicator.
        systemIndicators.forEach {
            it.value.clear()
            systemIndicatorChartRouter.notifyIndicatorRemoved(it.value)
        }
        systemIndicators.clear()
    }

    fun setTimeFrame(timeFrame: TimeFrame) {
        // The field is set first so indicators created later, as in resetAsset, use the new
        // timeframe.
        currentTimeFrame = timeFrame
        indicators.forEach { indicator ->
            indicator.value.setTimeFrame(timeFrame)
            // The new timeframe is set on each indicator before reload, so candles for that
            // timeframe are read against a matching setting.
            indicator.value.reload(quotesDataManager.getCandles(assetRic, timeFrame))
        }
        systemIndicators.forEach { indicator ->
            indicator.value.setTimeFrame(timeFrame)
            indicator.value.reload(quotesDataManager.getCandles(assetRic, timeFrame))
        }
    }

    /**
     * This when is an expression with no else, so a new IndicatorId fails compilation until it
     * gets a branch.
     */
    fun createSettings(type: IndicatorId, id: Int): ColorMarker = when (type) {
        // Each branch reads the settings stored for this config id as the class that fits the
        // indicator type.
        ALLIGATOR -> indicatorConfigsUseCase.getSettings(id, AlligatorSettings::class.java)
        SOCIAL_TRADING -> indicatorConfigsUseCase.getSettings(id, DefaultSettings::class.java)
        SCALP_PRO -> indicatorConfigsUseCase.getSettings(id, FractalValues::class.java)
        PRILELOR -> indicatorConfigsUseCase.getSettings(id, PrilelorSettings::class.java)
        ADX -> indicatorConfigsUseCase.getSettings(id, AdxSettings::class.java)
        ATR -> indicatorConfigsUseCase.getSettings(id, AtrSettings::class.java)
        AWESOME -> indicatorConfigsUseCase.getSettings(id, AwesomeSettings::class.java)
        BOLLINGER_BANDS -> indicatorConfigsUseCase.getSettings(id, BollingerBandsSettings::class.java)
        CCI -> indicatorConfigsUseCase.getSettings(id, CciSettings::class.java)
        MACD -> indicatorConfigsUseCase.getSettings(id, MacdSettings::class.java)
        MOMENTUM -> indicatorConfigsUseCase.getSettings(id, MomentumSettings::class.java)
        MOVING_AVERAGE -> indicatorConfigsUseCase.getSettings(id, MovingAverageSettings::class.java)
        PARABOLIC_SAR -> indicatorConfigsUseCase.getSettings(id, ParabolicSarSettings::class.java)
        RELATIVE_STRENGTH_INDEX -> indicatorConfigsUseCase.getSettings(id, RsiSettings::class.java)
        STOCHASTIC -> indicatorConfigsUseCase.getSettings(id, StochasticSettings::class.java)
        FRACTALS -> indicatorConfigsUseCase.getSettings(id, FractalsSettings::class.java)
        FRACTAL_CHAOS_BANDS -> indicatorConfigsUseCase.getSettings(id, FractalChaosBandsSettings::class.java)

    }

    fun resetAsset(ric: String, timeFrame: TimeFrame) {
        // Both maps are emptied before the asset changes, so setTimeFrame below only updates the
        // field and reloads nothing.
        clearIndicators()
        clearSystemIndicators()
        assetRic = ric
        setTimeFrame(timeFrame)
        // Only configs marked visible are rebuilt, each read against the new asset and timeframe.
        indicatorConfigsUseCase.getAvailableConfigs().forEach { (key, value) ->
            if (value.isVisible) {
                createIndicator(key)
            }
        }
        // Analytics is reported once for the rebuilt set rather than once for each indicator.
        notifyIndicatorsChanged()
    }

    fun countIndicatorsOfType(type: AxisLabelMode): Int {
        // Counts only user indicators whose chart config has the given type; system indicators are
        // not counted.
        return indicators.values.count { it.getChartConfig().type == type }
    }

    fun addSystemIndicator(type: IndicatorKind) {
        // There is no check for an existing indicator of the same kind, so each call adds another
        // under its own id.
        createSystemIndicator(type)
    }
}
