package com.lorremex.trading.modules.stories.story

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.content.di.ContentGraph
import app.stories.action.ActionType
import app.stories.action.StoryActionListener
import app.stories.model.StoryFrameAdapterItem
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentStoryBinding
import com.lorremex.trading.modules.stories.viewer.StoriesFragment
import com.synevik.view.NucleusFragment
import kotlinx.coroutines.launch
import loadable.LoadableState
import mvp.PresenterFactory
import stories.presentation.StoryScreenVO

/**
 * One story on its card: its frames play in the story view, a tap on a frame's button opens its
 * link; the progress shows while the story loads and a retry when it fails.
 */
class StoryFragment : NucleusFragment<StoryPresenter>(
    R.layout.fragment_story,
    PresenterFactory { ContentGraph.get().storyPresenter() },
), StoryActionListener {

    /** The story shown, from the arguments (see [newInstance]). */
    val storyId: Long
        get() = requireArguments().getLong(ARG_STORY_ID)

    private var binding: FragmentStoryBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentStoryBinding.bind(view).also { binding = it }
        binding.storyView.setOnStoryFrameSelectedListener(this)
        binding.storyView.setOnActionButtonClickListener(presenter::onActionSelected)
        binding.storyView.setOnCloseClickListener { presenter.dismissFullscreen() }
        binding.closeButton.setOnClickListener { presenter.dismissFullscreen() }
        binding.errorView.tryAgainButton.setOnClickListener { presenter.openStory(storyId) }
        viewLifecycleOwner.lifecycleScope.launch { presenter.state.collect(::showState) }
        viewLifecycleOwner.lifecycleScope.launch { presenter.windowInsets.collect(WindowInsetsListener(this@StoryFragment)) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun showStory(story: StoryScreenVO) {
        binding?.storyView?.setStoryState(story.storyVO)
    }

    /** Holds the frame on screen, as while the viewer is dragged or paged. */
    fun pauseStory() {
        binding?.storyView?.pauseAnimation()
    }

    fun resumeStory() {
        binding?.storyView?.resumeAnimation()
    }

    fun onApplyWindowInsets(insets: WindowInsetsCompat) {
        binding?.storyView?.insets = insets
    }

    private fun showState(state: LoadableState) {
        val binding = binding ?: return
        binding.progressBar.isVisible = state == LoadableState.LOADING
        binding.errorView.root.isVisible = state == LoadableState.ERROR
        binding.storyView.isVisible = state == LoadableState.DATA
    }

    override fun onItemClick(item: StoryFrameAdapterItem, actionType: ActionType) =
        presenter.trackAction(item.storyId, item.frameNumber, actionType, "next_frame", item.buttonText != null)

    override fun onItemSeen(item: StoryFrameAdapterItem, actionType: ActionType) =
        presenter.trackAction(item.storyId, item.frameNumber, actionType, "previous_frame", item.buttonText != null)

    /** The last frame has played or is tapped past: the viewer goes on to the next story (a story shown alone stays). */
    override fun onActionClick(actionType: ActionType) {
        (parentFragment as? StoriesFragment)?.showNextStory()
    }

    /** A tap back on the first frame: the viewer goes back to the previous story. */
    override fun onActionSeen(actionType: ActionType) {
        (parentFragment as? StoriesFragment)?.showPreviousStory()
    }

    companion object {
        private const val ARG_STORY_ID = "story_id"

        fun newInstance(storyId: Long): StoryFragment =
            StoryFragment().apply { arguments = bundleOf(ARG_STORY_ID to storyId) }
    }
}
