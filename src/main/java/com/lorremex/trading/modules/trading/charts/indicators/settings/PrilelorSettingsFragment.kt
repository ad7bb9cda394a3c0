/*
 * Edits the PRILELOR indicator's four periods and five line colors. setSettings loads each period
 * into a digit field configured from the shared PERIOD_RANGE, using the stored period as that
 * field's default. It also loads each color into its picker. getSettings reads the fields back,
 * converting the periods with toInt, and builds a new PrilelorSettingsVO. refresh calls reset on
 * the four period fields and leaves the color pickers as they are.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsPrilelorBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import indicator.settings.PrilelorSettingsVO
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

internal class PrilelorSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_prilelor) {

    /**
     * The binding is created by passing the fragment's view to the generated bind method.
     */
    private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsPrilelorBinding::class.java)::bind)
    /**
     * The title text comes from the indicator_prilelor string resource and is exposed through
     * observeTitle.
     */
    private val viewModel = bindStringResource(R.string.indicator_prilelor)
    override fun observeTitle() = viewModel.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Any settings type other than PrilelorSettingsVO throws ClassCastException here.
        val settings = indicatorSettings as PrilelorSettingsVO
        // copy keeps PERIOD_RANGE's other values and replaces only defaultValue, leaving the
        // shared config unchanged. For example, a baseLinePeriod of 26 gives a field with bounds 1
        // and 100, step 1 and default 26.
        binding.baseLinePeriodSettings.setConfig(PERIOD_RANGE.copy(defaultValue = settings.baseLinePeriod))
        binding.baseLineColorPickerSettings.setSelectedColor(settings.baseLineColor)
        binding.conversionLinePeriodSettings.setConfig(PERIOD_RANGE.copy(defaultValue = settings.conversionLinePeriod))
        binding.conversionLineColorPickerSettings.setSelectedColor(settings.conversionLineColor)
        binding.laggingSpanPeriodSettings.setConfig(PERIOD_RANGE.copy(defaultValue = settings.laggingSpanPeriod))
        binding.laggingSpanColorPickerSettings.setSelectedColor(settings.laggingSpanColor)
        // A single period field feeds leadingSpanPeriod, while the leading spans have two color
        // pickers, A and B.
        binding.leadingSpanBPeriodSettings.setConfig(PERIOD_RANGE.copy(defaultValue = settings.leadingSpanPeriod))
        binding.leadingSpanAColorPickerSettings.setSelectedColor(settings.leadingSpanColorA)
        binding.leadingSpanBColorPickerSettings.setSelectedColor(settings.leadingSpanColorB)
    }

    override fun getSettings(): IndicatorSettings {
        // Arguments are positional, so their order must match the PrilelorSettingsVO constructor
        // parameters.
        return PrilelorSettingsVO(
            binding.baseLinePeriodSettings.getValue().toInt(),
            binding.baseLineColorPickerSettings.getSelectedColor(),
            binding.conversionLinePeriodSettings.getValue().toInt(),
            binding.conversionLineColorPickerSettings.getSelectedColor(),
            binding.laggingSpanPeriodSettings.getValue().toInt(),
            binding.baseLinePeriodSettings.getValue().toInt(),
            binding.laggingSpanColorPickerSettings.getSelectedColor(),
            binding.leadingSpanBPeriodSettings.getValue().toInt(),
            binding.leadingSpanAColorPickerSettings.getSelectedColor(),
            binding.leadingSpanBColorPickerSettings.getSelectedColor(),
        )
    }

    /**
     * Only the period fields are reset. Color selections stay as they were.
     */
    override fun refresh() {
        binding.baseLinePeriodSettings.reset()
        binding.conversionLinePeriodSettings.reset()
        binding.laggingSpanPeriodSettings.reset()
        binding.leadingSpanBPeriodSettings.reset()
    }

    companion object {
        /**
         * This is the template for every period field: first two arguments 1 and 100, step 1 and
         * default 1. Each field's copy overrides only the default.
         */
        private val PERIOD_RANGE = DigitFieldConfig<Int>(1, 100, defaultValue = 1, step = 1)

        /**
         * The id may be null and is passed with IndicatorId.PRILELOR to build the fragment's
         * arguments.
         */
        fun newInstance(id: Int?): Fragment = PrilelorSettingsFragment().apply {
            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.PRILELOR, id)
        }
    }
}
