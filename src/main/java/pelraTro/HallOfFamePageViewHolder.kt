/*
 * Renders one hall-of-fame page. onBind fills the images, the texts and a nested top-trader list.
 * Attach and detach callbacks start and cancel a coroutine that applies the shared animation state
 * to the page's views. Animation does not depend on binding: it runs while the item view is
 * attached, whatever item the holder shows.
 */
package pelraTro

import android.view.View
import android.view.ViewGroup
import com.lorremex.trading.databinding.AdapterItemHallOfFamePageBinding
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment
import app.channel.layoutInflater
import app.delegate.DelegateAdapter
import app.delegate.DelegateViewHolder
import imageutils.bindBackImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import recyclerutils.findLifecycleScope
import app.leaderboard.toptraders.TopTraderAdapterDelegate
import app.stories.args.ViewBindingInflater

internal class HallOfFamePageViewHolder(
    parent: ViewGroup,
    private val animationStateFlow: Flow<HallOfFameFragment.AnimationState>,
    private val binding: AdapterItemHallOfFamePageBinding =
        ViewBindingInflater(AdapterItemHallOfFamePageBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<HallOfFamePageAdapterItem>(binding.root), View.OnAttachStateChangeListener {

    /**
     * Nested adapter owned by this holder and reused across binds; submitList replaces its rows on
     * each bind.
     */
    private val adapter = DelegateAdapter(
        TopTraderAdapterDelegate()
    )

    /**
     * Current collection job; null before the first attach or when no lifecycle scope was found.
     */
    private var collectJob: kotlinx.coroutines.Job? = null

    override fun onBind(item: HallOfFamePageAdapterItem) {
        binding.backImage.bindBackImage(item.backImageRes)
        binding.image.setImageResource(item.imageRes)
        binding.header.text = item.header
        binding.description.text = item.description
        adapter.submitList(item.topTraderAdapterItems)
    }

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // The holder listens to its own item view, so collection follows attach and detach rather
        // than bind calls.
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        startCollecting()
    }

    override fun onViewDetachedFromWindow(v: View) {
        stopCollecting()
    }

    // Collects the animation state while the item is attached; no job when there is no lifecycle scope.
    private fun startCollecting() {
        collectJob = findLifecycleScope()?.launch {
            animationStateFlow.collect { state ->
                renderAnimationState(state)
            }
        }
    }

    private fun stopCollecting() {
        collectJob?.cancel()
    }

    private fun renderAnimationState(state: HallOfFameFragment.AnimationState) {
        binding.image.alpha = state.imageAlpha
        // The image uses imageAlpha on its own, while the header, description and list share alpha
        // and translationY, so they fade and slide together.
        listOf(binding.header, binding.description, binding.recyclerView).forEach { view ->
            view.alpha = state.alpha
            view.translationY = state.translationY
        }
    }

}
