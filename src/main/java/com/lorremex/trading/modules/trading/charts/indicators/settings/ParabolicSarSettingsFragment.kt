package com.lorremex.trading.modules.trading.charts.indicators.settings

import kotlinx.coroutines.flow.Flow
import ResourceIds.R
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

    override val viewModel: Flow<String> = titleText.asFlow()

    override fun applySettings(indicatorSettings: IndicatorSettings) {
        // Throws ClassCastException if settings for another indicator are passed in.
        indicatorSettings as ParabolicSarSettings
        // Both factors share one config: 0..100 in steps of 0.01.
        binding.settingMinAF.setConfig(afRange.copy(value = indicatorSettings.minAf))
        binding.settingMaxAF.setConfig(afRange.copy(value = indicatorSettings.maxAf))
        binding.colorPicker.selectColor(indicatorSettings.color)
    }

    override fun collectSettings(): IndicatorSettings {
        return ParabolicSarSettings(
            minAf = binding.settingMinAF.value.toFloat(),
            maxAf = binding.settingMaxAF.value.toFloat(),
            color = binding.colorPicker.selectedColor
        )
    }

    override fun validateFields() {
        binding.settingMinAF.validate()
        binding.settingMaxAF.validate()
        // Runs after each field's own check. A minimum above the maximum is lowered to match it,
        // so min 0.20 with max 0.10 becomes 0.10 for both. The maximum is never changed.
        val isMinValueExceedMaxValue = binding.settingMinAF.value.toFloat() > binding.settingMaxAF.value.toFloat()
        if (isMinValueExceedMaxValue) {
            binding.settingMinAF.setValue(binding.settingMaxAF.value)
        }
    }

    companion object {

        private val afRange = DigitFieldConfig(
            minValue = 0f,
            maxValue = 100f,
            stepSize = 0.01f
        )

        fun newInstance(id: Int?): Fragment {
            val fragment = ParabolicSarSettingsFragment()
            fragment.arguments = IndicatorSettingsFragment.createArguments(IndicatorId.PARABOLIC_SAR, id)
            return fragment
        }
    }

}
