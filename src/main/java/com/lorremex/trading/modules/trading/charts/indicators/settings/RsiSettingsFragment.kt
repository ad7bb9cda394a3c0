/*
 * Edits RSI indicator settings: period, line color, overbought and oversold levels, and whether
 * zones are shown. setSettings pushes an RsiSettingsVO into the bound views, using each number as
 * the default value of a copied range config. getSettings builds a fresh RsiSettingsVO from the
 * views' current state. refresh resets the period and level fields, then reorders the two levels
 * so the overbought value is never below the oversold one. newInstance tags the fragment's
 * arguments with IndicatorId.RELATIVE_STRENGTH_INDEX.
 */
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
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class RsiSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_rsi) {

    private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsRsiBinding::class.java)::bind)

    private val titleResource = bindStringResource(R.string.title_settings_indicator_rsi)

    override fun observeTitle() = titleResource.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // The cast throws ClassCastException for any other settings type and smart-casts the
        // parameter inside the with block.
        indicatorSettings as RsiSettingsVO

        with(binding) {
            settingPeriod.setConfig(PERIOD_RANGE.copy(defaultValue = indicatorSettings.period))
            colorPicker.setSelectedColor(indicatorSettings.color)
            // Both levels copy the same LEVEL_RANGE, so each accepts 0 to 100 and only the default
            // differs.
            overbought.setConfig(LEVEL_RANGE.copy(defaultValue = indicatorSettings.overbought))
            oversold.setConfig(LEVEL_RANGE.copy(defaultValue = indicatorSettings.oversold))
            showZonesSwitch.isChecked = indicatorSettings.areZonesShown
        }
    }

    /**
     * Numeric fields go through toInt(), while color and zone visibility are read straight from
     * the picker and switch.
     */
    override fun getSettings(): IndicatorSettings =
        with(binding) {
            RsiSettingsVO(
                period = settingPeriod.getValue().toInt(),
                color = colorPicker.getSelectedColor(),
                overbought = overbought.getValue().toInt(),
                oversold = oversold.getValue().toInt(),
                areZonesShown = showZonesSwitch.isChecked,
            )
        }

    override fun refresh() {
        with(binding) {
            // Only the three digit fields are reset; the color picker and zones switch keep their
            // current state.
            settingPeriod.reset()
            overbought.reset()
            oversold.reset()
        }

        // Runs after the resets because the reset levels can come back in either order.
        normalizeLevels()
    }

    // Keeps the overbought level at or above the oversold level.
    private fun normalizeLevels() {
        with(binding) {
            // Example: ob = 30 and os = 70 become overbought 70 and oversold 30; levels already in
            // order, or equal, are written back unchanged.
            val ob = overbought.getValue().toInt()
            val os = oversold.getValue().toInt()

            // Both values are read before either write, so the min on the next line still uses the
            // original overbought value.
            overbought.setValue(max(a = ob, b = os))
            oversold.setValue(min(a = ob, b = os))
        }
    }

    companion object {
        private val PERIOD_RANGE = DigitFieldConfig<Int>(
            minValue = 1,
            maxValue = 50,
            step = 1,
        )

        private val LEVEL_RANGE = DigitFieldConfig<Int>(
            minValue = 0,
            maxValue = 100,
            step = 1,
        )

        /**
         * The id may be null and is passed unchanged to createArguments with
         * IndicatorId.RELATIVE_STRENGTH_INDEX.
         */
        fun newInstance(id: Int?): Fragment =
            RsiSettingsFragment().apply {
                arguments = IndicatorSettingsFragment.createArguments(
                    IndicatorId.RELATIVE_STRENGTH_INDEX,
                    id
                )
            }
    }
}
