/*
 * Shows the hall of fame as a ViewPager, with one page per entry of a CashierLauncher, and
 * prev/next buttons that step through the pages. The presenter feeds the view in three ways: by
 * calling showLauncher with the data, through its loading-state flow, and through its
 * animation-state flow. Both flows are collected in the view's lifecycle scope, so collection
 * stops with the view. After onDestroyView the binding is null, so any later call from the
 * presenter does nothing.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.screen

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.delegate.DelegateAdapter
import app.events.di.EventsGraph
import app.ralnolio.ui.CashierLauncher
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentHallOfFameBinding
import com.synevik.view.NucleusFragment
import kotlinx.coroutines.launch
import loadable.LoadableState
import mvp.PresenterFactory
import pelraTro.HallOfFamePageDelegate

/** The hall of fame: the period's dates and one page per category of its top traders, with the info sheet behind its button. */
class HallOfFameFragment : NucleusFragment<HallOfFamePresenter>(
    R.layout.fragment_hall_of_fame,
    PresenterFactory { EventsGraph.get().hallOfFamePresenter() },
) {
    // The binding is held between onViewCreated and onDestroyView. Every public method reads it
    // through a null check, so a call that arrives after the view is gone is ignored.
    private var binding: FragmentHallOfFameBinding? = null
    // This is the page count from the last launcher. It stays 0 until showLauncher runs, and with
    // 0 pages updateSelectedPage hides both buttons.
    private var pages = 0

    /** The pages' shared animation: their texts' alpha and offset, and the image's alpha. */
    data class AnimationState(
        val isRunning: Boolean = false,
        val alpha: Float = 1f,
        val progress: Float = 0f,
        val translationY: Float = 0f,
        val imageAlpha: Float = 1f,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentHallOfFameBinding.bind(view).also { binding = it }
        /**
         * The same animation-state flow goes to every page delegate and to this fragment's own
         * collector, so all pages and the light image change together.
         */
        binding.viewPager.adapter = DelegateAdapter(HallOfFamePageDelegate(presenter.animationStates))
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        /**
         * These buttons only move the pager's current item. Hiding them at the ends is left to
         * updateSelectedPage.
         */
        binding.prevButton.setOnClickListener { binding.viewPager.currentItem -= 1 }
        binding.nextButton.setOnClickListener { binding.viewPager.currentItem += 1 }
        binding.infoButton.setOnClickListener { presenter.openSheet() }
        binding.errorView.setOnRetryClickListener { presenter.load() }
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.state.collect { state ->
                binding.progressBar.isVisible = state == LoadableState.LOADING
                binding.errorView.isVisible = state == LoadableState.ERROR
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { presenter.animationStates.collect(AnimationStateCollector(this@HallOfFameFragment)) }
        /**
         * super.onViewCreated runs last, after the adapter, the listeners and the collectors are
         * in place.
         */
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    internal fun showLauncher(launcher: CashierLauncher) {
        val binding = binding ?: return
        // The count is stored before updateSelectedPage runs, because that method reads it to
        // decide whether the next button shows.
        pages = launcher.pages.size
        binding.lastUpdateLayout.dateLabel.text = launcher.currentWeekDateRange
        binding.nextUpdateLayout.dateLabel.text = launcher.nextWeekDateRange
        (binding.viewPager.adapter as DelegateAdapter).submitList(launcher.pages)
        // The page count may have changed, so the arrows are recomputed for the page the pager is
        // already on.
        updateSelectedPage(binding.viewPager.currentItem)
    }

    fun renderAnimationState(state: AnimationState) {
        binding?.lightImage?.alpha = state.imageAlpha
    }

    // Worked example with 3 pages: on page 0 prev is hidden and next is shown; on page 2, next is
    // hidden because 2 < 2 is false.
    fun updateSelectedPage(page: Int) {
        val binding = binding ?: return
        binding.prevButton.isVisible = page > 0
        binding.nextButton.isVisible = page < pages - 1
    }
}
