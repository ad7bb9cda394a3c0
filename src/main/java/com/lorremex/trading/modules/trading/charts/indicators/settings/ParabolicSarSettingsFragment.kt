/*
 * Maps ParabolicSarSettings to two acceleration-factor digit fields and a colour picker, then back
 * again. Both fields share one range config, and each field gets its own default from the stored
 * settings. refresh resets the fields and then keeps the minimum factor from ending up above the
 * maximum.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.R
import androidx.fragment.app.Fragment
import com.lorremex.trading.databinding.FragmentIndicatorSettingsParabolicSarBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import indicator.settings.ParabolicSarSettings
import app.navigation.EditableText
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class ParabolicSarSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_parabolic_sar) {

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsParabolicSarBinding::class.java)::bind
    )

    private val titleText: EditableText = bindStringResource(R.string.parabolic_sar_title)

    override fun observeTitle() = titleText.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // Passing any other settings subclass throws ClassCastException.
        indicatorSettings as ParabolicSarSettings
        binding.settingMinAF.setConfig(afRange.copy(defaultValue = indicatorSettings.minAf))
        binding.settingMaxAF.setConfig(afRange.copy(defaultValue = indicatorSettings.maxAf))
        binding.colorPicker.setSelectedColor(indicatorSettings.color)
    }

    override fun getSettings(): IndicatorSettings {
        return ParabolicSarSettings(
            minAf = binding.settingMinAF.getValue().toFloat(),
            maxAf = binding.settingMaxAF.getValue().toFloat(),
            color = binding.colorPicker.getSelectedColor()
        )
    }

    override fun refresh() {
        binding.settingMinAF.reset()
        binding.settingMaxAF.reset()
        // The comparison runs after both resets so it checks the reset values. For example, min
        // 0.2 and max 0.1 sets the minimum to 0.1.
        val isMinValueExceedMaxValue = binding.settingMinAF.getValue().toFloat() > binding.settingMaxAF.getValue().toFloat()
        if (isMinValueExceedMaxValue) {
            binding.settingMinAF.setValue(binding.settingMaxAF.getValue())
        }
    }

    companion object {

        /**
         * A step of 0.01 lets factors be set to hundredths across the 0..100 range.
         */
        private val afRange = DigitFieldConfig(
            minValue = 0f,
            maxValue = 100f,
            step = 0.01f
        )

        fun newInstance(id: Int?): Fragment {
            val fragment = ParabolicSarSettingsFragment()
            // The arguments carry the Parabolic SAR indicator kind together with the optional
            // instance id.
            fragment.arguments = IndicatorSettingsFragment.createArguments(IndicatorId.PARABOLIC_SAR, id)
            return fragment
        }
    }

}
