/*
 * A brand-star modal that the presenter fills by calling showPages. The title lists every page's
 * brand-star id, the description shows only the first page's end date, and the accept button calls
 * presenter.close. The binding is obtained on each call.
 */
package com.lorremex.trading.modules.brandstar.borja.modal

import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData
import com.lorremex.trading.databinding.FragmentBorjaBrandStarModalBinding
import com.synevik.view.NucleusFragment
import di.BrandStarComponents
import java.text.DateFormat
import mvp.PresenterFactory

/** The Borja brand-star modal: its pages' brand stars and when the first ends; its button closes it. */
class BorjaBrandStarModalFragment : NucleusFragment<BorjaBrandStarModalPresenter>(
    R.layout.fragment_borja_brand_star_modal,
    PresenterFactory { BrandStarComponents.from().borjaBrandStarModalPresenter() },
) {

    fun showPages(pages: List<BrandStarAvailabilityData>) {
        val binding = BindModalFragmentFunction(ViewBindingInflater(FragmentBorjaBrandStarModalBinding::class.java))
            .invoke(this) as FragmentBorjaBrandStarModalBinding
        // One id per line, so pages with ids "a" and "b" give "a", a newline, then "b".
        binding.title.text = pages.joinToString("\n") { it.brandStarId }
        // Only the first page's end date is shown. An empty list leaves the description null and
        // the title empty.
        binding.description.text = pages.firstOrNull()?.let {
            getString(R.string.brand_star_until, DateFormat.getDateInstance(DateFormat.LONG).format(it.finishedAt))
        }
        // The listener is set again on every call and replaces the previous one.
        binding.acceptButton.setOnClickListener { presenter.close() }
    }
}
