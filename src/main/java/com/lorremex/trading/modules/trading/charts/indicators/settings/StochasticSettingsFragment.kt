/*
 * Edits the stochastic indicator's period, its overbought and oversold levels, its two line colors
 * and its zone and smoothing switches. setSettings writes a StochasticSettings into the views, and
 * getSettings reads the views back into a new StochasticSettings. refresh resets the three number
 * fields and then reorders the two levels.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsStochasticBinding
import app.indicators2.IndicatorId.STOCHASTIC
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.fragment.ktx.bindStringResource
import indicator.settings.IndicatorSettings
import indicator.settings.StochasticSettings
import kotlin.math.max
import kotlin.math.min

internal class StochasticSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_stochastic) {

	private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsStochasticBinding::class.java)::bind)
	private val viewModel = bindStringResource(R.string.stochastic_title_res_id)

	override fun observeTitle() = viewModel.textState

	override fun setSettings(indicatorSettings: IndicatorSettings) {
		// The cast throws ClassCastException for any other settings type, so callers must pass
		// StochasticSettings.
		val settings = indicatorSettings as StochasticSettings
		with(binding) {
			// copy keeps the shared bounds and step and replaces only the default with the stored
			// value.
			settingPeriod.setConfig(periodRange.copy(defaultValue = settings.period))
			settingOverbought.setConfig(levelRange.copy(defaultValue = settings.overbought))
			settingOversold.setConfig(levelRange.copy(defaultValue = settings.oversold))
			fastLineColorPicker.setSelectedColor(settings.fastColor)
			slowLineColorPicker.setSelectedColor(settings.slowColor)
			showZonesSwitch.isChecked = settings.areZonesShown
			isSmoothSwitch.isChecked = settings.isSmooth
		}
	}

	override fun getSettings(): IndicatorSettings =
		StochasticSettings(
			period = binding.settingPeriod.getValue().toInt(),
			overbought = binding.settingOverbought.getValue().toInt(),
			oversold = binding.settingOversold.getValue().toInt(),
			fastColor = binding.fastLineColorPicker.getSelectedColor(),
			slowColor = binding.slowLineColorPicker.getSelectedColor(),
			areZonesShown = binding.showZonesSwitch.isChecked,
			isSmooth = binding.isSmoothSwitch.isChecked
		)

	override fun refresh() {
		binding.settingPeriod.reset()
		binding.settingOverbought.reset()
		binding.settingOversold.reset()
		// The levels are reordered after the reset, so reset values that cross each other are
		// fixed too.
		clampLevels()
	}

	// Keeps the overbought level at or above the oversold level by swapping them if needed.
	private fun clampLevels() {
		val overbought = binding.settingOverbought.getValue().toInt()
		val oversold = binding.settingOversold.getValue().toInt()

		// For example, overbought 20 and oversold 80 become overbought 80 and oversold 20. Equal
		// values stay unchanged.
		binding.settingOverbought.setValue(max(overbought, oversold))
		binding.settingOversold.setValue(min(overbought, oversold))
	}

	companion object {
		/**
		 * The period can range from 1 to 50 and each level from 0 to 100, both in steps of 1.
		 * These configs are shared by every instance of the fragment.
		 */
		private val periodRange = DigitFieldConfig(minValue = 1, maxValue = 50, step = 1)
		private val levelRange = DigitFieldConfig(minValue = 0, maxValue = 100, step = 1)

		fun newInstance(indicatorInstanceId: Int?): Fragment =
			StochasticSettingsFragment().apply {
				arguments = createArguments(STOCHASTIC, indicatorInstanceId)
			}
	}
}
