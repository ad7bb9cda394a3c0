/*
 * Provides the CFD version of the Lanterel trading screen by implementing LanterelFragment's
 * display hooks on the fragment_lanterel_cfd layout. The binding is created from the fragment's
 * view through FragmentViewBindingProperty, and each visibility hook switches a container between
 * VISIBLE and GONE.
 */
package com.lorremex.trading.modules.trading.lanterel.deals.cfd

import android.view.View
import app.lanterel.LanterelUiState.ChartScreen
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentLanterelCfdBinding
import com.lorremex.trading.modules.trading.lanterel.LanterelFragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.utils.viewbinding.FragmentViewBindingProperty

class CfdLanterelFragment : LanterelFragment(R.layout.fragment_lanterel_cfd) {

    /**
     * Bound through the generated binding's bind method, so it expects the view inflated from the
     * constructor's layout.
     */
    private val binding: FragmentLanterelCfdBinding by FragmentViewBindingProperty(ViewBindingInflater(FragmentLanterelCfdBinding::class.java)::bind)

    override fun setPopupsVisible(isVisible: Boolean) = with(binding) {
        // GONE rather than INVISIBLE, so the hidden container takes no space in the layout.
        popupsContainerLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setNoAssetsVisible(isVisible: Boolean) = with(binding) {
        noAssetsLayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A chart screen request returns at once and leaves the view as it is.
     */
    override fun showChartScreen(chartScreen: ChartScreen) {
        return
    }

    companion object
}
