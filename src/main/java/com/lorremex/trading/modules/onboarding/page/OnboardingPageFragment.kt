/*
 * Shows a single onboarding page from an OnboardingPage passed in the fragment's arguments.
 * newInstance stores the page under PAGE_KEY, page reads it back lazily, and onViewCreated binds
 * its title, text and image. The image request comes from the presenter, which wraps an
 * ImageLoader, and is put into the image view when one is returned.
 */
package com.lorremex.trading.modules.onboarding.page

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.cfd.asset.AssetImages.ImageLoader
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentOnboardingPageBinding
import com.synevik.view.NucleusFragment
import model.OnboardingPage
import mvp.PresenterFactory
import tournament.adapters.into

/** One page of the onboarding pager: its title, text and image. */
internal class OnboardingPageFragment : NucleusFragment<OnboardingPagePresenter>(
    R.layout.fragment_onboarding_page,
    PresenterFactory { OnboardingPagePresenter(ImageLoader(MainApplication.instance)) },
) {

    // Read once, on first use, from the arguments set by newInstance. The non-null cast throws if
    // the lookup yields null or another type.
    private val page by lazy { ArgLookup(this, PAGE_KEY, null).invoke() as OnboardingPage }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = BindFunction(ViewBindingInflater(FragmentOnboardingPageBinding::class.java)).invoke(this)
        binding.title.text = page.title
        binding.text.text = page.text
        // loadImage may return null; then the image view is left as it is.
        presenter.loadImage(page.imageUrl, page.defaultImageRes)?.into(binding.image)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val PAGE_KEY = "page_key"

        /**
         * The page goes into a Bundle, so OnboardingPage must be a type bundleOf accepts (such as
         * Parcelable or Serializable), or bundleOf throws.
         */
        fun newInstance(page: OnboardingPage) = OnboardingPageFragment().apply { arguments = bundleOf(PAGE_KEY to page) }
    }
}
