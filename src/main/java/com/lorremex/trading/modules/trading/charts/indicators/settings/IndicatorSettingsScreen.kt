/*
 * Defines a navigation screen that opens the settings editor for one indicator. createFragment
 * compares key in order against each IndicatorId's key string to choose the fragment class. It
 * then passes id, which may be null, to that fragment's newInstance.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import app.indicators2.IndicatorId
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class IndicatorSettingsScreen(private val key: String, private val id: Int?) : FragmentScreen() {

    /**
     * Constant for every indicator, so all settings screens share one tag whatever their key.
     */
    override val tag: String get() {
        return "indicator_settings_fragment"
    }

    /**
     * Matching is on strings, so the compiler does not check coverage. Any key not listed,
     * including one for a newly added IndicatorId, reaches else. error then throws
     * IllegalStateException when the fragment is created, not when the screen is constructed.
     */
    override fun createFragment(): Fragment {
        return when (key) {
            IndicatorId.SCALP_PRO.key -> LanmeRiaSettingsFragment.newInstance(id)
            IndicatorId.SOCIAL_TRADING.key -> PrivoDorSettingsFragment.newInstance(id)
            IndicatorId.PRILELOR.key -> PrilelorSettingsFragment.newInstance(id)
            IndicatorId.MOVING_AVERAGE.key -> MovingAverageSettingsFragment.newInstance(id)
            IndicatorId.ALLIGATOR.key -> AlligatorSettingsFragment.newInstance(id)
            IndicatorId.BOLLINGER_BANDS.key -> BollingerSettingsFragment.newInstance(id)
            IndicatorId.PARABOLIC_SAR.key -> ParabolicSarSettingsFragment.newInstance(id)
            IndicatorId.FRACTALS.key -> FractalsSettingsFragment.newInstance(id)
            IndicatorId.FRACTAL_CHAOS_BANDS.key -> FractalChaosBandsSettingsFragment.newInstance(id)
            IndicatorId.RELATIVE_STRENGTH_INDEX.key -> RsiSettingsFragment.newInstance(id)
            IndicatorId.MACD.key -> MacdSettingsFragment.newInstance(id)
            IndicatorId.CCI.key -> CciSettingsFragment.newInstance(id)
            IndicatorId.STOCHASTIC.key -> StochasticSettingsFragment.newInstance(id)
            IndicatorId.ATR.key -> AtrSettingsFragment.newInstance(id)
            IndicatorId.ADX.key -> AdxSettingsFragment.newInstance(id)
            IndicatorId.AWESOME.key -> AwesomeSettingsFragment.newInstance(id)
            IndicatorId.MOMENTUM.key -> MomentumSettingsFragment.newInstance(id)
            else -> error("Unknown key: $key")
        }
    }

}
