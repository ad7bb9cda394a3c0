/*
 * Builds the default settings object for each chart indicator. settingsFor dispatches on an
 * IndicatorId to one private builder per indicator. Each builder returns settings with fixed
 * periods, levels and price sources, and takes its colors from ric. ric is a map from palette
 * names to resolved colors, computed once when the class is constructed. The Context passed in is
 * kept for the object's lifetime and is used both to build that map and for one direct color
 * lookup.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.content.Context
import extensions.color
import indicatorsettings.AdxSettings
import app.indicators.settings.AlligatorSettings
import app.indicators.settings.AtrSettings
import app.indicators.settings.AwesomeSettings
import app.indicators.settings.BollingerBandsSettings
import app.indicators.settings.CciSettings
import app.indicators.settings.ColorMarker
import app.indicators.settings.ColorPalette
import app.indicators.settings.DefaultSettings
import app.indicators.settings.FractalValues
import app.indicators.settings.PrilelorBaseLineSettings
import app.indicators.settings.PrilelorCloudLineSettings
import app.indicators.settings.PrilelorLaggingLineSettings
import app.indicators.settings.PrilelorSettings
import app.indicators.settings.MacdSettings
import app.indicators.settings.MomentumSettings
import app.indicators.settings.MovingAverageSettings
import app.indicators.settings.ParabolicSarSettings
import app.indicators.settings.RsiSettings
import app.indicators.settings.StochasticSettings
import app.indicators2.IndicatorId
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import com.lorremex.trading.R

/**
 * Construction resolves every palette entry at once, so an exception from any context.color call
 * propagates out of the constructor.
 */
class IndicatorDefaults(private val context: Context) {

    /**
     * Has the same keys as ColorPalette.colorCodes, with each value replaced by context.color of
     * the original value. Builders read it with getValue, which throws NoSuchElementException for
     * an absent name such as "VIOLET". A renamed palette key therefore fails when that builder
     * runs, not at compile time.
     */
    private val ric = ColorPalette.colorCodes.mapValues {
        context.color(it.value)
    }

    /**
     * The when has no else branch, so it compiles only while every IndicatorId value has a branch;
     * adding a value forces a new builder here. Every branch except SOCIAL_TRADING constructs a
     * new object per call. SOCIAL_TRADING returns DefaultSettings itself, so all its callers get
     * the same instance.
     */
    fun settingsFor(type: IndicatorId): ColorMarker {
        return when (type) {
            IndicatorId.SCALP_PRO -> lanmeRiaSettings()
            IndicatorId.SOCIAL_TRADING -> DefaultSettings
            IndicatorId.PRILELOR -> prilelorSettings()
            IndicatorId.ALLIGATOR -> alligatorSettings()
            IndicatorId.BOLLINGER_BANDS -> bollingerBandsSettings()
            IndicatorId.MOVING_AVERAGE -> movingAverageSettings()
            IndicatorId.PARABOLIC_SAR -> parabolicSarSettings()
            IndicatorId.FRACTALS -> fractalsSettings()
            IndicatorId.FRACTAL_CHAOS_BANDS -> fractalChaosBandsSettings()
            IndicatorId.RELATIVE_STRENGTH_INDEX -> rsiSettings()
            IndicatorId.MACD -> macdSettings()
            IndicatorId.CCI -> cciSettings()
            IndicatorId.STOCHASTIC -> stochasticSettings()
            IndicatorId.ATR -> atrSettings()
            IndicatorId.ADX -> adxSettings()
            IndicatorId.AWESOME -> awesomeSettings()
            IndicatorId.MOMENTUM -> momentumSettings()
        }
    }

    /**
     * Period 14, smoothed with SMMA, drawn in the palette's yellow.
     */
    private fun atrSettings(): AtrSettings {
        return AtrSettings(
            period = 14,
            color = ric.getValue("YELLOW"),
            movingAverageType = MovingAverageType.SMMA
        )
    }

    /**
     * The period comes from FractalsSettings.defaultPeriod rather than a literal, so changing that
     * constant also changes this default; fractal chaos bands work the same way.
     */
    private fun fractalsSettings(): FractalsSettings {
        return FractalsSettings(
            period = FractalsSettings.defaultPeriod,
            color = ric.getValue("ORANGE")
        )
    }

    private fun momentumSettings(): MomentumSettings {
        return MomentumSettings(period = 14, color = ric.getValue("VIOLET"))
    }

    /**
     * Unlike the other builders it sets only periods and no color: fast 8, slow 10, signal 8.
     */
    private fun lanmeRiaSettings(): FractalValues {
        return FractalValues(fastPeriod = 8, slowPeriod = 10, signalPeriod = 8)
    }

    /**
     * Zone levels are 80 and 20, and both zone lines use the same cyan as the fast line. The slow
     * line is red, and smoothing is on with period 3 using SMA.
     */
    private fun stochasticSettings(): StochasticSettings {
        return StochasticSettings(
            period = 14,
            periodSmooth = 3,
            periodD = 3,
            fastColor = ric.getValue("CYAN"),
            slowColor = ric.getValue("RED"),
            overbought = 80,
            oversold = 20,
            overboughtColor = ric.getValue("CYAN"),
            oversoldColor = ric.getValue("CYAN"),
            areZonesShown = true,
            isSmooth = true,
            movingAverageType = MovingAverageType.SMA
        )
    }

    /**
     * Negative and positive bars take palette colors. The transition bar color is resolved from
     * R.color.yellow on every call instead of being read from ric, so changes to ColorPalette do
     * not affect it.
     */
    private fun awesomeSettings(): AwesomeSettings {
        return AwesomeSettings(
            fastPeriod = 5,
            slowPeriod = 34,
            negativeBarColor = ric.getValue("RED"),
            positiveBarColor = ric.getValue("GREEN"),
            transitionBarColor = context.color(R.color.yellow),
        )
    }

    /**
     * Levels 80 and 20 with bands shown, computed on closing prices with SMMA.
     */
    private fun rsiSettings(): RsiSettings {
        return RsiSettings(
            period = 14,
            lineColor = ric.getValue("ORANGE"),
            upperLevel = 80,
            lowerLevel = 20,
            showBands = true,
            priceSource = PriceSource.CLOSE,
            movingAverageType = MovingAverageType.SMMA
        )
    }

    /**
     * Uses HLC_3 as the price source, with guide lines at +100 in green and -100 in red and zones
     * shown.
     */
    private fun cciSettings(): CciSettings {
        return CciSettings(
            period = 20,
            color = ric.getValue("CYAN"),

            upperLine = 100,
            upperLineColor = ric.getValue("GREEN"),

            bottomLine = -100,
            bottomLineColor = ric.getValue("RED"),

            areZonesShown = true,

            priceSource = PriceSource.HLC_3,
            movingAverageType = MovingAverageType.SMA
        )
    }

    /**
     * Three SMMA lines over the median price, each with its own period and offset: jaws 13 and 8,
     * teeth 5 and 3, lips 8 and 5.
     */
    private fun alligatorSettings(): AlligatorSettings {
        return AlligatorSettings(

            jawsSettings = MovingAverageSettings(
                ohlcCalculationPrice = PriceSource.MEDIAN,
                type = MovingAverageType.SMMA,
                offset = 8,
                period = 13,
                color = ric.getValue("BLUE")
            ),

            teethSettings = MovingAverageSettings(
                ohlcCalculationPrice = PriceSource.MEDIAN,
                type = MovingAverageType.SMMA,
                offset = 3,
                period = 5,
                color = ric.getValue("GREEN")
            ),

            lipsSettings = MovingAverageSettings(
                ohlcCalculationPrice = PriceSource.MEDIAN,
                type = MovingAverageType.SMMA,
                offset = 5,
                period = 8,
                color = ric.getValue("RED")
            )
        )
    }

    /**
     * Acceleration starts at 0.02 and is capped at 0.2, with cyan markers.
     */
    private fun parabolicSarSettings(): ParabolicSarSettings {
        return ParabolicSarSettings(initialAcceleration = 0.02f, maxAcceleration = 0.2f, markerColor = ric.getValue("CYAN"))
    }

    /**
     * The arguments are named, so their order does not matter: fast 12, slow 26, signal 9, all EMA
     * on closing prices.
     */
    private fun macdSettings(): MacdSettings {
        return MacdSettings(
            fastPeriod = 12,
            signalPeriod = 9,
            slowPeriod = 26,
            macdColor = ric.getValue("CYAN"),
            signalColor = ric.getValue("RED"),
            priceSource = PriceSource.CLOSE,
            seriesMode = MovingAverageType.EMA
        )
    }

    /**
     * The conversion line reuses the PrilelorBaseLineSettings type with period 9 against the base
     * line's 26. The lagging span has period and offset both 26. The cloud uses period 52, with
     * green and red as its two colors.
     */
    private fun prilelorSettings(): PrilelorSettings {
        return PrilelorSettings(
            baseLineSettings = PrilelorBaseLineSettings(
                period = 26,
                color = ric.getValue("RED")
            ),
            conversionLineSettings = PrilelorBaseLineSettings(
                period = 9,
                color = ric.getValue("CYAN")
            ),
            laggingSpanSettings = PrilelorLaggingLineSettings(
                period = 26,
                offset = 26,
                color = ric.getValue("YELLOW")
            ),
            leadingSpanPeriodSettings = PrilelorCloudLineSettings(
                period = 52,
                colorA = ric.getValue("GREEN"),
                colorB = ric.getValue("RED")
            )
        )
    }

    /**
     * The channel, up and down lines all use the same orange, and channel fill is on.
     */
    private fun fractalChaosBandsSettings(): FractalChaosBandsSettings {
        return FractalChaosBandsSettings(
            period = FractalChaosBandsSettings.defaultPeriod,
            channelColor = ric.getValue("ORANGE"),
            downColor = ric.getValue("ORANGE"),
            upColor = ric.getValue("ORANGE"),
            isChannelFill = true
        )
    }

    /**
     * A single SMA of closing prices over 10 bars with no offset, drawn in red.
     */
    private fun movingAverageSettings(): MovingAverageSettings {
        return MovingAverageSettings(
            ohlcCalculationPrice = PriceSource.CLOSE,
            type = MovingAverageType.SMA,
            offset = 0,
            period = 10,
            color = ric.getValue("RED"),
        )
    }

    /**
     * The middle line has the same SMA 10 on close as the plain moving-average default, but in
     * cyan. Deviation is 2, and both bands are cyan.
     */
    private fun bollingerBandsSettings(): BollingerBandsSettings {
        return BollingerBandsSettings(
            movingAverageSettings = MovingAverageSettings(
                ohlcCalculationPrice = PriceSource.CLOSE,
                type = MovingAverageType.SMA,
                offset = 0,
                period = 10,
                color = ric.getValue("CYAN"),
            ),
            deviation = 2,
            colorUp = ric.getValue("CYAN"),
            colorDown = ric.getValue("CYAN")
        )
    }

    /**
     * The histogram is hidden while the signal line and band fill are shown; period and signal
     * period are both 14.
     */
    private fun adxSettings(): AdxSettings {
        return AdxSettings(
            period = 14,
            signalPeriod = 14,
            lowColor = ric.getValue("RED"),
            highColor = ric.getValue("GREEN"),
            bandColor = ric.getValue("RED"),
            bandSecondaryColor = ric.getValue("GREEN"),
            lineColor = ric.getValue("ORANGE"),
            isHistogramVisible = false,
            isSignalVisible = true,
            isBandFillVisible = true
        )
    }
}
