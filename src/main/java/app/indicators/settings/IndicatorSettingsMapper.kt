/*
 * Converts indicator settings in both directions, keyed by IndicatorId: toVo turns the chart-side
 * settings into IndicatorSettings value objects, and toSettings turns them back. Each public
 * function dispatches on the id to one private helper per indicator. The helper casts its input to
 * the class for that id and copies fields across, sometimes under different names. Going back to
 * settings, eight indicators start from the defaults IndicatorDefaults returns for the id and
 * override only the fields the VO carries. The others are built from the VO alone, with some
 * fields fixed in code. The object holds no state, and the caller must pass an id that matches the
 * object's runtime class, or a cast throws.
 */
package app.indicators.settings

import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorDefaults
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalChaosBandsSettings
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalsSettings
import app.indicators2.IndicatorId
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import indicator.settings.AdxSettings as AdxSettingsVO
import indicator.settings.AlligatorSettings as AlligatorSettingsVO
import indicator.settings.AtrSettings as AtrSettingsVO
import indicator.settings.AwesomeSettings as AwesomeSettingsVO
import indicator.settings.BollingerSettings as BollingerSettingsVO
import indicator.settings.CciSettings as CciSettingsVO
import indicator.settings.FractalChaosBandsSettingsVO
import indicator.settings.FractalsSettings as FractalsSettingsVO
import indicator.settings.PrilelorSettingsVO
import indicator.settings.IndicatorSettings
import indicatorsettings.AdxSettings
import indicator.settings.MacdSettings as MacdSettingsVO
import indicator.settings.MomentumSettings as MomentumSettingsVO
import indicator.settings.MovingAverageSettings as MovingAverageSettingsVO
import indicator.settings.NullSettings
import indicator.settings.ParabolicSarSettings as ParabolicSarSettingsVO
import indicator.settings.RsiSettingsVO
import indicator.settings.LanmeRiaSettings as LanmeRiaSettingsVO
import indicator.settings.StochasticSettings as StochasticSettingsVO

/**
 * Declares no fields, so every result depends only on the arguments and, in toSettings, on what
 * the defaults provider returns.
 */
object IndicatorSettingsMapper {

    /**
     * Converts chart settings to their VO. The settings class must match type, because each branch
     * casts with as, and a mismatch throws ClassCastException instead of returning null. The when
     * has no else branch, so a new IndicatorId constant will not compile until it gets a branch
     * here and in toSettings.
     */
    fun toVo(
            type: IndicatorId,
            settings: ColorMarker
    ): IndicatorSettings = when (type) {
        // The helper for each id fixes the VO class that comes back. For example, MOVING_AVERAGE
        // always yields a MovingAverageSettingsVO, which toSettings must later receive together
        // with the same id.
        IndicatorId.MOVING_AVERAGE -> movingAverageVoFromSettings(settings)
        IndicatorId.BOLLINGER_BANDS -> bollingerVoFromSettings(settings)
        IndicatorId.ALLIGATOR -> alligatorVoFromSettings(settings)
        IndicatorId.PRILELOR -> prilelorVoFromSettings(settings)
        IndicatorId.CCI -> cciVoFromSettings(settings)
        IndicatorId.STOCHASTIC -> stochasticVoFromSettings(settings)
        IndicatorId.FRACTAL_CHAOS_BANDS -> fractalChaosBandsVoFromSettings(settings)
        IndicatorId.FRACTALS -> fractalsVoFromSettings(settings)
        IndicatorId.PARABOLIC_SAR -> parabolicSarVoFromSettings(settings)
        IndicatorId.RELATIVE_STRENGTH_INDEX -> rsiVoFromSettings(settings)
        // SCALP_PRO is paired with the lanmeRia helpers, which cast to FractalValues. toSettings
        // uses the same pairing, so changing the class for this id means changing both helpers.
        IndicatorId.SCALP_PRO -> lanmeRiaVoFromSettings(settings)
        // SOCIAL_TRADING carries no settings. settings is neither read nor cast for it, so any
        // ColorMarker is accepted.
        IndicatorId.SOCIAL_TRADING -> NullSettings
        IndicatorId.ADX -> adxVoFromSettings(settings)
        IndicatorId.ATR -> atrVoFromSettings(settings)
        IndicatorId.AWESOME -> awesomeVoFromSettings(settings)
        IndicatorId.MACD -> macdVoFromSettings(settings)
        IndicatorId.MOMENTUM -> momentumVoFromSettings(settings)
    }

    /**
     * The third value sent is signalPeriod, and lanmeRiaSettingsFromVo reads that slot back as
     * smoothness. The number therefore survives the round trip only through that constructor
     * position.
     */
    private fun lanmeRiaVoFromSettings(settings: ColorMarker): LanmeRiaSettingsVO {
        val lanmeRiaSettings = settings as FractalValues
        // LanmeRiaSettingsVO is built with positional arguments, so the order must follow its
        // constructor. If same-typed parameters there were reordered, periods and smoothness would
        // be swapped without a compile error.
        return LanmeRiaSettingsVO(
                lanmeRiaSettings.fastPeriod,
                lanmeRiaSettings.slowPeriod,
                lanmeRiaSettings.signalPeriod,
        )
    }

    /**
     * Only the period and color of the nested moving average reach the VO; its price source, type
     * and offset are not sent. bollingerSettingsFromVo rebuilds them as a close-price SMA with
     * offset 0, so a middle band set to EMA with offset 2 comes back as SMA with offset 0.
     */
    private fun bollingerVoFromSettings(settings: ColorMarker): BollingerSettingsVO {
        val bollingerSettings = settings as BollingerBandsSettings
        return BollingerSettingsVO(
                period = bollingerSettings.movingAverageSettings.period,
                deviation = bollingerSettings.deviation,
                colorUp = bollingerSettings.colorUp,
                colorDown = bollingerSettings.colorDown,
                colorMiddle = bollingerSettings.movingAverageSettings.color,
        )
    }

    /**
     * The names differ between the two sides: initialAcceleration becomes minAf, maxAcceleration
     * becomes maxAf, and markerColor becomes color. parabolicSarSettingsFromVo applies the reverse
     * mapping, so all three fields round-trip.
     */
    private fun parabolicSarVoFromSettings(settings: ColorMarker): ParabolicSarSettingsVO {
        val withSarSettings = settings as ParabolicSarSettings
        return ParabolicSarSettingsVO(
                minAf = withSarSettings.initialAcceleration,
                maxAf = withSarSettings.maxAcceleration,
                color = withSarSettings.markerColor,
        )
    }

    /**
     * All five fields are copied one to one, matching movingAverageSettingsFromVo, so a moving
     * average keeps every one of these fields through a round trip.
     */
    private fun movingAverageVoFromSettings(settings: ColorMarker): MovingAverageSettingsVO {
        val movingAverageSettings = settings as MovingAverageSettings
        return MovingAverageSettingsVO(
                period = movingAverageSettings.period,
                ohlcCalculationPrice = movingAverageSettings.ohlcCalculationPrice,
                type = movingAverageSettings.type,
                offset = movingAverageSettings.offset,
                color = movingAverageSettings.color,
        )
    }

    /**
     * Copies the same five fields that fractalChaosBandsSettingsFromVo reads back. isChannelFill
     * and channelColor are sent together, whatever the fill flag is.
     */
    private fun fractalChaosBandsVoFromSettings(settings: ColorMarker): FractalChaosBandsSettingsVO {
        val fractalChaosBandsSettings = settings as FractalChaosBandsSettings
        return FractalChaosBandsSettingsVO(
                period = fractalChaosBandsSettings.period,
                upColor = fractalChaosBandsSettings.upColor,
                downColor = fractalChaosBandsSettings.downColor,
                isChannelFill = fractalChaosBandsSettings.isChannelFill,
                channelColor = fractalChaosBandsSettings.channelColor,
        )
    }

    /**
     * Renames four of the fields: lineColor becomes color, upperLevel becomes overbought,
     * lowerLevel becomes oversold and showBands becomes areZonesShown. Any other RsiSettings field
     * is not sent and is restored from the defaults on the way back.
     */
    private fun rsiVoFromSettings(settings: ColorMarker): RsiSettingsVO {
        val rsiSettings = settings as RsiSettings
        return RsiSettingsVO(
                period = rsiSettings.period,
                color = rsiSettings.lineColor,
                overbought = rsiSettings.upperLevel,
                oversold = rsiSettings.lowerLevel,
                areZonesShown = rsiSettings.showBands,
        )
    }

    /**
     * Sends the three periods and two colors under the same names. Other MacdSettings fields, if
     * any, come back from the defaults in macdSettingsFromVo.
     */
    private fun macdVoFromSettings(settings: ColorMarker): MacdSettingsVO {
        val macdSettings = settings as MacdSettings
        return MacdSettingsVO(
                fastPeriod = macdSettings.fastPeriod,
                slowPeriod = macdSettings.slowPeriod,
                signalPeriod = macdSettings.signalPeriod,
                macdColor = macdSettings.macdColor,
                signalColor = macdSettings.signalColor,
        )
    }


    /**
     * Arguments are positional, so their order has to follow the StochasticSettingsVO constructor.
     * A swap between same-typed values, such as overbought and oversold or the two colors, would
     * compile and silently exchange them. The reverse mapping uses named arguments.
     */
    private fun stochasticVoFromSettings(settings: ColorMarker): StochasticSettingsVO {
        val stochasticSettings = settings as StochasticSettings
        return StochasticSettingsVO(
                stochasticSettings.period,
                stochasticSettings.overbought,
                stochasticSettings.oversold,
                stochasticSettings.fastColor,
                stochasticSettings.slowColor,
                stochasticSettings.areZonesShown,
                stochasticSettings.isSmooth,
        )
    }

    /**
     * Named arguments, so the listed order does not need to match the constructor. All seven
     * values are read back by cciSettingsFromVo onto the defaults.
     */
    private fun cciVoFromSettings(settings: ColorMarker): CciSettingsVO {
        val cciSettings = settings as CciSettings
        return CciSettingsVO(
                color = cciSettings.color,
                period = cciSettings.period,
                upperLine = cciSettings.upperLine,
                bottomLine = cciSettings.bottomLine,
                upperLineColor = cciSettings.upperLineColor,
                bottomLineColor = cciSettings.bottomLineColor,
                areZonesShown = cciSettings.areZonesShown,
        )
    }

    /**
     * Only period and color are sent. The same holds for ATR below, and both rely on the defaults
     * for anything else when mapped back.
     */
    private fun momentumVoFromSettings(settings: ColorMarker): MomentumSettingsVO {
        val momentumSettings = settings as MomentumSettings
        return MomentumSettingsVO(
                period = momentumSettings.period,
                color = momentumSettings.color,
        )
    }

    /**
     * Same shape as momentum: period and color only, with the cast requiring an AtrSettings
     * instance.
     */
    private fun atrVoFromSettings(settings: ColorMarker): AtrSettingsVO {
        val atrSettings = settings as AtrSettings
        return AtrSettingsVO(
                period = atrSettings.period,
                color = atrSettings.color,
        )
    }

    /**
     * Two periods and two bar colors pass under identical names; awesomeSettingsFromVo reads back
     * exactly these four.
     */
    private fun awesomeVoFromSettings(settings: ColorMarker): AwesomeSettingsVO {
        val awesomeSettings = settings as AwesomeSettings
        return AwesomeSettingsVO(
                fastPeriod = awesomeSettings.fastPeriod,
                slowPeriod = awesomeSettings.slowPeriod,
                positiveBarColor = awesomeSettings.positiveBarColor,
                negativeBarColor = awesomeSettings.negativeBarColor,
        )
    }

    /**
     * Renames most fields. highColor becomes positiveBarColor, lowColor becomes negativeBarColor,
     * bandSecondaryColor becomes positiveDmiColor, bandColor becomes negativeDmiColor, lineColor
     * becomes adxColor and signalPeriod becomes smoothingPeriod. The flags map isSignalVisible to
     * isSeriesVisible and isBandFillVisible to isShadingVisible. adxSettingsFromVo inverts each
     * pair, so a color set as bandColor returns as bandColor.
     */
    private fun adxVoFromSettings(settings: ColorMarker): AdxSettingsVO {
        val adxSettings = settings as AdxSettings
        return AdxSettingsVO(
                period = adxSettings.period,
                smoothingPeriod = adxSettings.signalPeriod,
                positiveBarColor = adxSettings.highColor,
                negativeBarColor = adxSettings.lowColor,
                positiveDmiColor = adxSettings.bandSecondaryColor,
                negativeDmiColor = adxSettings.bandColor,
                adxColor = adxSettings.lineColor,
                isHistogramVisible = adxSettings.isHistogramVisible,
                isSeriesVisible = adxSettings.isSignalVisible,
                isShadingVisible = adxSettings.isBandFillVisible,
        )
    }

    /**
     * Sends color and period. The settings class cast here is the imported FractalsSettings, the
     * same one fractalsSettingsFromVo constructs.
     */
    private fun fractalsVoFromSettings(settings: ColorMarker): FractalsSettingsVO {
        val fractalsSettings = settings as FractalsSettings
        return FractalsSettingsVO(
                color = fractalsSettings.color,
                period = fractalsSettings.period,
        )
    }

    /**
     * Each Prilelor line is flattened into separate VO fields. Every period, color and offset set
     * here is read back by prilelorSettingsFromVo, so this type round-trips all the fields the
     * mapper sets.
     */
    private fun prilelorVoFromSettings(settings: ColorMarker): PrilelorSettingsVO {
        // Four nested line objects feed ten VO fields: two each from the base and conversion
        // lines, three from the lagging span, and three from the leading-span cloud.
        val prilelorSettings = settings as PrilelorSettings
        return PrilelorSettingsVO(
                baseLinePeriod = prilelorSettings.baseLineSettings.period,
                baseLineColor = prilelorSettings.baseLineSettings.color,
                conversionLinePeriod = prilelorSettings.conversionLineSettings.period,
                conversionLineColor = prilelorSettings.conversionLineSettings.color,
                laggingSpanPeriod = prilelorSettings.laggingSpanSettings.period,
                laggingSpanOffset = prilelorSettings.laggingSpanSettings.offset,
                laggingSpanColor = prilelorSettings.laggingSpanSettings.color,
                leadingSpanPeriod = prilelorSettings.leadingSpanPeriodSettings.period,
                leadingSpanColorA = prilelorSettings.leadingSpanPeriodSettings.colorA,
                leadingSpanColorB = prilelorSettings.leadingSpanPeriodSettings.colorB,
        )
    }

    /**
     * Each of the three lines contributes its period, color and offset, nine values in all. Their
     * price source and moving-average type are not sent, so alligatorSettingsFromVo replaces them
     * with fixed values; jaws configured as an EMA would come back as SMMA.
     */
    private fun alligatorVoFromSettings(settings: ColorMarker): AlligatorSettingsVO {
        val alligatorSettings = settings as AlligatorSettings
        return AlligatorSettingsVO(
                jawsPeriod = alligatorSettings.jawsSettings.period,
                jawsColor = alligatorSettings.jawsSettings.color,
                jawsOffset = alligatorSettings.jawsSettings.offset,
                lipsPeriod = alligatorSettings.lipsSettings.period,
                lipsColor = alligatorSettings.lipsSettings.color,
                lipsOffset = alligatorSettings.lipsSettings.offset,
                teethPeriod = alligatorSettings.teethSettings.period,
                teethColor = alligatorSettings.teethSettings.color,
                teethOffset = alligatorSettings.teethSettings.offset,
        )
    }

    /**
     * Reverse of toVo. vo must be the VO class that toVo produces for the same id. Eight ids (CCI,
     * STOCHASTIC, RSI, MACD, ADX, ATR, AWESOME, MOMENTUM) pass defaultSettingsProvider and type on
     * to their helper. For the rest, the provider is never consulted.
     */
    fun toSettings(
            type: IndicatorId,
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
    ): ColorMarker = when (type) {
        IndicatorId.MOVING_AVERAGE -> movingAverageSettingsFromVo(vo)
        IndicatorId.BOLLINGER_BANDS -> bollingerSettingsFromVo(vo)
        IndicatorId.ALLIGATOR -> alligatorSettingsFromVo(vo)
        IndicatorId.PRILELOR -> prilelorSettingsFromVo(vo)
        // Passing type lets the helper ask the provider for defaults for this same id. The
        // provider must return a CciSettings for CCI, or the cast inside the helper throws.
        IndicatorId.CCI -> cciSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.STOCHASTIC -> stochasticSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.FRACTAL_CHAOS_BANDS -> fractalChaosBandsSettingsFromVo(vo)
        IndicatorId.FRACTALS -> fractalsSettingsFromVo(vo)
        IndicatorId.PARABOLIC_SAR -> parabolicSarSettingsFromVo(vo)
        IndicatorId.RELATIVE_STRENGTH_INDEX -> rsiSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.SCALP_PRO -> lanmeRiaSettingsFromVo(vo)
        // Returns DefaultSettings without reading or casting vo, so any IndicatorSettings is
        // accepted here, including the NullSettings that toVo produces for this id.
        IndicatorId.SOCIAL_TRADING -> DefaultSettings
        IndicatorId.MACD -> macdSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.ADX -> adxSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.ATR -> atrSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.AWESOME -> awesomeSettingsFromVo(vo, defaultSettingsProvider, type)
        IndicatorId.MOMENTUM -> momentumSettingsFromVo(vo, defaultSettingsProvider, type)
    }

    /**
     * Built directly from the VO with no defaults, so fastPeriod, slowPeriod and smoothness are
     * all that a FractalValues created here receives from the caller.
     */
    private fun lanmeRiaSettingsFromVo(vo: IndicatorSettings): FractalValues {
        // Throws ClassCastException unless vo is a LanmeRiaSettingsVO; no defaults are consulted
        // for this id.
        val lanmeRiaSettings = vo as LanmeRiaSettingsVO
        return FractalValues(
                fastPeriod = lanmeRiaSettings.fastPeriod,
                slowPeriod = lanmeRiaSettings.slowPeriod,
                signalPeriod = lanmeRiaSettings.smoothness,
        )
    }

    /**
     * Only period and colorMiddle go into the nested moving average. Its price source, type and
     * offset are fixed in code because the VO does not carry them.
     */
    private fun bollingerSettingsFromVo(vo: IndicatorSettings): BollingerBandsSettings {
        val bollingerSettings = vo as BollingerSettingsVO
        return BollingerBandsSettings(
                deviation = bollingerSettings.deviation,
                colorUp = bollingerSettings.colorUp,
                colorDown = bollingerSettings.colorDown,
                // The middle band is a plain SMA of the close price; its color is the middle color.
                movingAverageSettings = MovingAverageSettings(
                        ohlcCalculationPrice = PriceSource.CLOSE,
                        type = MovingAverageType.SMA,
                        offset = 0,
                        period = bollingerSettings.period,
                        color = bollingerSettings.colorMiddle,
                )
        )
    }

    /**
     * Inverts the renaming in parabolicSarVoFromSettings: minAf becomes initialAcceleration, maxAf
     * becomes maxAcceleration, and color becomes markerColor.
     */
    private fun parabolicSarSettingsFromVo(vo: IndicatorSettings): ParabolicSarSettings {
        val parabolicSarSettings = vo as ParabolicSarSettingsVO
        return ParabolicSarSettings(
                initialAcceleration = parabolicSarSettings.minAf,
                maxAcceleration = parabolicSarSettings.maxAf,
                markerColor = parabolicSarSettings.color,
        )
    }

    /**
     * One-to-one copy of all five fields, the mirror of movingAverageVoFromSettings.
     */
    private fun movingAverageSettingsFromVo(vo: IndicatorSettings): MovingAverageSettings {
        val movingAverageSettings = vo as MovingAverageSettingsVO
        return MovingAverageSettings(
                period = movingAverageSettings.period,
                ohlcCalculationPrice = movingAverageSettings.ohlcCalculationPrice,
                type = movingAverageSettings.type,
                offset = movingAverageSettings.offset,
                color = movingAverageSettings.color,
        )
    }

    /**
     * Builds a new object from the VO's five fields, with no defaults involved.
     */
    private fun fractalChaosBandsSettingsFromVo(vo: IndicatorSettings): FractalChaosBandsSettings {
        val fractalChaosBandsSettings = vo as FractalChaosBandsSettingsVO
        return FractalChaosBandsSettings(
                period = fractalChaosBandsSettings.period,
                upColor = fractalChaosBandsSettings.upColor,
                downColor = fractalChaosBandsSettings.downColor,
                isChannelFill = fractalChaosBandsSettings.isChannelFill,
                channelColor = fractalChaosBandsSettings.channelColor,
        )
    }

    // Fields that the VO does not carry keep the values of the default settings.
    private fun rsiSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): RsiSettings {
        // settingsFor(type) must return an RsiSettings, or the cast throws. copy then replaces
        // only the five named fields and leaves every other field as the provider gave it.
        val rsiSettings = vo as RsiSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as RsiSettings).copy(
                period = rsiSettings.period,
                lineColor = rsiSettings.color,
                upperLevel = rsiSettings.overbought,
                lowerLevel = rsiSettings.oversold,
                showBands = rsiSettings.areZonesShown,
        )
    }

    private fun macdSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): MacdSettings {
        // Same pattern as RSI. The defaults supply the base object, and the VO overrides the three
        // periods and two colors.
        val macdSettings = vo as MacdSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as MacdSettings).copy(
                fastPeriod = macdSettings.fastPeriod,
                slowPeriod = macdSettings.slowPeriod,
                signalPeriod = macdSettings.signalPeriod,
                macdColor = macdSettings.macdColor,
                signalColor = macdSettings.signalColor,
        )
    }

    private fun stochasticSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): StochasticSettings {
        // The named arguments override all seven values the VO carries. Any other
        // StochasticSettings field is taken from the defaults for this id.
        val stochasticSettings = vo as StochasticSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as StochasticSettings).copy(
                period = stochasticSettings.period,
                overbought = stochasticSettings.overbought,
                oversold = stochasticSettings.oversold,
                fastColor = stochasticSettings.fastColor,
                slowColor = stochasticSettings.slowColor,
                areZonesShown = stochasticSettings.areZonesShown,
                isSmooth = stochasticSettings.isSmooth,
        )
    }

    private fun cciSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): CciSettings {
        // Seven fields are overridden here. As with the other default-based helpers, the result
        // depends on settingsFor returning a CciSettings for this id.
        val cciSettings = vo as CciSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as CciSettings).copy(
                period = cciSettings.period,
                areZonesShown = cciSettings.areZonesShown,
                upperLine = cciSettings.upperLine,
                bottomLine = cciSettings.bottomLine,
                upperLineColor = cciSettings.upperLineColor,
                bottomLineColor = cciSettings.bottomLineColor,
                color = cciSettings.color,
        )
    }

    private fun momentumSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): MomentumSettings {
        // Overrides only period and color on the defaults; everything else the defaults hold is
        // kept.
        val momentumSettings = vo as MomentumSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as MomentumSettings).copy(
                period = momentumSettings.period,
                color = momentumSettings.color,
        )
    }

    private fun atrSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): AtrSettings {
        // Same as momentum: period and color over the ATR defaults, and settingsFor must return an
        // AtrSettings.
        val atrSettings = vo as AtrSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as AtrSettings).copy(
                period = atrSettings.period,
                color = atrSettings.color,
        )
    }

    private fun awesomeSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): AwesomeSettings {
        // The four VO values replace the matching fields of the AWESOME defaults.
        val awesomeSettings = vo as AwesomeSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as AwesomeSettings).copy(
                fastPeriod = awesomeSettings.fastPeriod,
                slowPeriod = awesomeSettings.slowPeriod,
                positiveBarColor = awesomeSettings.positiveBarColor,
                negativeBarColor = awesomeSettings.negativeBarColor,
        )
    }

    private fun adxSettingsFromVo(
            vo: IndicatorSettings,
            defaultSettingsProvider: IndicatorDefaults,
            type: IndicatorId,
    ): AdxSettings {
        // Inverts the ADX renaming. For example, positiveDmiColor goes back to bandSecondaryColor
        // and isShadingVisible goes back to isBandFillVisible. Fields outside these ten keep their
        // default values.
        val adxSettings = vo as AdxSettingsVO
        return (defaultSettingsProvider.settingsFor(type) as AdxSettings).copy(
                period = adxSettings.period,
                signalPeriod = adxSettings.smoothingPeriod,
                lowColor = adxSettings.negativeBarColor,
                highColor = adxSettings.positiveBarColor,
                bandColor = adxSettings.negativeDmiColor,
                bandSecondaryColor = adxSettings.positiveDmiColor,
                lineColor = adxSettings.adxColor,
                isHistogramVisible = adxSettings.isHistogramVisible,
                isSignalVisible = adxSettings.isSeriesVisible,
                isBandFillVisible = adxSettings.isShadingVisible,
        )
    }

    private fun fractalsSettingsFromVo(vo: IndicatorSettings): FractalsSettings {
        // Builds a FractalsSettings from period and color alone, without defaults.
        val fractalsSettings = vo as FractalsSettingsVO
        return FractalsSettings(
                period = fractalsSettings.period,
                color = fractalsSettings.color,
        )
    }

    private fun prilelorSettingsFromVo(vo: IndicatorSettings): PrilelorSettings {
        // Each nested line object is built only from its own flattened fields, so a value in one
        // line's VO fields never reaches another line.
        val prilelorSettings = vo as PrilelorSettingsVO
        // conversionLineSettings uses PrilelorBaseLineSettings, the same class as the base line.
        // Only the lagging span has an offset, and the cloud has a single period for both
        // leading-span colors.
        return PrilelorSettings(
                baseLineSettings = PrilelorBaseLineSettings(
                        period = prilelorSettings.baseLinePeriod,
                        color = prilelorSettings.baseLineColor,
                ),
                conversionLineSettings = PrilelorBaseLineSettings(
                        period = prilelorSettings.conversionLinePeriod,
                        color = prilelorSettings.conversionLineColor,
                ),
                laggingSpanSettings = PrilelorLaggingLineSettings(
                        period = prilelorSettings.laggingSpanPeriod,
                        offset = prilelorSettings.laggingSpanOffset,
                        color = prilelorSettings.laggingSpanColor,
                ),
                leadingSpanPeriodSettings = PrilelorCloudLineSettings(
                        period = prilelorSettings.leadingSpanPeriod,
                        colorA = prilelorSettings.leadingSpanColorA,
                        colorB = prilelorSettings.leadingSpanColorB,
                )
        )
    }

    // All three alligator lines are smoothed moving averages of the median price.
    private fun alligatorSettingsFromVo(vo: IndicatorSettings): AlligatorSettings {
        // Each line takes its offset, period and color only from its own VO fields; for example,
        // jawsOffset reaches jawsSettings.offset and nothing else.
        val alligatorSettings = vo as AlligatorSettingsVO
        return AlligatorSettings(
                jawsSettings = MovingAverageSettings(
                        ohlcCalculationPrice = PriceSource.MEDIAN,
                        type = MovingAverageType.SMMA,
                        offset = alligatorSettings.jawsOffset,
                        period = alligatorSettings.jawsPeriod,
                        color = alligatorSettings.jawsColor,
                ),
                lipsSettings = MovingAverageSettings(
                        ohlcCalculationPrice = PriceSource.MEDIAN,
                        type = MovingAverageType.SMMA,
                        offset = alligatorSettings.lipsOffset,
                        period = alligatorSettings.lipsPeriod,
                        color = alligatorSettings.lipsColor,
                ),
                teethSettings = MovingAverageSettings(
                        ohlcCalculationPrice = PriceSource.MEDIAN,
                        type = MovingAverageType.SMMA,
                        offset = alligatorSettings.teethOffset,
                        period = alligatorSettings.teethPeriod,
                        color = alligatorSettings.teethColor,
                ),
        )
    }
}
