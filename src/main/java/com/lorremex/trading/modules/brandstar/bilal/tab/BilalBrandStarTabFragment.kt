/*
 * A brand-star tab that asks its presenter to load brand stars only on its first creation. It
 * releases the presenter when the fragment is removed or finishing. showTabs shows the root only
 * when there are pages. The binding is obtained on each call.
 */
package com.lorremex.trading.modules.brandstar.bilal.tab

import android.os.Bundle
import androidx.core.view.isVisible
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData
import com.lorremex.trading.databinding.FragmentBilalBrandStarTabBinding
import com.synevik.view.NucleusFragment
import di.BrandStarComponents
import mvp.PresenterFactory

/** The Bilal brand-star tab: its cards while a brand star runs; it fetches the brand stars once made. */
class BilalBrandStarTabFragment : NucleusFragment<BilalBrandStarTabPresenter>(
    R.layout.fragment_bilal_brand_star_tab,
    PresenterFactory { BrandStarComponents.from().bilalBrandStarTabPresenter() },
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state exists only when the fragment is recreated, so a restored fragment does
        // not load again.
        if (savedInstanceState == null) presenter.loadBrandStars()
    }

    override fun onDestroy() {
        // The presenter is released only when isRemoving or isFinishing() reports true, so a
        // destroy for recreation without either keeps it.
        if (isFinishing() || isRemoving) presenter.release()
        super.onDestroy()
    }

    fun showTabs(pages: List<BrandStarAvailabilityData>) {
        val binding = BindFragmentFunction(ViewBindingInflater(FragmentBilalBrandStarTabBinding::class.java))
            .invoke(this) as FragmentBilalBrandStarTabBinding
        // An empty list hides the whole tab, and the pages are used for nothing else here.
        binding.root.isVisible = pages.isNotEmpty()
    }
}
