/*
 * Turns stored indicator configurations into the row models of the active-indicator list.
 * createIndicatorItem is the only public entry point. It resolves the indicator kind from the
 * config key through the available-indicators interactor, takes the name and icon from that kind,
 * and picks a status colour from visibility. It also builds a settings summary in
 * formatIndicatorValues, which fetches the typed settings for the instance id from the config
 * controller. Each summary renders those numbers as a parenthesised, comma-separated string. The
 * kind is looked up again separately for the name, the icon and the summary.
 */
package indicators.list

import android.content.Context
import app.indicator.config.IndicatorConfig
import app.indicator.config.IndicatorConfigController
import indicatorsettings.AdxSettings
import app.indicators.settings.AlligatorSettings
import app.indicators.settings.AtrSettings
import app.indicators.settings.AwesomeSettings
import app.indicators.settings.BollingerBandsSettings
import app.indicators.settings.CciSettings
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
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalChaosBandsSettings
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalsSettings

/**
 * Holds no state of its own. The Context is used only to resolve name strings, and the two
 * collaborators supply kinds and per-instance settings.
 */
class ActiveIndicatorMapper(
    private val context: Context,
    private val indicatorConfigsUseCase: IndicatorConfigController,
    private val availableIndicatorsProvider: AvailableIndicatorsInteractor
) {
    /**
     * The instance id addresses the stored settings, while config.key alone decides which settings
     * class is requested for it. Both must therefore describe the same indicator instance.
     */
    fun createIndicatorItem(id: Int, config: IndicatorConfig): ActiveIndicatorVO {
        return ActiveIndicatorVO(
            indicatorInstanceId = id,
            key = config.key,
            name = getName(config),
            settings = formatIndicatorValues(id, config.key),
            iconRes = getIconRes(config),
            statusColorRes = getStatusColorRes(config),
            isVisible = config.isVisible
        )
    }

    /**
     * The name resource comes from the resolved kind and is read through the Context, so the text
     * follows the app's current resources and locale.
     */
    private fun getName(config: IndicatorConfig): String {
        return context.getString(getIndicatorKind(config).nameRes)
    }

    private fun getIconRes(config: IndicatorConfig): Int {
        return getIndicatorKind(config).icon
    }

    private fun getStatusColorRes(config: IndicatorConfig): Int {
        // Visible indicators are marked with appRed, and hidden ones with the lighter appLightRed.
        return if (config.isVisible) ResourceIds4.appRed
        else ResourceIds4.appLightRed
    }

    private fun getIndicatorKind(config: IndicatorConfig): IndicatorId {
        return availableIndicatorsProvider.getIndicatorByKey(config.key)
    }

    /**
     * The when is used as an expression without an else branch, so it must cover every
     * IndicatorId. A newly added kind will not compile until it gets a branch here. SOCIAL_TRADING
     * has no summary and yields an empty string.
     */
    private fun formatIndicatorValues(id: Int, key: String): String {
        return when (availableIndicatorsProvider.getIndicatorByKey(key)) {
            IndicatorId.MOVING_AVERAGE -> formatMovingAverage(id)
            IndicatorId.MACD -> formatMacd(id)
            IndicatorId.STOCHASTIC -> formatStochastic(id)
            IndicatorId.ATR -> formatAtr(id)
            IndicatorId.ADX -> formatAdx(id)
            IndicatorId.AWESOME -> formatAwesome(id)
            IndicatorId.RELATIVE_STRENGTH_INDEX -> formatRsi(id)
            IndicatorId.SOCIAL_TRADING -> ""
            IndicatorId.MOMENTUM -> formatMomentum(id)
            IndicatorId.PARABOLIC_SAR -> formatParabolicSar(id)
            IndicatorId.CCI -> formatCci(id)
            IndicatorId.BOLLINGER_BANDS -> formatBollingerBands(id)
            IndicatorId.PRILELOR -> formatPrilelor(id)
            IndicatorId.SCALP_PRO -> formatLanmeRia(id)
            IndicatorId.FRACTALS -> formatFractals(id)
            IndicatorId.FRACTAL_CHAOS_BANDS -> formatFractalChaosBands(id)
            IndicatorId.ALLIGATOR -> formatAlligator(id)
        }
    }

    private fun formatMovingAverage(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, MovingAverageSettings::class.java)
        // Enum names are lowercased before printing. A period of 14 and an offset of 2 come out as
        // (14, <price name>, <type name>, 2).
        return "(%d, %s, %s, %d)".format(
            settings.period,
            settings.ohlcCalculationPrice.name.lowercase(),
            settings.type.name.lowercase(),
            settings.offset
        )
    }

    private fun formatMacd(id: Int): String {
        // MACD settings are read as MacdSettings.
        val settings = indicatorConfigsUseCase.getSettings(id, MacdSettings::class.java)
        // The values print in fast, slow, signal order, so 12, 26 and 9 give (12, 26, 9).
        return "(%d, %d, %d)".format(settings.fastPeriod, settings.slowPeriod, settings.signalPeriod)
    }

    private fun formatStochastic(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, StochasticSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatAtr(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, AtrSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatAdx(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, AdxSettings::class.java)
        // The period is shown first and the signal period second.
        return "(%d, %d)".format(settings.period, settings.signalPeriod)
    }

    private fun formatAwesome(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, AwesomeSettings::class.java)
        return "(%d, %d)".format(settings.fastPeriod, settings.slowPeriod)
    }

    private fun formatRsi(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, RsiSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatMomentum(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, MomentumSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatParabolicSar(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, ParabolicSarSettings::class.java)
        // Each acceleration is rounded to two decimals with the default locale. An initial value
        // of 0.02 and a maximum of 0.2 print as (0.02, 0.20), or with commas as decimal separators
        // in such locales.
        return "(${"%.2f".format(settings.initialAcceleration)}, ${"%.2f".format(settings.maxAcceleration)})"
    }

    private fun formatCci(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, CciSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatBollingerBands(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, BollingerBandsSettings::class.java)
        // Only the inner moving average's period and the deviation are shown. %d requires both to
        // be integer types; a floating value would throw IllegalFormatConversionException here.
        return "(%d, %d)".format(settings.movingAverageSettings.period, settings.deviation)
    }

    private fun formatPrilelor(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, PrilelorSettings::class.java)
        // The periods are listed in base, conversion, lagging, leading order.
        return "(%d, %d, %d, %d)".format(
            settings.baseLineSettings.period, settings.conversionLineSettings.period,
            settings.laggingSpanSettings.period, settings.leadingSpanPeriodSettings.period
        )
    }

    private fun formatLanmeRia(id: Int): String {
        // SCALP_PRO settings are read as FractalValues, and its fast, slow and signal periods are
        // shown in that order.
        val settings = indicatorConfigsUseCase.getSettings(id, FractalValues::class.java)
        return "(%d, %d, %d)".format(settings.fastPeriod, settings.slowPeriod, settings.signalPeriod)
    }

    private fun formatFractals(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, FractalsSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatFractalChaosBands(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, FractalChaosBandsSettings::class.java)
        return "(%d)".format(settings.period)
    }

    private fun formatAlligator(id: Int): String {
        val settings = indicatorConfigsUseCase.getSettings(id, AlligatorSettings::class.java)
        // The six numbers are grouped per line as period then offset, in jaws, lips, teeth order.
        // Jaws with period 13 and offset 8 start the string as (13, 8, ...
        return "(%d, %d, %d, %d, %d, %d)".format(
            settings.jawsSettings.period, settings.jawsSettings.offset,
            settings.lipsSettings.period, settings.lipsSettings.offset,
            settings.teethSettings.period, settings.teethSettings.offset
        )
    }

    companion object
}
