/*
 * Settings screen for the ADX indicator that fills its view from an AdxSettings object and builds
 * a new AdxSettings from the current fields, colour pickers and switches. setSettings pushes
 * stored values into the view and then calls refresh. refresh resets both period fields and
 * enables the primary button of shadingButtonsView only while at least one of the histogram,
 * series and shading switches is on. The switch listeners set in onViewCreated call refresh on
 * every toggle, so the button's state follows the switches.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentIndicatorSettingsAdxBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import indicator.settings.AdxSettings
import com.lorremex.trading.R

internal class AdxSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_adx) {

    companion object {

        /**
         * Both period fields share these bounds, 1 to 200 in steps of 1; setSettings swaps in only
         * defaultValue, taken from the stored period.
         */
        private val periodConfig = DigitFieldConfig(minValue = 1, maxValue = 200, defaultValue = 1, step = 1)

        fun newInstance(id: Int?): Fragment =
            AdxSettingsFragment().apply {
                arguments = createArguments(IndicatorId.ADX, id)
            }
    }

    private val bindingDelegate =
        FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsAdxBinding::class.java)::bind)

    private val viewModel = bindStringResource(R.string.indicator_adx)

    override fun observeTitle() = viewModel.textState

    private val binding: FragmentIndicatorSettingsAdxBinding by bindingDelegate

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Smart cast: any other IndicatorSettings subtype throws ClassCastException here, so
        // callers must pass AdxSettings.
        indicatorSettings as AdxSettings

        binding.periodField.setConfig(periodConfig.copy(defaultValue = indicatorSettings.period))
        binding.smoothingPeriodField.setConfig(periodConfig.copy(defaultValue = indicatorSettings.smoothingPeriod))
        binding.negativeBarColorPicker.setSelectedColor(indicatorSettings.negativeBarColor)
        binding.positiveBarColorPicker.setSelectedColor(indicatorSettings.positiveBarColor)
        binding.minusDiColorPicker.setSelectedColor(indicatorSettings.negativeDmiColor)
        binding.plusDiColorPicker.setSelectedColor(indicatorSettings.positiveDmiColor)
        binding.adxColorPicker.setSelectedColor(indicatorSettings.adxColor)
        binding.histogramSwitch.isChecked = indicatorSettings.isHistogramVisible
        binding.seriesSwitch.isChecked = indicatorSettings.isSeriesVisible
        binding.shadingSwitch.isChecked = indicatorSettings.isShadingVisible

        refresh()
    }

    /**
     * Arguments are positional, so their order must match the AdxSettings constructor; both period
     * values are converted with toInt().
     */
    override fun getSettings(): IndicatorSettings =
        AdxSettings(
            binding.periodField.getValue().toInt(),
            binding.smoothingPeriodField.getValue().toInt(),
            binding.negativeBarColorPicker.getSelectedColor(),
            binding.positiveBarColorPicker.getSelectedColor(),
            binding.minusDiColorPicker.getSelectedColor(),
            binding.plusDiColorPicker.getSelectedColor(),
            binding.adxColorPicker.getSelectedColor(),
            binding.histogramSwitch.isChecked,
            binding.seriesSwitch.isChecked,
            binding.shadingSwitch.isChecked
        )

    override fun refresh() {
        binding.periodField.reset()
        binding.smoothingPeriodField.reset()

        // Example: histogram off, series off and shading on gives true, so the button is enabled;
        // with all three off it is disabled.
        binding.shadingButtonsView.primaryButton.isEnabled = binding.histogramSwitch.isChecked
                || binding.seriesSwitch.isChecked
                || binding.shadingSwitch.isChecked
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.histogramSwitch.setOnCheckedChangeListener(this::onSwitchChanged)
        binding.seriesSwitch.setOnCheckedChangeListener(this::onSwitchChanged)
        binding.shadingSwitch.setOnCheckedChangeListener(this::onSwitchChanged)
    }

    /**
     * The button and value parameters are ignored; each change reruns refresh, which also calls
     * reset on both period fields.
     */
    private fun onSwitchChanged(button: CompoundButton, value: Boolean) =
        refresh()
}
