package com.lorremex.trading.modules.stories.viewer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.content.di.ContentGraph
import app.stories.action.ActionType
import app.stories.args.ViewBindingInflater
import app.stories.domain.CardScalePageTransformer
import app.stories.domain.StoriesScreenVO
import app.talbelor.TalbeLorAdapter
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentStoriesBinding
import com.lorremex.trading.modules.stories.story.StoryFragment
import com.synevik.view.NucleusFragment
import kotlinx.coroutines.launch
import loadable.LoadableState
import mvp.PresenterFactory

/**
 * The stories viewer: one story a page, opened at the story it was asked for; a swipe, or a story's
 * last frame played, pages to the next story (past the last one the viewer closes), a tap back on a
 * story's first frame to the previous one; a drag down dismisses the viewer, and the story on screen
 * pauses while a swipe or a drag runs.
 */
class StoriesFragment : NucleusFragment<StoriesPresenter>(
    R.layout.fragment_stories,
    PresenterFactory { ContentGraph.get().storiesPresenter() },
) {

    private val initialStoryId: Long
        get() = requireArguments().getLong(ARG_INITIAL_STORY_ID)

    private var binding: FragmentStoriesBinding? = null
    private var adapter: TalbeLorAdapter? = null
    private var isInitialStoryShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = (BindingFunction(ViewBindingInflater(FragmentStoriesBinding::class.java))(this) as FragmentStoriesBinding)
            .also { binding = it }
        isInitialStoryShown = savedInstanceState != null
        val adapter = TalbeLorAdapter(childFragmentManager, viewLifecycleOwner.lifecycle).also { adapter = it }
        binding.storiesViewPager.adapter = adapter
        binding.storiesViewPager.registerOnPageChangeCallback(PageChangeListener(this))
        binding.storiesViewPager.setPageTransformer(CardScalePageTransformer(requireContext()))
        binding.storiesRoot.listener = DismissListener(this)
        binding.closeButton.setOnClickListener { presenter.exitFullscreen() }
        binding.errorView.tryAgainButton.setOnClickListener { presenter.reload() }
        viewLifecycleOwner.lifecycleScope.launch { presenter.state.collect(::showState) }
        viewLifecycleOwner.lifecycleScope.launch { presenter.windowInsetsObserver.collect(InsetsCollector(this@StoriesFragment)) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /** Shows the stories' pages; the first time, at the story the viewer was opened for. */
    fun showFrame(screen: StoriesScreenVO) {
        val adapter = adapter ?: return
        adapter.submitItems(screen.pagerItems)
        val initialIndex = adapter.indexOfItemId(initialStoryId)
        if (!isInitialStoryShown && initialIndex >= 0) {
            isInitialStoryShown = true
            binding?.storiesViewPager?.setCurrentItem(initialIndex, false)
        }
    }

    /** Pages on to the next story; past the last one the viewer closes. */
    fun showNextStory() {
        val pager = binding?.storiesViewPager ?: return
        if (pager.currentItem + 1 < (adapter?.itemCount ?: 0)) pager.currentItem += 1 else presenter.exitFullscreen()
    }

    /** Pages back to the previous story; the first one stays. */
    fun showPreviousStory() {
        val pager = binding?.storiesViewPager ?: return
        if (pager.currentItem > 0) pager.currentItem -= 1
    }

    fun onApplyWindowInsets(insets: WindowInsetsCompat) {
        binding?.closeButton?.translationY = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top.toFloat()
    }

    fun pauseStory() {
        currentStory()?.pauseStory()
    }

    fun resumeStory() {
        currentStory()?.resumeStory()
    }

    fun trackNavigation(actionType: ActionType, from: String) {
        presenter.trackStoryAction(currentStoryId(), null, actionType, from)
    }

    private fun currentStoryId(): Long? {
        val position = binding?.storiesViewPager?.currentItem ?: return null
        return adapter?.takeIf { position < it.itemCount }?.getItemId(position)
    }

    /** The page's fragment, under the tag that the pager's adapter gives it ("f" and the item id). */
    private fun currentStory(): StoryFragment? =
        currentStoryId()?.let { childFragmentManager.findFragmentByTag("f$it") as? StoryFragment }

    private fun showState(state: LoadableState) {
        val binding = binding ?: return
        binding.progressBar.isVisible = state == LoadableState.LOADING
        binding.errorView.root.isVisible = state == LoadableState.ERROR
        binding.storiesViewPager.isVisible = state == LoadableState.DATA
    }

    companion object {
        private const val ARG_INITIAL_STORY_ID = "initial_story_id"

        fun newInstance(initialStoryId: Long): StoriesFragment =
            StoriesFragment().apply { arguments = bundleOf(ARG_INITIAL_STORY_ID to initialStoryId) }
    }
}
