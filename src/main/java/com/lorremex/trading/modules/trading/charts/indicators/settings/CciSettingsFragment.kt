/*
 * Edits the CCI indicator's settings in a form, with the period and the upper and bottom line
 * levels in digit fields, their colors in pickers and a switch for the zones. setSettings loads a
 * CciSettings into the controls and getSettings builds a new CciSettings from them. refresh resets
 * the digit fields, then puts the two lines back in order.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentIndicatorSettingsCciBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.CciSettings
import indicator.settings.IndicatorSettings
import com.lorremex.trading.R
import kotlin.math.max
import kotlin.math.min

class CciSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_cci) {
    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsCciBinding::class.java)::bind
    )

    /**
     * observeTitle returns the text state of this string-resource binding as the screen title.
     */
    private val settingsViewModel = bindStringResource(R.string.indicator_cci)

    override fun observeTitle() = settingsViewModel.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Smart cast: any other IndicatorSettings subtype throws ClassCastException here, and the
        // reads below treat the value as CciSettings.
        indicatorSettings as CciSettings
        // copy keeps the 2..50 limits of PERIOD_RANGE and only sets the saved period as the
        // field's default.
        binding.settingPeriod.setConfig(PERIOD_RANGE.copy(defaultValue = indicatorSettings.period))
        binding.colorPicker.setSelectedColor(indicatorSettings.color)

        binding.settingUpperLine.setConfig(LINE_RANGE.copy(defaultValue = indicatorSettings.upperLine))
        binding.upperLineColorPicker.setSelectedColor(indicatorSettings.upperLineColor)

        binding.settingBottomLine.setConfig(LINE_RANGE.copy(defaultValue = indicatorSettings.bottomLine))
        binding.bottomLineColorPicker.setSelectedColor(indicatorSettings.bottomLineColor)

        binding.showZonesSwitch.isChecked = indicatorSettings.areZonesShown
    }

    override fun getSettings(): IndicatorSettings {
        // The values are read as they are, without normalizeLines, so an upper line below the
        // bottom line is passed on unchanged.
        return CciSettings(
            period = binding.settingPeriod.getValue().toInt(),
            color = binding.colorPicker.getSelectedColor(),
            upperLine = binding.settingUpperLine.getValue().toInt(),
            upperLineColor = binding.upperLineColorPicker.getSelectedColor(),
            bottomLine = binding.settingBottomLine.getValue().toInt(),
            bottomLineColor = binding.bottomLineColorPicker.getSelectedColor(),
            areZonesShown = binding.showZonesSwitch.isChecked,
        )
    }

    override fun refresh() {
        binding.settingPeriod.reset()
        binding.settingUpperLine.reset()
        binding.settingBottomLine.reset()
        // Runs after the resets so that the line pair is reordered from the fields' new values.
        normalizeLines()
    }

    // Keeps the upper line at or above the bottom line.
    private fun normalizeLines() {
        val upper = binding.settingUpperLine.getValue().toInt()
        val bottom = binding.settingBottomLine.getValue().toInt()

        // Example: upper -100 and bottom 100 become upper 100 and bottom -100, while equal values
        // stay the same.
        binding.settingUpperLine.setValue(max(upper, bottom))
        binding.settingBottomLine.setValue(min(upper, bottom))
    }

    companion object {
        fun newInstance(id: Int?): Fragment = CciSettingsFragment().apply {
            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.CCI, id)
        }

        private val PERIOD_RANGE = DigitFieldConfig(minValue = 2, maxValue = 50, step = 1)

        /**
         * Both line fields share this config, so either line can take any whole value from -500 to
         * 500.
         */
        private val LINE_RANGE = DigitFieldConfig(minValue = -500, maxValue = 500, step = 1)
    }
}
