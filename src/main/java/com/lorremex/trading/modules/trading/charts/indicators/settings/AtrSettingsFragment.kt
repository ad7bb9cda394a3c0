/*
 * Edits the ATR indicator, which has a single period field and a color picker. setSettings loads
 * an AtrSettings by setting the period field's config with the stored period as its default and
 * selecting the stored color. getSettings builds a new AtrSettings from the widgets. refresh
 * resets only the period field.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentIndicatorSettingsAtrBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.indicators2.IndicatorId
import indicator.settings.AtrSettings
import indicator.settings.IndicatorSettings
import com.lorremex.trading.R
import app.fragment.ktx.bindStringResource

class AtrSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_atr) {

    private val binding: FragmentIndicatorSettingsAtrBinding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsAtrBinding::class.java)::bind
    )

    private val titleText = bindStringResource(R.string.indicator_settings_atr_title)

    override fun observeTitle() = titleText.textState

    /**
     * The selected color is left unchanged.
     */
    override fun refresh() {
        binding.settingPeriod.reset()
    }

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Throws ClassCastException when the settings are not AtrSettings.
        val settings = indicatorSettings as AtrSettings
        binding.settingPeriod.setConfig(periodRange.copy(defaultValue = settings.period))
        binding.colorPicker.setSelectedColor(settings.color)
    }

    override fun getSettings(): IndicatorSettings =
        AtrSettings(binding.settingPeriod.getValue().toInt(), binding.colorPicker.getSelectedColor())

    companion object {

        // Period accepts 1 to 200 in steps of 1. copy(defaultValue = ...) keeps these bounds.
        private val periodRange = DigitFieldConfig(minValue = 1, maxValue = 200, step = 1)

        // The id may be null. It is passed with IndicatorId.ATR to createArguments, which builds
        // the fragment's arguments.
        fun newInstance(id: Int?): Fragment = AtrSettingsFragment().apply {
            arguments = createArguments(IndicatorId.ATR, id)
        }
    }
}
