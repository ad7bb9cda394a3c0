/*
 * Shows and edits the Fractals indicator's period and color. Period choices come from
 * FractalsPeriods.periodOptions. onViewCreated fills the selector with their text, setSettings
 * turns a stored period into a position in that list, and getSettings turns the selected position
 * back into a period. All three therefore depend on the same list order.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsFractalsBinding
import app.fragment.ktx.bindStringResource
import indicator.settings.FractalsSettings
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalsSettings as FractalsPeriods
import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

internal class FractalsSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_fractals) {
    private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsFractalsBinding::class.java)::bind)
    private val viewModel = bindStringResource(R.string.indicator_fractals)
    override fun observeTitle() = viewModel.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // The cast throws ClassCastException for any settings type other than FractalsSettings.
        val settings = indicatorSettings as FractalsSettings
        // indexOf compares with equals and returns -1 when settings.period is not one of
        // periodOptions.
        binding.settingPeriod.selectedValueIndex = FractalsPeriods.periodOptions.indexOf(settings.period)
        binding.colorPicker.setSelectedColor(settings.color)
    }

    override fun refresh() = Unit

    override fun getSettings(): IndicatorSettings {
        // The selected index must lie within periodOptions. For example, index 2 yields the third
        // option.
        val period = FractalsPeriods.periodOptions[binding.settingPeriod.selectedValueIndex]
        val color = binding.colorPicker.getSelectedColor()
        return FractalsSettings(period, color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The strings keep list order, so the value shown at position i is periodOptions[i].
        binding.settingPeriod.setAvailableValues(FractalsPeriods.periodOptions
            .map(Number::toString))
    }

    companion object {
        /**
         * The id may be null and is passed with IndicatorId.FRACTALS to build the arguments.
         */
        fun newInstance(id: Int?): Fragment = FractalsSettingsFragment().apply {
            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.FRACTALS, id)
        }
    }
}
