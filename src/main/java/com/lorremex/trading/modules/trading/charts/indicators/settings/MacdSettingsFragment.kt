/*
 * Shows and edits MACD settings. setSettings loads the fast, signal and slow period fields, each
 * limited to 2–99 in steps of 1 with the current value as its default, and sets the MACD and
 * signal color pickers. getSettings reads those five controls back into a MacdSettings. Instances
 * come from newInstance, which stores the MACD id and an optional plot index as arguments.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import app.indicators2.IndicatorId
import com.lorremex.trading.databinding.FragmentIndicatorSettingsMacdBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import com.lorremex.trading.R
import indicator.settings.IndicatorSettings
import indicator.settings.MacdSettings

internal class MacdSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_macd) {

    private val titleText =
        bindStringResource(R.string.macd_title_res)

    private val title = titleText.textState

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsMacdBinding::class.java)::bind
    )

    companion object {

        // Shared base config; each field gets a copy with its own default, so the base itself
        // never changes.
        private val PERIOD_RANGE = DigitFieldConfig(2, 99, step = 1)

        // plotIndex may be null and is passed unchanged to the shared argument builder.
        fun newInstance(plotIndex: Int?): Fragment = MacdSettingsFragment().apply {

            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.MACD, plotIndex)
        }
    }

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // The cast throws ClassCastException for any settings type other than MacdSettings.
        val macdSettings = indicatorSettings as MacdSettings
        with(binding) {

            // For a fast period of 12 this gives a field with range 2–99, step 1 and default 12.
            fastPeriod.setConfig(PERIOD_RANGE.copy(
                defaultValue = macdSettings.fastPeriod,
            ))
            signalPeriod.setConfig(PERIOD_RANGE.copy(
                defaultValue = macdSettings.signalPeriod,
            ))
            slowPeriod.setConfig(PERIOD_RANGE.copy(
                defaultValue = macdSettings.slowPeriod,
            ))
            macdColorPicker.setSelectedColor(macdSettings.macdColor)
            signalColorPicker.setSelectedColor(macdSettings.signalColor)
        }
    }

    override fun getSettings(): IndicatorSettings {
        with(binding) {

            // Field values are converted with toInt before they are stored in the settings.
            return MacdSettings(
                fastPeriod = fastPeriod.getValue().toInt(),
                signalPeriod = signalPeriod.getValue().toInt(),
                slowPeriod = slowPeriod.getValue().toInt(),
                macdColor = macdColorPicker.getSelectedColor(),
                signalColor = signalColorPicker.getSelectedColor(),
            )
        }
    }

    /**
     * Only the three period fields are reset; the color pickers keep their selection.
     */
    override fun refresh() {
        with(binding) {

            fastPeriod.reset()
            signalPeriod.reset()
            slowPeriod.reset()
        }
    }

    override fun observeTitle() = title
}
