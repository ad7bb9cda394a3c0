package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.content.Context
import extensions.color
import indicator.settings.AdxSettings
import app.indicators.settings.AlligatorSettings
import app.indicators.settings.AtrSettings
import app.indicators.settings.AwesomeSettings
import app.indicators.settings.BollingerBandsSettings
import indicator.settings.CciSettings
import app.indicators.settings.ColorMarker
import app.indicators.settings.ColorPalette
import app.indicators.settings.DefaultSettings
import app.indicators.settings.FractalValues
import app.indicators.settings.PrilelorBaseLineSettings
import app.indicators.settings.PrilelorCloudLineSettings
import app.indicators.settings.PrilelorLaggingLineSettings
import app.indicators.settings.PrilelorSettings
import indicator.settings.IndicatorSettings
import app.indicators.settings.MomentumSettings
import app.indicators.settings.MovingAverageSettings
import indicator.settings.ParabolicSarSettings
import app.indicators.settings.RsiSettings
import app.indicators.settings.StochasticSettings
import app.indicators2.IndicatorId
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import resources.R

/**
 * Resolves every palette colour once, against the Context given here. Later lookups reuse these
 * values and never touch resources again.
 */
class IndicatorDefaults(private val context: Context) {

    /**
     * Keyed by palette name. getValue throws NoSuchElementException if a name used below is
     * missing from colorCodes().
     */
    private val ric = ColorPalette.Colors.colorCodes().mapValues {
        context.color(it.value)
    }

    /**
     * The when covers every IndicatorId with no else branch, so adding an enum value will not
     * compile until it has a default here. Each call builds a new settings object, except
     * SOCIAL_TRADING, which returns the shared DefaultSettings.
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

    private fun atrSettings(): AtrSettings {
        return AtrSettings(
            period = 14,
            colorLine = ric.getValue("YELLOW"),
            maType = MovingAverageType.SMMA
        )
    }

    private fun fractalsSettings(): FractalsSettings {
        return FractalsSettings(
            values = FractalsSettings.defaultValues(),
            color = ric.getValue("ORANGE")
        )
    }

    private fun momentumSettings(): MomentumSettings {
        return MomentumSettings(period = 14, colorLine = ric.getValue("VIOLET"))
    }

    private fun lanmeRiaSettings(): FractalValues {
        return FractalValues(left = 8, mid = 10, right = 8)
    }

    private fun stochasticSettings(): StochasticSettings {
        return StochasticSettings(
            fPeriod = 14,
            sPeriod = 3,
            tPeriod = 3,
            kLine = ric.getValue("CYAN"),
            dLine = ric.getValue("RED"),
            overbought = 80,
            oversold = 20,
            overboughtLevelColor = ric.getValue("CYAN"),
            oversoldLevelColor = ric.getValue("CYAN"),
            isK = true,
            isD = true,
            maType = MovingAverageType.SMA
        )
    }

    /**
     * colorChange is read straight from R.color.yellow rather than from the palette map, so it
     * will not follow changes to ColorPalette.
     */
    private fun awesomeSettings(): AwesomeSettings {
        return AwesomeSettings(
            first = 5,
            second = 34,
            colorUp = ric.getValue("RED"),
            colorDown = ric.getValue("GREEN"),
            colorChange = context.color(R.color.yellow),
        )
    }

    /**
     * Level lines sit at 80 and 20 on the 0–100 RSI scale. Above 80 counts as overbought and below
     * 20 as oversold.
     */
    private fun rsiSettings(): RsiSettings {
        return RsiSettings(
            period = 14,
            color = ric.getValue("ORANGE"),
            overbought = 80,
            overboughtLevelColor = ric.getValue("GREEN"),
            oversold = 20,
            oversoldLevelColor = ric.getValue("RED"),
            isSma = true,
            priceSource = PriceSource.CLOSE,
            maType = MovingAverageType.SMMA
        )
    }

    /**
     * CCI levels are symmetric around zero at ±100. The source is HLC_3, the mean of high, low and
     * close.
     */
    private fun cciSettings(): CciSettings {
        return CciSettings(
            period = 20,
            colorLine = ric.getValue("CYAN"),

            overboughtValue = 100,
            overboughtLevelColor = ric.getValue("GREEN"),

            oversoldValue = -100,
            oversoldLevelColor = ric.getValue("RED"),

            isSma = true,

            priceSource = PriceSource.HLC_3,
            maType = MovingAverageType.SMA
        )
    }

    /**
     * Each line is a smoothed average of the median price, drawn shifted forward by its shift
     * value in bars. For example, jaw averages 13 bars and is moved 8 bars ahead.
     */
    private fun alligatorSettings(): AlligatorSettings {
        return AlligatorSettings(

            jaw = MovingAverageSettings(
                priceSource = PriceSource.MEDIAN,
                maType = MovingAverageType.SMMA,
                shift = 8,
                period = 13,
                color = ric.getValue("BLUE")
            ),

            teeth = MovingAverageSettings(
                priceSource = PriceSource.MEDIAN,
                maType = MovingAverageType.SMMA,
                shift = 3,
                period = 5,
                color = ric.getValue("GREEN")
            ),

            lips = MovingAverageSettings(
                priceSource = PriceSource.MEDIAN,
                maType = MovingAverageType.SMMA,
                shift = 5,
                period = 8,
                color = ric.getValue("RED")
            )
        )
    }

    /**
     * The acceleration factor starts at step and grows by step on each new extreme. It is capped
     * at max, which is ten times the step: 0.02 → 0.04 → … → 0.2.
     */
    private fun parabolicSarSettings(): ParabolicSarSettings {
        return ParabolicSarSettings(step = 0.02f, max = 0.2f, color = ric.getValue("CYAN"))
    }

    private fun macdSettings(): IndicatorSettings {
        return IndicatorSettings(
            fPeriod = 12,
            sPeriod = 9,
            tPeriod = 26,
            histogram = ric.getValue("CYAN"),
            line = ric.getValue("RED"),
            priceSource = PriceSource.CLOSE,
            maType = MovingAverageType.EMA
        )
    }

    /**
     * The cloud uses a 52-period span, twice the base line's 26. The lagging line is plotted 26
     * bars back.
     */
    private fun prilelorSettings(): PrilelorSettings {
        return PrilelorSettings(
            baseLine = PrilelorBaseLineSettings(
                period = 26,
                color = ric.getValue("RED")
            ),
            conversionLine = PrilelorBaseLineSettings(
                period = 9,
                color = ric.getValue("CYAN")
            ),
            laggingLine = PrilelorLaggingLineSettings(
                period = 26,
                previous = 26,
                color = ric.getValue("YELLOW")
            ),
            cloudLine = PrilelorCloudLineSettings(
                period = 52,
                baseColor = ric.getValue("GREEN"),
                altColor = ric.getValue("RED")
            )
        )
    }

    /**
     * All three bands share one colour by default. lines = true turns on drawing of the band
     * lines.
     */
    private fun fractalChaosBandsSettings(): FractalChaosBandsSettings {
        return FractalChaosBandsSettings(
            values = FractalChaosBandsSettings.defaultValues(),
            median = ric.getValue("ORANGE"),
            lower = ric.getValue("ORANGE"),
            upper = ric.getValue("ORANGE"),
            lines = true
        )
    }

    private fun movingAverageSettings(): MovingAverageSettings {
        return MovingAverageSettings(
            priceSource = PriceSource.CLOSE,
            maType = MovingAverageType.SMA,
            shift = 0,
            period = 10,
            color = ric.getValue("RED"),
        )
    }

    /**
     * The bands are drawn 2 deviations above and below a 10-period SMA of the close.
     */
    private fun bollingerBandsSettings(): BollingerBandsSettings {
        return BollingerBandsSettings(
            averageSettings = MovingAverageSettings(
                priceSource = PriceSource.CLOSE,
                maType = MovingAverageType.SMA,
                shift = 0,
                period = 10,
                color = ric.getValue("CYAN"),
            ),
            deviation = 2,
            upperColor = ric.getValue("CYAN"),
            lowerColor = ric.getValue("CYAN")
        )
    }

    private fun adxSettings(): AdxSettings {
        return AdxSettings(
            momentumPeriod = 14,
            plusDiPeriod = 14,
            plusDiColor = ric.getValue("RED"),
            minDiColor = ric.getValue("GREEN"),
            adxColor = ric.getValue("RED"),
            threshold = ric.getValue("GREEN"),
            thresholdColor = ric.getValue("ORANGE"),
            line = false,
            histShow = true,
            adxHistShow = true
        )
    }
}
