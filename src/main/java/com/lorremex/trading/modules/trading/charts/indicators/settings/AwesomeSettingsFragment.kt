/*
 * Edits the settings of the Awesome indicator. setSettings loads an AwesomeSettings into two
 * period fields and two bar-color pickers, and getSettings reads those views back into a new
 * AwesomeSettings. Both period fields share one integer config covering 1 to 200, with the default
 * swapped per field, and refresh resets them.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import com.lorremex.trading.databinding.FragmentIndicatorSettingsAwesomeBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.AwesomeSettings
import indicator.settings.IndicatorSettings
import com.lorremex.trading.R
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

/**
 * Awesome Settings screen
 */
class AwesomeSettingsFragment : IndicatorSettingsFragment(
    R.layout.fragment_indicator_settings_awesome
) {

    private val titleInt = bindStringResource(R.string.title_indicator_settings_awesome)
    private val title = titleInt.textState

    companion object {
        /**
         * Shared base for both period fields. setSettings copies it with defaultValue set to the
         * stored period, so a stored fast period of 5 gives a field limited to 1 to 200 that
         * defaults to 5.
         */
        private val periodConfig =
            DigitFieldConfig(minValue = 1, maxValue = 200, defaultValue = 1, step = 1)

        fun newInstance(id: Int?): Fragment = AwesomeSettingsFragment().apply {
            arguments = createArguments(IndicatorId.AWESOME, id)
        }
    }

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsAwesomeBinding::class.java)::bind
    )

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Any settings type other than AwesomeSettings makes this cast throw.
        val settings = indicatorSettings as AwesomeSettings
        with(binding) {
            fastPeriod.setConfig(periodConfig.copy(defaultValue = settings.fastPeriod))
            slowPeriod.setConfig(periodConfig.copy(defaultValue = settings.slowPeriod))
            negativeBarColorPicker.setSelectedColor(settings.negativeBarColor)
            positiveBarColorPicker.setSelectedColor(settings.positiveBarColor)
        }
        // Runs after both setConfig calls, so the period fields are reset under the configs just
        // installed.
        refresh()
    }

    override fun getSettings(): IndicatorSettings = with(binding) {
        AwesomeSettings(
            fastPeriod = fastPeriod.getValue().toInt(),
            slowPeriod = slowPeriod.getValue().toInt(),
            negativeBarColor = negativeBarColorPicker.getSelectedColor(),
            positiveBarColor = positiveBarColorPicker.getSelectedColor()
        )
    }

    override fun refresh() {
        with(binding) {
            fastPeriod.reset()
            slowPeriod.reset()
        }
    }

    override fun observeTitle() = title
}
