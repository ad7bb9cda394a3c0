/*
 * Edits the Fractal Chaos Bands settings, with the period picked from a fixed option list instead
 * of typed. The picker shows FractalChaosBandsSettings.periodOptions, and setSettings and
 * getSettings convert between a period and its index in that list. The colors and the fill switch
 * map one to one onto FractalChaosBandsSettingsVO.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentIndicatorSettingsFractalChaosBandsBinding
import app.fragment.ktx.bindStringResource
import app.indicators2.IndicatorId
import indicator.settings.FractalChaosBandsSettingsVO
import indicator.settings.IndicatorSettings
import com.lorremex.trading.R

class FractalChaosBandsSettingsFragment :
    IndicatorSettingsFragment(layoutResId = R.layout.fragment_indicator_settings_fractal_chaos_bands) {

    private val binding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsFractalChaosBandsBinding::class.java)::bind
    )

    /**
     * observeTitle exposes the text of this up_fractals_color resource as the title.
     */
    private val settingsViewModel = bindStringResource(R.string.up_fractals_color)

    override fun observeTitle() = settingsViewModel.textState

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        indicatorSettings as FractalChaosBandsSettingsVO
        // indexOf returns the first matching position, or -1 when the saved period is not one of
        // the options.
        val index = FractalChaosBandsSettings.periodOptions.indexOf(indicatorSettings.period)
        binding.settingPeriod.selectedValueIndex = index
        binding.upColorPicker.setSelectedColor(indicatorSettings.upColor)
        binding.downColorPicker.setSelectedColor(indicatorSettings.downColor)
        binding.channelColorPicker.setSelectedColor(indicatorSettings.channelColor)
        binding.channelFillSwitch.isChecked = indicatorSettings.isChannelFill
    }

    override fun getSettings(): IndicatorSettings {
        // Reads the option at the picker's current index, so that index has to lie within
        // periodOptions.
        val period = FractalChaosBandsSettings.periodOptions[binding.settingPeriod.selectedValueIndex]
        return FractalChaosBandsSettingsVO(
            period = period,
            upColor = binding.upColorPicker.getSelectedColor(),
            downColor = binding.downColorPicker.getSelectedColor(),
            channelColor = binding.channelColorPicker.getSelectedColor(),
            isChannelFill = binding.channelFillSwitch.isChecked,
        )
    }

    /**
     * Refreshing leaves every control as it is.
     */
    override fun refresh() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The labels are built in list order, so each label's position equals its index in
        // periodOptions.
        binding.settingPeriod.setAvailableValues(FractalChaosBandsSettings.periodOptions.map { it.toString() })

    }

    companion object {
        /**
         * id may be null and is passed on to createArguments together with
         * IndicatorId.FRACTAL_CHAOS_BANDS.
         */
        fun newInstance(id: Int?): Fragment = FractalChaosBandsSettingsFragment().apply {
            arguments = IndicatorSettingsFragment.createArguments(IndicatorId.FRACTAL_CHAOS_BANDS, id)
        }
    }
}
