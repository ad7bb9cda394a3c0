package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsRsiBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import indicator.settings.RsiSettingsVO
import kotlin.math.max
import kotlin.math.min
import app.fragment.ktx.bindStringResource
import viewbindings.ViewBindingDelegate
import viewbindings.ViewBindingFactory

class RsiSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_rsi) {

    private val binding by ViewBindingDelegate(ViewBindingFactory(FragmentIndicatorSettingsRsiBinding::class.java)::bind)

    private val titleResource = bindStringResource(R.string.title_settings_indicator_rsi)

    override val title = titleResource.observe()

    override fun applySettings(indicatorSettings: IndicatorSettings) {
        // Throws ClassCastException for any other settings type. The smart cast below relies on
        // it.
        indicatorSettings as RsiSettingsVO

        with(binding) {
            // Each field gets the shared range and step, with only the current value replaced.
            settingPeriod.setConfig(PERIOD_RANGE.copy(currentValue = indicatorSettings.period))
            colorPicker.setColor(indicatorSettings.color)
            overbought.setConfig(LEVEL_RANGE.copy(currentValue = indicatorSettings.overbought))
            oversold.setConfig(LEVEL_RANGE.copy(currentValue = indicatorSettings.oversold))
            showZonesSwitch.isChecked = indicatorSettings.areZonesShown
        }
    }

    override fun readSettings(): IndicatorSettings =
        with(binding) {
            RsiSettingsVO(
                period = settingPeriod.value.toInt(),
                color = colorPicker.getSelectedColor(),
                overbought = overbought.value.toInt(),
                oversold = oversold.value.toInt(),
                areZonesShown = showZonesSwitch.isChecked,
            )
        }

    override fun refreshFields() {
        with(binding) {
            settingPeriod.reset()
            overbought.reset()
            oversold.reset()
        }

        // Runs after the resets so the ordering also holds for the values they restore.
        normalizeLevels()
    }

    // Keeps the overbought level at or above the oversold level.
    private fun normalizeLevels() {
        with(binding) {
            val ob = overbought.value.toInt()
            val os = oversold.value.toInt()

            // Swaps the two when they are crossed: overbought 30 with oversold 70 becomes 70 and
            // 30. Equal values stay as they are.
            overbought.value = max(a = ob, b = os)
            oversold.value = min(a = ob, b = os)
        }
    }

    companion object {
        private val PERIOD_RANGE = DigitFieldConfig<Int>(
            minValue = 1,
            maxValue = 50,
            step = 1,
        )

        /**
         * Overbought and oversold share one 0–100 range, so either field can hold the higher
         * number until normalized.
         */
        private val LEVEL_RANGE = DigitFieldConfig<Int>(
            minValue = 0,
            maxValue = 100,
            step = 1,
        )

        fun newInstance(id: Int?): Fragment =
            RsiSettingsFragment().apply {
                arguments = IndicatorSettingsFragment.createArguments(
                    IndicatorId.RELATIVE_STRENGTH_INDEX,
                    id
                )
            }
    }
}
