/*
 * Edits the settings of the indicator registered under IndicatorId.SCALP_PRO through three integer
 * fields: fast line period, slow line period and smoothness. setSettings loads a LanmeRiaSettings
 * into the fields as their default values, getSettings reads the fields back into a new
 * LanmeRiaSettings, and refresh resets each field. newInstance builds the fragment with arguments
 * that carry this indicator id and the nullable id passed in.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsLanmeRiaBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import indicator.settings.LanmeRiaSettings
import app.fragment.ktx.bindStringResource
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class LanmeRiaSettingsFragment :
    IndicatorSettingsFragment(R.layout.fragment_indicator_settings_lanme_ria) {

    private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsLanmeRiaBinding::class.java)::bind)

    private val titleResource = bindStringResource(R.string.title_settings_indicator_scalp_pro)

    /**
     * Exposes the text state of the bound title string for the title to be observed.
     */
    override fun observeTitle() = titleResource.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // The cast throws ClassCastException for any other settings type and smart-casts the
        // parameter for the lines below.
        indicatorSettings as LanmeRiaSettings

        // Both period fields copy the shared PERIOD_RANGE, so their bounds stay 2 to 100 and only
        // the default value differs.
        binding.fastLinePeriodField.setConfig(
            PERIOD_RANGE.copy(
                defaultValue = indicatorSettings.fastPeriod
            )
        )

        binding.slowLinePeriodField.setConfig(
            PERIOD_RANGE.copy(
                defaultValue = indicatorSettings.slowPeriod
            )
        )

        binding.smoothnessField.setConfig(
            SMOOTHNESS_RANGE.copy(
                defaultValue = indicatorSettings.smoothness
            )
        )
    }

    /**
     * Builds a new LanmeRiaSettings on each call, converting each field's value with toInt().
     */
    override fun getSettings(): IndicatorSettings =
        LanmeRiaSettings(
            fastPeriod = binding.fastLinePeriodField.getValue().toInt(),
            slowPeriod = binding.slowLinePeriodField.getValue().toInt(),
            smoothness = binding.smoothnessField.getValue().toInt()
        )

    override fun refresh() {
        binding.fastLinePeriodField.reset()
        binding.slowLinePeriodField.reset()
        binding.smoothnessField.reset()
    }

    companion object {
        /**
         * Shared by the fast and slow period fields: 2 to 100 in steps of 1.
         */
        private val PERIOD_RANGE = DigitFieldConfig<Int>(
            minValue = 2,
            maxValue = 100,
            step = 1,
        )

        private val SMOOTHNESS_RANGE = DigitFieldConfig<Int>(
            minValue = 2,
            maxValue = 50,
            step = 1,
        )

        /**
         * The id may be null and is passed unchanged to createArguments with
         * IndicatorId.SCALP_PRO.
         */
        fun newInstance(id: Int?): Fragment =
            LanmeRiaSettingsFragment().apply {
                arguments = IndicatorSettingsFragment.createArguments(
                    IndicatorId.SCALP_PRO,
                    id
                )
            }
    }

}
