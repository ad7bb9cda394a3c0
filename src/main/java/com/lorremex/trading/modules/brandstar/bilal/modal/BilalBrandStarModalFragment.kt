/*
 * Shows a brand-star modal filled by presenter calls to showState. A null brand star leaves full
 * screen straight away. Otherwise the title shows the brand star's id, the description shows its
 * end date, and the accept button also leaves full screen. The binding is obtained on each call
 * rather than kept.
 */
package com.lorremex.trading.modules.brandstar.bilal.modal

import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData
import com.lorremex.trading.databinding.FragmentBilalBrandStarModalBinding
import com.synevik.view.NucleusFragment
import di.BrandStarComponents
import java.text.DateFormat
import mvp.PresenterFactory

/** The Bilal brand-star modal: the brand star and when it ends; without one it leaves, as its button does. */
class BilalBrandStarModalFragment : NucleusFragment<BilalBrandStarModalPresenter>(
    R.layout.fragment_bilal_brand_star_modal,
    PresenterFactory { BrandStarComponents.from().bilalBrandStarModalPresenter() },
) {

    fun showState(brandStar: BrandStarAvailabilityData?) {
        if (brandStar == null) {
            // The early return means no binding is made for a null state.
            presenter.exitFullscreen()
            return
        }
        val binding = ViewBindingInflater(FragmentBilalBrandStarModalBinding::class.java).bind(this)
        binding.title.text = brandStar.brandStarId
        binding.description.text =
            getString(R.string.brand_star_until, DateFormat.getDateInstance(DateFormat.LONG).format(brandStar.finishedAt))
        binding.acceptButton.setOnClickListener { presenter.exitFullscreen() }
    }
}
