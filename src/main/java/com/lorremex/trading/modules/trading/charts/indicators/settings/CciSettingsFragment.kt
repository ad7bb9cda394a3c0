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
import resources.R
import streams.ValueStream
import kotlin.math.max
import kotlin.math.min

class CciSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_cci) {
    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsCciBinding::class.java)::bind
    )

    private val settingsViewModel = bindStringResource(R.string.indicator_cci)

    override val titleFlow: ValueStream<String?> = settingsViewModel.textFlow()

    override fun applySettings(indicatorSettings: IndicatorSettings) {
        // Throws ClassCastException if this fragment receives settings for another indicator.
        indicatorSettings as CciSettings
        // copy keeps the range and step and only replaces the shown value.
        binding.settingPeriod.config = PERIOD_RANGE.copy(value = indicatorSettings.period)
        binding.colorPicker.setColor(indicatorSettings.color)

        binding.settingUpperLine.config =
            LINE_RANGE.copy(value = indicatorSettings.upperLine)
        binding.upperLineColorPicker.setColor(indicatorSettings.upperLineColor)

        binding.settingBottomLine.config =
            LINE_RANGE.copy(value = indicatorSettings.bottomLine)
        binding.bottomLineColorPicker.setColor(indicatorSettings.bottomLineColor)

        binding.showZonesSwitch.isChecked = indicatorSettings.areZonesShown
    }

    override fun collectSettings(): IndicatorSettings {
        return CciSettings(
            period = binding.settingPeriod.value.toInt(),
            color = binding.colorPicker.selectedColor,
            upperLine = binding.settingUpperLine.value.toInt(),
            upperLineColor = binding.upperLineColorPicker.selectedColor,
            bottomLine = binding.settingBottomLine.value.toInt(),
            bottomLineColor = binding.bottomLineColorPicker.selectedColor,
            areZonesShown = binding.showZonesSwitch.isChecked,
        )
    }

    override fun commitInputs() {
        binding.settingPeriod.commitInput()
        binding.settingUpperLine.commitInput()
        binding.settingBottomLine.commitInput()
        // Runs after every commitInput so it compares the values just typed, not stale ones.
        normalizeLines()
    }

    // Keeps the upper line at or above the bottom line.
    private fun normalizeLines() {
        // Both values are read before either is written, so the second assignment is not affected
        // by the first. Example: upper -100 and bottom 100 become upper 100 and bottom -100.
        val upper = binding.settingUpperLine.value.toInt()
        val bottom = binding.settingBottomLine.value.toInt()

        binding.settingUpperLine.value = max(upper, bottom)
        binding.settingBottomLine.value = min(upper, bottom)
    }

    companion object {
        fun newInstance(id: Int?): Fragment = CciSettingsFragment().apply {
            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.CCI, id)
        }

        /**
         * Period is a whole number from 2 to 50.
         */
        private val PERIOD_RANGE = DigitFieldConfig(minValue = 2, maxValue = 50, step = 1)

        /**
         * One range serves both lines, so a swap in normalizeLines always stays within bounds.
         */
        private val LINE_RANGE = DigitFieldConfig(minValue = -500, maxValue = 500, step = 1)
    }
}
