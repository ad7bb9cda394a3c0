/*
 * Edits Bollinger Bands settings. setSettings loads a BollingerSettings into a period field, a
 * deviation field and the upper, middle and lower line color pickers, and getSettings builds a new
 * BollingerSettings from their current values. Period and deviation use separate integer configs
 * whose defaults are replaced by the stored values, and refresh resets both fields. Unlike the
 * Awesome screen, setSettings here does not call refresh itself.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import com.lorremex.trading.databinding.FragmentIndicatorSettingsBollingerBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.BollingerSettings
import indicator.settings.IndicatorSettings
import com.lorremex.trading.R
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

/**
 * Bollinger Bands Settings screen
 */
class BollingerSettingsFragment : IndicatorSettingsFragment(
    R.layout.fragment_indicator_settings_bollinger
) {

    private val titleInt = bindStringResource(R.string.title_indicator_settings_bollinger)
    private val title = titleInt.textState

    companion object {
        private val periodConfig =
            DigitFieldConfig(minValue = 1, maxValue = 100, defaultValue = 1, step = 1)

        /**
         * Deviation is limited to whole numbers 1 to 20 in steps of 1, and getSettings turns the
         * field value into an Int.
         */
        private val deviationConfig =
            DigitFieldConfig(minValue = 1, maxValue = 20, defaultValue = 1, step = 1)

        fun newInstance(id: Int?): Fragment = BollingerSettingsFragment().apply {
            arguments = createArguments(IndicatorId.BOLLINGER_BANDS, id)
        }
    }

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsBollingerBinding::class.java)::bind
    )

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Throws if handed any settings type other than BollingerSettings.
        val settings = indicatorSettings as BollingerSettings
        with(binding) {
            settingPeriod.setConfig(periodConfig.copy(defaultValue = settings.period))
            settingDeviations.setConfig(deviationConfig.copy(defaultValue = settings.deviation))
            upperLineColorPicker.setSelectedColor(settings.colorUp)
            lowerLineColorPicker.setSelectedColor(settings.colorDown)
            middleLineColorPicker.setSelectedColor(settings.colorMiddle)
        }
    }

    override fun getSettings(): IndicatorSettings = with(binding) {
        // The color arguments are named, so their order here can differ from setSettings without
        // mixing up the upper, middle and lower pickers.
        BollingerSettings(
            period = settingPeriod.getValue().toInt(),
            deviation = settingDeviations.getValue().toInt(),
            colorUp = upperLineColorPicker.getSelectedColor(),
            colorMiddle = middleLineColorPicker.getSelectedColor(),
            colorDown = lowerLineColorPicker.getSelectedColor()
        )
    }

    override fun refresh() {
        with(binding) {
            settingPeriod.reset()
            settingDeviations.reset()
        }
    }

    override fun observeTitle() = title
}
