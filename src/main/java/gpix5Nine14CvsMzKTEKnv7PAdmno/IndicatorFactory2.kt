/*
 * Builds a chart indicator from an IndicatorId, a generic ColorMarker settings object, a numeric
 * id and a time frame. createIndicator dispatches on the enum to one private builder per id, and
 * each builder downcasts the settings to the type its indicator expects before calling that
 * constructor. The three constructor dependencies are kept for the factory's lifetime and handed
 * out per build: the Context goes to seven builders, the deals use case only to social trading,
 * and the trading tool observer only to the scalp indicator. Every call constructs a new indicator
 * object.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import indicators.AdxIndicator
import alligator.AlligatorIndicator
import android.content.Context
import indicators.awesome.AwesomeIndicator
import bollinger.BollingerIndicator
import app.chart.indicator.CciIndicator
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalChaosBandsSettings
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalsSettings
import fVCNzay7EAd5je6VWDrInCTEH6.PrivoDorDealsUseCase
import pellalix.FractalChaosBands as FractalChaosBandsIndicator
import RenroRex.FractalRenderer
import app.indicators.prilelor.PrilelorIndicator
import indicatorsettings.AdxSettings
import app.indicators.settings.AlligatorSettings
import app.indicators.settings.AtrSettings
import app.indicators.settings.AwesomeSettings
import app.indicators.settings.BollingerBandsSettings
import app.indicators.settings.CciSettings
import app.indicators.settings.ColorMarker
import app.indicators.settings.FractalValues
import app.indicators.settings.PrilelorSettings
import app.indicators.settings.MacdSettings
import app.indicators.settings.MomentumSettings
import app.indicators.settings.MovingAverageSettings
import app.indicators.settings.ParabolicSarSettings
import app.indicators.settings.RsiSettings
import app.indicators.settings.StochasticSettings
import app.indicators2.IndicatorId
import indicators.MacdIndicator
import momentum.MomentumIndicator
import indicators.movingaverage.MovingAverageIndicator
import fendalix.ParabolicSarChartIndicator
import chart.annotations.RsiIndicator
import app.indicator.lanmeria.LanmeRiaIndicator
import app.privodor.PrivoDorIndicator
import chart.StochasticIndicator
import tradingtool.TradingToolObserver
import app.candles.TimeFrame
import atr.AtrIndicator

/**
 * Maps each IndicatorId to its chart indicator. The shared Context, social trading deals and
 * trading tool go only to the indicators whose constructors take them.
 */
class IndicatorFactory2(
    private val context: Context,
    private val privoDorDealsUseCase: PrivoDorDealsUseCase,
    private val tradingToolObserver: TradingToolObserver
) {

    /**
     * Each branch casts settings to one concrete subtype, so a mismatched settings object throws
     * ClassCastException here. Because the when is an exhaustive expression over the enum, a new
     * IndicatorId will not compile until it gets a branch.
     */
    fun createIndicator(
        id: Int,
        type: IndicatorId,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ): Indicator = when (type) {
        // The id and timeFrame reach every builder unchanged; only the settings are reinterpreted,
        // by a cast inside each builder rather than here.
        IndicatorId.FRACTAL_CHAOS_BANDS -> createFractalChaosBandsIndicator(id, settings, timeFrame)
        IndicatorId.BOLLINGER_BANDS -> createBollingerIndicator(id, settings, timeFrame)
        IndicatorId.MOVING_AVERAGE -> createMovingAverageIndicator(id, settings, timeFrame)
        IndicatorId.ALLIGATOR -> createAlligatorIndicator(id, settings, timeFrame)
        IndicatorId.STOCHASTIC -> createStochasticIndicator(id, settings, timeFrame)
        IndicatorId.PARABOLIC_SAR -> createParabolicSarIndicator(id, settings, timeFrame)
        IndicatorId.RELATIVE_STRENGTH_INDEX -> createRsiIndicator(id, settings, timeFrame)
        // Social trading is the only branch that ignores settings: whatever ColorMarker is passed
        // is never cast or forwarded, so any subtype is accepted for this id.
        IndicatorId.SOCIAL_TRADING -> createPrivoDorIndicator(id, timeFrame)
        // The fractals id builds a FractalRenderer, not a class named after an indicator.
        IndicatorId.FRACTALS -> createFractalsIndicator(id, settings, timeFrame)
        // SCALP_PRO has no builder under its own name; it maps to LanmeRiaIndicator, which also
        // needs the current trading tool.
        IndicatorId.SCALP_PRO -> createLanmeRiaIndicator(id, settings, timeFrame)
        IndicatorId.AWESOME -> createAwesomeIndicator(id, settings, timeFrame)
        IndicatorId.PRILELOR -> createPrilelorIndicator(id, settings, timeFrame)
        IndicatorId.MACD -> createMacdIndicator(id, settings, timeFrame)
        IndicatorId.MOMENTUM -> createMomentumIndicator(id, settings, timeFrame)
        IndicatorId.CCI -> createCciIndicator(id, settings, timeFrame)
        IndicatorId.ATR -> createAtrIndicator(id, settings, timeFrame)
        IndicatorId.ADX -> createAdxIndicator(id, settings, timeFrame)
    }


    /**
     * FractalChaosBandsIndicator is an import alias for pellalix.FractalChaosBands. Its settings
     * type, FractalChaosBandsSettings, is imported from a different settings package than most
     * other builders use.
     */
    private fun createFractalChaosBandsIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = FractalChaosBandsIndicator(
        id,
        settings as FractalChaosBandsSettings,
        timeFrame
    )

    /**
     * Bollinger, momentum, Prilelor and Awesome all use the plain (id, settings, timeFrame)
     * argument order and take no Context.
     */
    private fun createBollingerIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = BollingerIndicator(
        id,
        settings as BollingerBandsSettings,
        timeFrame
    )

    private fun createMomentumIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = MomentumIndicator(
        id,
        settings as MomentumSettings,
        timeFrame
    )

    private fun createPrilelorIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = PrilelorIndicator(
        id,
        settings as PrilelorSettings,
        timeFrame
    )

    /**
     * Same shape as the Bollinger builder; only the target type of the cast differs.
     */
    private fun createAwesomeIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = AwesomeIndicator(
        id,
        settings as AwesomeSettings,
        timeFrame
    )

    /**
     * LanmeRia casts its settings to FractalValues, not to a type of its own. getTool() is called
     * once, when the indicator is built, and that result is handed to the constructor.
     */
    private fun createLanmeRiaIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = LanmeRiaIndicator(
        id,
        settings as FractalValues,
        timeFrame,
        context,
        tradingToolObserver.getTool()
    )

    /**
     * Here the Context sits between settings and timeFrame. The CCI, RSI, MACD, stochastic and
     * parabolic SAR builders use the same order, which differs from the LanmeRia builder's, where
     * context follows timeFrame.
     */
    private fun createFractalsIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = FractalRenderer(
        id,
        settings as FractalsSettings,
        context,
        timeFrame
    )

    /**
     * Takes no settings parameter. The single deals use case injected into the factory is passed
     * to every PrivoDor indicator this factory builds.
     */
    private fun createPrivoDorIndicator(
        id: Int,
        timeFrame: TimeFrame
    ) = PrivoDorIndicator(
        id,
        timeFrame,
        privoDorDealsUseCase
    )

    /**
     * CCI and RSI follow the same context-third order as the fractals builder.
     */
    private fun createCciIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = CciIndicator(
        id,
        settings as CciSettings,
        context,
        timeFrame
    )

    private fun createRsiIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = RsiIndicator(
        id,
        settings as RsiSettings,
        context,
        timeFrame
    )

    /**
     * MACD casts to MacdSettings, so any settings of that type pass the cast.
     */
    private fun createMacdIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = MacdIndicator(
        id,
        settings as MacdSettings,
        context,
        timeFrame
    )

    /**
     * Stochastic also takes the Context in third position.
     */
    private fun createStochasticIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = StochasticIndicator(
        id,
        settings as StochasticSettings,
        context,
        timeFrame
    )

    /**
     * ADX and ATR receive no Context, so nothing Android-specific reaches them from this factory.
     */
    private fun createAdxIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = AdxIndicator(
        id,
        settings as AdxSettings,
        timeFrame
    )

    private fun createAtrIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = AtrIndicator(
        id,
        settings as AtrSettings,
        timeFrame
    )

    /**
     * Parabolic SAR uses the context-third order, and the class built is
     * ParabolicSarChartIndicator from the fendalix package.
     */
    private fun createParabolicSarIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = ParabolicSarChartIndicator(
        id,
        settings as ParabolicSarSettings,
        context,
        timeFrame
    )

    /**
     * Moving average gets no Context, matching the plain order of the Bollinger builder.
     */
    private fun createMovingAverageIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = MovingAverageIndicator(
        id,
        settings as MovingAverageSettings,
        timeFrame
    )

    /**
     * Alligator is the only builder that passes timeFrame before settings. Keep this order when
     * editing, because it differs from every sibling builder.
     */
    private fun createAlligatorIndicator(
        id: Int,
        settings: ColorMarker,
        timeFrame: TimeFrame
    ) = AlligatorIndicator(
        id,
        timeFrame,
        settings as AlligatorSettings
    )
}
