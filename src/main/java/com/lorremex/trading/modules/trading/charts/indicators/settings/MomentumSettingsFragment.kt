/*
 * Shows and edits Momentum settings: one period field limited to 1–100 in steps of 1, plus a color
 * picker. setSettings loads a MomentumSettings into these controls and getSettings builds a new
 * one from them. newInstance stores the Momentum id and an optional plot index as arguments.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import app.indicators2.IndicatorId
import com.lorremex.trading.databinding.FragmentIndicatorSettingsMomentumBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import com.lorremex.trading.R
import indicator.settings.IndicatorSettings
import indicator.settings.MomentumSettings

internal class MomentumSettingsFragment :
    IndicatorSettingsFragment(R.layout.fragment_indicator_settings_momentum) {

    private val titleText =
        bindStringResource(R.string.momentum_title_res)

    private val title = titleText.textState

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsMomentumBinding::class.java)::bind
    )

    companion object {

        // Each setSettings call copies this base config with the current period as its default.
        private val PERIOD_RANGE = DigitFieldConfig(1, 100, step = 1)

        fun newInstance(plotIndex: Int?): Fragment = MomentumSettingsFragment().apply {

            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.MOMENTUM, plotIndex)
        }
    }

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Throws ClassCastException if the settings are not MomentumSettings.
        val momentumSettings = indicatorSettings as MomentumSettings

        with(binding) {
            // A period of 14 gives a field with range 1–100, step 1 and default 14.
            settingPeriod.setConfig(PERIOD_RANGE.copy(
                defaultValue = momentumSettings.period,
            ))

            colorPicker.setSelectedColor(momentumSettings.color)
        }
    }

    override fun getSettings(): IndicatorSettings {
        with(binding) {
            // The field value is converted with toInt and passed with the selected color, in that
            // order.
            return MomentumSettings(settingPeriod.getValue().toInt(), colorPicker.getSelectedColor())
        }
    }

    override fun refresh() {
        with(binding) {
            // Only the period field is reset; the color selection stays as it is.
            settingPeriod.reset()
        }
    }

    override fun observeTitle() = title
}
