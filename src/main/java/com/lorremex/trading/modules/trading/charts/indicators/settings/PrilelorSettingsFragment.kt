package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsPrilelorBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators.settings.PrilelorSettings
import indicator.settings.IndicatorSettings
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

internal class PrilelorSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_prilelor) {

    private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsPrilelorBinding::class.java)::bind)
    private val viewModel = bindStringResource(R.string.indicator_prilelor)
    override val titles = viewModel.titles

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Any settings type other than PrilelorSettings throws ClassCastException here.
        val settings = indicatorSettings as PrilelorSettings
        // copy keeps the shared bounds and sets only this field's saved period.
        binding.baseLinePeriodSettings.config = PERIOD_RANGE.copy(value = settings.baseLinePeriod)
        binding.baseLineColorPickerSettings.selectColor(settings.baseLineColor)
        binding.conversionLinePeriodSettings.config = PERIOD_RANGE.copy(value = settings.conversionLinePeriod)
        binding.conversionLineColorPickerSettings.selectColor(settings.conversionLineColor)
        binding.laggingSpanPeriodSettings.config = PERIOD_RANGE.copy(value = settings.laggingSpanPeriod)
        binding.laggingSpanColorPickerSettings.selectColor(settings.laggingSpanColor)
        binding.leadingSpanBPeriodSettings.config = PERIOD_RANGE.copy(value = settings.leadingSpanPeriod)
        binding.leadingSpanAColorPickerSettings.selectColor(settings.leadingSpanColorA)
        binding.leadingSpanBColorPickerSettings.selectColor(settings.leadingSpanColorB)
    }

    override fun buildSettings(): IndicatorSettings {
        // Arguments are positional, so their order must match the PrilelorSettings constructor
        // parameters.
        return PrilelorSettings(
            binding.baseLinePeriodSettings.value,
            binding.baseLineColorPickerSettings.selectedColor,
            binding.conversionLinePeriodSettings.value,
            binding.conversionLineColorPickerSettings.selectedColor,
            binding.laggingSpanPeriodSettings.value,
            binding.baseLinePeriodSettings.value,
            binding.laggingSpanColorPickerSettings.selectedColor,
            binding.leadingSpanBPeriodSettings.value,
            binding.leadingSpanAColorPickerSettings.selectedColor,
            binding.leadingSpanBColorPickerSettings.selectedColor,
        )
    }

    /**
     * Only the four period fields are reset; colour pickers keep their current selection.
     */
    override fun resetFields() {
        binding.baseLinePeriodSettings.reset()
        binding.conversionLinePeriodSettings.reset()
        binding.laggingSpanPeriodSettings.reset()
        binding.leadingSpanBPeriodSettings.reset()
    }

    companion object {
        /**
         * One config shared by every field and instance, with bounds 1 and 100 and default 1.
         * Fields take a copy, so this value never changes.
         */
        private val PERIOD_RANGE = DigitFieldConfig<Int>(1, 100, defaultValue = 1)

        fun newInstance(id: Int?): Fragment = PrilelorSettingsFragment().apply {
            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.Type.PRILELOR, id)
        }
    }
}
