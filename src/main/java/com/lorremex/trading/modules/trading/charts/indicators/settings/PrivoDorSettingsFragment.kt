package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsPrivoDorBinding
import com.lorremex.trading.modules.trading.charts.indicators.settings.Indicator.Type.SOCIAL_TRADING
import app.fragment.ktx.bindStringResource
import indicator.settings.IndicatorSettings
import indicator.settings.NullSettings

internal class PrivoDorSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_social_trading) {

	private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsPrivoDorBinding::class.java)::bind)
	private val viewModel = bindStringResource(R.string.social_title_res_id)

	override val stateFlow = viewModel.textFlow()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The primary button is visible only when indicatorId() returns null; any id hides it.
		binding.shadingButtonsView.primaryButton.visibility = when (indicatorId()) {
			null -> View.VISIBLE
			else -> View.GONE
		}
	}

	override fun validateInputs() {
		// no inputs
	}

	/**
	 * Nothing to apply, so the settings passed in are ignored and never cast.
	 */
	override fun applySettings(indicatorSettings: IndicatorSettings) {
		// no settings
	}

	/**
	 * This indicator has no options, so it always reports NullSettings.
	 */
	override fun getSettings(): IndicatorSettings {
		// no settings
		return NullSettings
	}

	companion object {

		fun newInstance(indicatorInstanceId: Int?): Fragment =
			PrivoDorSettingsFragment().apply {
				// A null indicatorInstanceId is passed through unchanged.
				arguments = ArgumentsFactory.newInstance(SOCIAL_TRADING, indicatorInstanceId)
			}
	}
}
