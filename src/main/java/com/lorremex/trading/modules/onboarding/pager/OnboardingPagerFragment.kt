/*
 * Hosts the onboarding pages in a ViewPager2 with an indicator and reports taps and back presses
 * to a presenter built with the app's navigation router. The pages come lazily from PagesLookup,
 * and the adapter from AdapterFactory. PageChangeListener is registered on the pager, and
 * onPageChanged shows the final button only on the last page. canGoBack and goBack read and move
 * the pager's current item. Like onPageChanged, they do nothing once the view is destroyed and
 * binding is null.
 */
package com.lorremex.trading.modules.onboarding.pager

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentOnboardingPagerBinding
import com.synevik.view.NucleusFragment
import model.OnboardingPage
import mvp.PresenterFactory
import quadenex.AppComponent

/**
 * The onboarding pager: the pages handed in under pages_key, one a swipe, with their indicator.
 * Back goes to the page before and, from the first one, leaves the screen, as the close button
 * does and, on the last page, the button.
 */
internal class OnboardingPagerFragment : NucleusFragment<OnboardingPagerPresenter>(
    R.layout.fragment_onboarding_pager,
    PresenterFactory { OnboardingPagerPresenter(AppComponent.getInstance().navigationRouter) },
) {

    // Resolved once, on first access, through PagesLookup.
    val pages: List<OnboardingPage> by lazy(PagesLookup(this))

    // Held only between onViewCreated and onDestroyView, so the fragment does not keep a destroyed
    // view hierarchy alive.
    private var binding: FragmentOnboardingPagerBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = BindFunction(ViewBindingInflater(FragmentOnboardingPagerBinding::class.java)).invoke(this)
        this.binding = binding
        binding.viewPager.adapter = AdapterFactory(this).invoke()
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        binding.viewPagerIndicator.setViewPager(binding.viewPager)
        // The two suppliers give the indicator's two tints.
        binding.viewPagerIndicator.tintIndicator(Main80ColorSupplier(this).invoke(), Main5ColorSupplier(this).invoke())
        binding.closeButton.setOnClickListener { presenter.restoreFullscreen() }
        binding.button.setOnClickListener { presenter.restoreFullscreen() }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view adds a fresh one. While registered, it takes the activity's back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { presenter.onBackPressed() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onPageChanged(position: Int) {
        // Example: with 3 pages lastIndex is 2, so the button shows only at position 2. With no
        // pages lastIndex is -1, and the button never shows.
        binding?.button?.isVisible = position == pages.lastIndex
    }

    // Without a view, the current item counts as 0, so the answer is false.
    fun canGoBack(): Boolean = (binding?.viewPager?.currentItem ?: 0) > 0

    fun goBack() {
        // ViewPager2 clamps the item to the adapter's range, so on page 0 this stays on page 0.
        binding?.viewPager?.let { it.currentItem = it.currentItem - 1 }
    }
}
