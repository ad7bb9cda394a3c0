/*
 * Moves MovingAverageSettings values into the form controls and reads them back out. setSettings
 * stores the price source and the average type as list indices taken from each enum's ordinal, and
 * it configures the offset and period digit fields with the stored values. getSettings reverses
 * this by indexing the enum values with the selected positions. onViewCreated fills the two lists
 * before either mapping is used. This index-to-ordinal match holds only while the lists are in
 * enum declaration order.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.R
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

    override fun observeTitle() = titleText.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // A cast to a different settings type throws ClassCastException, so callers must pass
        // moving-average settings only.
        indicatorSettings as MovingAverageSettings
        binding.settingPrice.selectedValueIndex = indicatorSettings.ohlcCalculationPrice.ordinal
        binding.settingType.selectedValueIndex = indicatorSettings.type.ordinal

        // copy puts the stored value into a new config and leaves the shared companion range
        // unchanged. For example, an offset of 5 gives a field limited to 0..60 that starts at 5.
        binding.settingOffset.setConfig(offsetRange.copy(defaultValue = indicatorSettings.offset))
        binding.settingPeriod.setConfig(periodRange.copy(defaultValue = indicatorSettings.period))

        binding.colorPicker.setSelectedColor(indicatorSettings.color)
    }

    override fun getSettings(): IndicatorSettings {
        return MovingAverageSettings(
            ohlcCalculationPrice = PriceSource.values()[binding.settingPrice.selectedValueIndex],
            type = MovingAverageType.values()[binding.settingType.selectedValueIndex],
            offset = binding.settingOffset.getValue().toInt(),
            period = binding.settingPeriod.getValue().toInt(),
            color = binding.colorPicker.getSelectedColor()
        )
    }

    override fun refresh() {
        // Only the two digit fields are reset, while the list selections and the colour keep their
        // current values.
        binding.settingOffset.reset()
        binding.settingPeriod.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lists are filled here because the binding is only usable once the view exists.
        binding.settingPrice.setAvailableValues(PriceSource.fullNames(this.requireContext()))
        binding.settingType.setAvailableValues(MovingAverageType.shortNames(this.requireContext()))
    }

    companion object {

        /**
         * Offset runs from 0 to 60 bars in whole steps.
         */
        private val offsetRange = DigitFieldConfig(
            minValue = 0,
            maxValue = 60,
            step = 1
        )

        /**
         * Period runs from 2 to 99 in whole steps.
         */
        private val periodRange = DigitFieldConfig(
            minValue = 2,
            maxValue = 99,
            step = 1
        )

        fun newInstance(id: Int?): Fragment {
            val fragment = MovingAverageSettingsFragment()
            // The arguments carry the indicator kind together with the optional instance id, and a
            // null id is passed through unchanged.
            fragment.arguments = IndicatorSettingsFragment.createArguments(IndicatorId.MOVING_AVERAGE, id)
            return fragment
        }

    }

}
