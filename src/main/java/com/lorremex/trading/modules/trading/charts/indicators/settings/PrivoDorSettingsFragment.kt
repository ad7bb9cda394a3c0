/*
 * Provides the settings screen for the social trading indicator, which has nothing to configure.
 * Its views come through a view-binding delegate, and its title comes from a string resource.
 * Loading, refreshing and saving do nothing, and saving always yields NullSettings.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsPrivoDorBinding
import app.indicators2.IndicatorId.SOCIAL_TRADING
import app.fragment.ktx.bindStringResource
import indicator.settings.IndicatorSettings
import indicator.settings.NullSettings

internal class PrivoDorSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_privo_dor) {

	private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentIndicatorSettingsPrivoDorBinding::class.java)::bind)
	/**
	 * The title text is bound from the string resource at construction, and observeTitle exposes
	 * its textState.
	 */
	private val viewModel = bindStringResource(R.string.social_title_res_id)

	override fun observeTitle() = viewModel.textState

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The primary button shows only when optionalValue() returns null and is hidden for any
		// other value.
		binding.shadingButtonsView.primaryButton.visibility = when (optionalValue()) {
			null -> View.VISIBLE
			else -> View.GONE
		}
	}

	override fun refresh() {
		// no inputs
	}

	override fun setSettings(indicatorSettings: IndicatorSettings) {
		// no settings
	}

	/**
	 * Any settings passed to setSettings are ignored, so the result never depends on the views.
	 */
	override fun getSettings(): IndicatorSettings {
		// no settings
		return NullSettings
	}

	companion object {

		/**
		 * A null indicatorInstanceId is passed on as is to createArguments, together with
		 * SOCIAL_TRADING.
		 */
		fun newInstance(indicatorInstanceId: Int?): Fragment =
			PrivoDorSettingsFragment().apply {
				arguments = createArguments(SOCIAL_TRADING, indicatorInstanceId)
			}
	}
}
