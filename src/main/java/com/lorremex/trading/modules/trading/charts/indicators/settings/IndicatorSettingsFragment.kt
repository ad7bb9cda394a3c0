package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.indicators.settings.SettingsHolder
import app.indicators2.IndicatorId
import app.navigation.TabItem
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.views.components.buttons.ShadingButtonsView
import mvp.PresenterHolder

/**
 * Base of the indicator settings sheets. The arguments name the indicator and, when an indicator
 * on the chart is edited, its index; without an index the sheet adds a new one. The presenter
 * comes from the trading graph, is kept across configuration changes and fills the fields once
 * the subclass has set its view up. The primary button saves, the secondary one puts the
 * defaults back.
 */
abstract class IndicatorSettingsFragment(@LayoutRes layoutResId: Int) : Fragment(layoutResId), SettingsHolder, TabItem {

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    private val presenter: IndicatorSettingsPresenter by lazy {
        (holder.presenter ?: TradingGraph.get(requireContext()).indicatorSettingsPresenter()
            .also { holder.presenter = it; it.create(null) }) as IndicatorSettingsPresenter
    }

    override fun getPlotData(): IndicatorId = IndicatorId.fromKey(requireArguments().getString(ARG_INDICATOR).orEmpty())

    override fun optionalValue(): Int? =
        requireArguments().takeIf { it.containsKey(ARG_INDEX) }?.getInt(ARG_INDEX)

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().findViewById<ShadingButtonsView>(R.id.shadingButtonsView)?.run {
            primaryButton.setText(R.string.indicator_settings_apply)
            primaryButton.setOnClickListener { presenter.saveSettings() }
            secondaryButton.setText(R.string.indicator_settings_reset)
            secondaryButton.setOnClickListener { presenter.resetToDefaults() }
        }
        presenter.takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_INDICATOR = "indicator_key"
        private const val ARG_INDEX = "indicator_index"

        fun createArguments(indicator: IndicatorId, index: Int?): Bundle =
            bundleOf(ARG_INDICATOR to indicator.key).apply { index?.let { putInt(ARG_INDEX, it) } }
    }
}
