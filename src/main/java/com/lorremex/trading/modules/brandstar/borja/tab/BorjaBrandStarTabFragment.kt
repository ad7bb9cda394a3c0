package com.lorremex.trading.modules.brandstar.borja.tab

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentBorjaBrandStarTabBinding
import com.synevik.view.NucleusFragment
import di.BrandStarComponents
import interactor.BorjaBrandStarTabInteractor
import mvp.PresenterFactory

/**
 * The Borja brand-star tab: its cards while a brand star runs, side by side on a wide screen; it
 * fetches the brand stars once made and refreshes each time it shows.
 */
class BorjaBrandStarTabFragment : NucleusFragment<BorjaBrandStarTabPresenter>(
    R.layout.fragment_borja_brand_star_tab,
    PresenterFactory { BrandStarComponents.from().borjaBrandStarTabPresenter() },
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) presenter.loadBrandStars()
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    fun setStatus(status: BorjaBrandStarTabInteractor.Status) {
        val binding = ViewBindingInflater(FragmentBorjaBrandStarTabBinding::class.java).bind(this)
        binding.root.isVisible = status.brandStars.isNotEmpty()
        (binding.root.getChildAt(0) as LinearLayout).orientation =
            if (status.isWide) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }
}
