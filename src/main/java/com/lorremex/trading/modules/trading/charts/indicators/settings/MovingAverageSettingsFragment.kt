package com.lorremex.trading.modules.trading.charts.indicators.settings

import kotlinx.coroutines.flow.Flow
import ResourceIds.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorremex.trading.databinding.FragmentIndicatorSettingsMovingAverageBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import indicator.settings.MovingAverageSettings
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import app.navigation.EditableText
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class MovingAverageSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_moving_average) {

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsMovingAverageBinding::class.java)::bind
    )

    private val titleText: EditableText = bindStringResource(R.string.moving_average_title)

    override val viewModel: Flow<String> = titleText.asFlow()

    override fun applySettings(indicatorSettings: IndicatorSettings) {
        // Throws ClassCastException if settings for another indicator are passed in.
        indicatorSettings as MovingAverageSettings
        // The enum ordinal is used as the list index, so the order of availableValues must match
        // the enum's declaration order, because collectSettings maps the index back through
        // values().
        binding.settingPrice.setSelectedValueIndex(indicatorSettings.price.ordinal)
        binding.settingType.setSelectedValueIndex(indicatorSettings.type.ordinal)

        // Copies the shared companion config so that only this field gets the stored value, and
        // the range stays fixed.
        binding.settingOffset.setConfig(offsetRange.copy(value = indicatorSettings.offset))
        binding.settingPeriod.setConfig(periodRange.copy(value = indicatorSettings.period))

        binding.colorPicker.selectColor(indicatorSettings.color)
    }

    override fun collectSettings(): IndicatorSettings {
        // values()[index] throws if a field's selected index falls outside the enum.
        return MovingAverageSettings(
            price = PriceSource.values()[binding.settingPrice.selectedValueIndex],
            type = MovingAverageType.values()[binding.settingType.selectedValueIndex],
            offset = binding.settingOffset.value.toInt(),
            period = binding.settingPeriod.value.toInt(),
            color = binding.colorPicker.selectedColor
        )
    }

    override fun validateFields() {
        binding.settingOffset.validate()
        binding.settingPeriod.validate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingPrice.setAvailableValues(PriceSource.availableValues(this.requireContext()))
        binding.settingType.setAvailableValues(MovingAverageType.availableValues(this.requireContext()))
    }

    companion object {

        /**
         * Offset runs 0..60 in whole steps, and period runs 2..99.
         */
        private val offsetRange = DigitFieldConfig(
            minValue = 0,
            maxValue = 60,
            stepSize = 1
        )

        private val periodRange = DigitFieldConfig(
            minValue = 2,
            maxValue = 99,
            stepSize = 1
        )

        fun newInstance(id: Int?): Fragment {
            val fragment = MovingAverageSettingsFragment()
            fragment.arguments = IndicatorSettingsFragment.createArguments(IndicatorId.MOVING_AVERAGE, id)
            return fragment
        }

    }

}
