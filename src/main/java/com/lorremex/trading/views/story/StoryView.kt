/*
 * Plays an ordered list of story frames in a pager, with one progress bar per frame, and moves to
 * the next frame when the current frame's timed animation ends. Touches come from the frame
 * delegate: pressing pauses playback, a quick release switches frames by the side tapped, and a
 * longer release resumes. Frames, index, progress and looping are saved into a Bundle and rebuilt
 * through setStoryState, which recreates the bars and seeks the animator to the saved point.
 * Attach and detach pair the system animation scale change with its restore, and window focus
 * pauses or resumes playback.
 */
package com.lorremex.trading.views.story

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lorremex.trading.databinding.ViewStoryBinding
import app.stories.model.StoryFrameAdapterItem
import app.stories.model.StoryFrameDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import animationscale.SystemAnimationScaleChanger
import app.stories.args.ViewBindingInflater
import app.delegate.DelegateAdapter
import com.lorremex.trading.R
import extensions.dimensionPixelSize
import app.channel.getColorCompat
import extensions.layoutInflater
import app.flow2.observable
import app.ui.recycler.isNotEmpty
import app.stories.action.ActionType
import app.stories.action.StoryActionListener as StoryFrameListener
import app.stories.action.StoryVO
import utils.barsInsets
import androidx.core.os.bundleOf
import utils.cutoutInsets
import utils.maxInsets

internal class StoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBindingInflater(ViewStoryBinding::class.java).inflate(this.context.layoutInflater, this, true)

    private val indicatorColor = context.getColorCompat(R.color.white)
    private val trackColor = context.getColorCompat(R.color.gray_stories)
    private val trackThickness = context.dimensionPixelSize(R.dimen.indicator_thickness)
    private val trackCornerRadius = context.dimensionPixelSize(R.dimen.indicator_corner_radius)
    private val indicatorMargin = context.dimensionPixelSize(R.dimen.spacing_xxs)

    /**
     * Starts as CONSUMED, so delegates that read the shared flow see no insets until the first
     * assignment.
     */
    private val mutableInsetsFlow = MutableStateFlow(WindowInsetsCompat.CONSUMED)
    private val insetsFlow: StateFlow<WindowInsetsCompat> = mutableInsetsFlow

    /**
     * Assigning pushes the value into the flow shared with the frame delegate and calls
     * onApplyWindowInsets. The cast holds because insetsFlow is the same MutableStateFlow object.
     */
    var insets: WindowInsetsCompat by observable(
        insetsFlow as MutableStateFlow<WindowInsetsCompat>,
        ::onApplyWindowInsets,
    )

    /**
     * The delegate routes frame touches to onTouch and reads the shared insets flow. Action clicks
     * go through a lambda that reads actionButtonListener at click time, so a listener set later
     * still receives them.
     */
    private val adapter: DelegateAdapter = DelegateAdapter(
        StoryFrameDelegate(
            ::onTouch,
            insetsFlow,
            { item -> actionButtonListener?.invoke(item) },
        ),
    )
    /**
     * When true, advancing past the last frame wraps to index 0 instead of ending the story.
     */
    private var isLooping: Boolean = false

    /**
     * Time of the last ACTION_DOWN. handleTap compares against it to tell a tap from a hold.
     */
    private var lastTouchTime: Long = 0L
    private var progressAnimator: ValueAnimator? = null

    private var storyFrameListener: StoryFrameListener? = null

    private val indicators = mutableListOf<LinearProgressIndicator>()

    private var actionButtonListener: ((StoryFrameAdapterItem) -> Unit)? = null

    private val systemAnimationScaleChanger by lazy {
        SystemAnimationScaleChanger(context)
    }

    init {
        // User swiping is off, so the pager changes page only through setCurrentFrame.
        with(binding.viewPager) {
            offscreenPageLimit = 1
            isUserInputEnabled = false
            setAdapter(this@StoryView.adapter)
        }
    }

    /**
     * On the first frame the index stays put and onActionSeen is reported. In both branches the
     * animation restarts, so the shown frame plays again from zero.
     */
    private fun showPreviousFrame() {
        if (currentStoryFramesIndex > 0) {
            setCurrentFrame(currentStoryFramesIndex - 1)
            storyFrameListener?.onItemSeen(currentStoryFrame, ActionType.MANUAL)
        } else {
            storyFrameListener?.onActionSeen(ActionType.MANUAL)
        }
        startProgressAnimation()
    }

    /**
     * Requires a frame at the pager's current index. The non-null cast throws when the list is
     * empty.
     */
    val currentStoryFrame: StoryFrameAdapterItem
        get() = adapter.currentList.getOrNull(currentStoryFramesIndex) as StoryFrameAdapterItem

    /**
     * Any running animator is cancelled first; its cancel callback resets the current bar to 0 and
     * drops its listeners. The new animator counts 0 to 500 linearly over the frame's
     * showDurationMs, so a 5000 ms frame gains 100 steps per second, and its end advances
     * automatically.
     */
    private fun startProgressAnimation() {
        cancelAnimation()

        progressAnimator =
            ValueAnimator.ofInt(0, INDICATOR_MAX_PROGRESS).apply {
                interpolator = LinearInterpolator()
                duration = currentStoryFrame.showDurationMs
                addUpdateListener { valueAnimator ->
                    setProgress(valueAnimator.animatedValue as Int)
                }
                doOnCancel {
                    setProgress(0)
                    removeAllListeners()
                }
                doOnEnd {
                    advanceFrame(ActionType.AUTO)
                }
            }
        // Playback only starts once the hosting lifecycle is resumed.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            findViewTreeLifecycleOwner()?.lifecycle?.withResumed {
                if (progressAnimator?.isStarted == false) {
                    progressAnimator?.start()
                }
            }
        }
    }

    private fun setCurrentFrame(index: Int, immediately: Boolean = false) {
        // Passing immediately = true jumps without the smooth page scroll.
        binding.viewPager.setCurrentItem(index, !immediately)
    }

    private val currentStoryFramesIndex: Int
        get() = binding.viewPager.currentItem

    private val storyFramesCount: Int
        get() = adapter.currentList.size

    private fun onApplyWindowInsets(insets: WindowInsetsCompat) {
        // Uses the larger of the system-bar and cutout top insets as the top spacer's margin.
        val topInsets = maxInsets(insets.barsInsets(), insets.cutoutInsets())
        binding.topSpace.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = topInsets.top
        }
    }

    private fun advanceFrame(actionType: ActionType) {
        // With looping, index 2 of 3 frames wraps to (2 + 1) % 3 = 0. Without looping it becomes
        // 3, which fails the bounds check below.
        val frameIndex =
            if (isLooping) {
                (currentStoryFramesIndex + 1) % storyFramesCount
            } else {
                currentStoryFramesIndex + 1
            }
        if (frameIndex < storyFramesCount) {
            setCurrentFrame(frameIndex)
            startProgressAnimation()
            storyFrameListener?.onItemClick(currentStoryFrame, actionType)
        } else {
            // Past the last frame, the current bar is filled, onActionClick is reported and no new
            // animation starts.
            setProgress(INDICATOR_MAX_PROGRESS)
            storyFrameListener?.onActionClick(actionType)
        }
    }

    /**
     * Snapshot used for saving state. Progress is read from the animator's current value, or 0
     * when no animator exists.
     */
    private val currentStoryVO: StoryVO
        get() = StoryVO(
            storyFrames = adapter.currentList.filterIsInstance<StoryFrameAdapterItem>(),
            currentIndex = currentStoryFramesIndex,
            currentProgress = (progressAnimator?.animatedValue as Int?) ?: 0,
            isRepeating = isLooping,
        )

    private fun onPressDown() {
        lastTouchTime = System.currentTimeMillis()
        pauseAnimation()
    }

    /**
     * Turns saved progress back into animator time. For example, progress 125 of a 4000 ms frame
     * gives 4000 * (125 / 500) = 1000 ms.
     */
    private val StoryVO.playTime: Long get() = (storyFrames[currentIndex].showDurationMs * (currentProgress.toFloat() / INDICATOR_MAX_PROGRESS)).roundToLong()

    private fun cancelAnimation() {
        progressAnimator?.cancel()
    }

    /**
     * Builds one bar per frame before submitting the list. The bar row is hidden when there are
     * fewer than two frames.
     */
    private fun setStoryFrames(storyFrames: List<StoryFrameAdapterItem>) {
        binding.indicatorsContainer.removeAllViews()
        indicators.clear()
        storyFrames.forEach {
            addIndicator()
        }
        binding.indicatorsContainer.isVisible = storyFrames.size > 1
        adapter.submitList(storyFrames)
    }

    private fun setProgress(progress: Int) {
        // Bars before the current frame are full, the current bar shows the given progress, and
        // later bars are empty. At index 1 with progress 250, three bars show 500, 250 and 0.
        indicators.forEachIndexed { index, lpi ->
            lpi.setProgressCompat(
                when {
                    index < currentStoryFramesIndex -> INDICATOR_MAX_PROGRESS
                    index == currentStoryFramesIndex -> progress
                    else -> 0
                },
                false,
            )
        }
    }

    private fun createIndicator(): LinearProgressIndicator =
        LinearProgressIndicator(context).apply {
            // Uses the same maximum as the animator, so animated values map straight onto the bar.
            max = INDICATOR_MAX_PROGRESS
            setIndicatorColor(this@StoryView.indicatorColor)
            setTrackColor(this@StoryView.trackColor)
            trackThickness = this@StoryView.trackThickness
            trackCornerRadius = this@StoryView.trackCornerRadius
        }

    private fun addIndicatorView(progressIndicator: LinearProgressIndicator) {
        // Zero width with weight 1 gives every bar an equal share of the row.
        binding.indicatorsContainer.addView(
            progressIndicator,
            LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                weight = 1f
                marginStart = indicatorMargin
                marginEnd = indicatorMargin
            },
        )
    }

    private fun addIndicator() {
        val indicator = createIndicator()
        indicators.add(indicator)
        addIndicatorView(indicator)
    }

    fun resumeAnimation() {
        val animator = progressAnimator
        // A started animator, whether paused or running, is resumed in place. Otherwise a fresh
        // animation starts if there are frames, and nothing happens when there are none.
        when {
            animator != null && animator.isStarted -> progressAnimator?.resume()
            adapter.isNotEmpty() -> startProgressAnimation()
            else -> {}
        }
    }

    /**
     * Order matters: bars and list come first, then an immediate jump, bar progress and the
     * looping flag. Playback restarts and is sought to the saved play time, so it continues
     * mid-frame.
     */
    fun setStoryState(vo: StoryVO) {
        setStoryFrames(vo.storyFrames)
        setCurrentFrame(vo.currentIndex, true)
        setProgress(vo.currentProgress)
        isLooping = vo.isRepeating
        // Returns before starting playback because currentStoryFrame throws when there are no
        // frames.
        if (vo.storyFrames.isEmpty()) return
        startProgressAnimation()
        progressAnimator?.apply {
            currentPlayTime = vo.playTime
        }
    }

    @Suppress("unused")
    val currentStoryFrameOrNull: StoryFrameAdapterItem? get() = adapter.currentList.getOrNull(currentStoryFramesIndex) as StoryFrameAdapterItem?

    override fun onAttachedToWindow() {
        // The scale applied here is restored in onDetachedFromWindow.
        systemAnimationScaleChanger.applyScale()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here also resets the current bar to 0 through the cancel callback.
        cancelAnimation()
        systemAnimationScaleChanger.restoreScale()
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle from onSaveInstanceState carries story state. Other states go straight to
        // the superclass.
        if (state is Bundle) {
            val superState =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    state.getParcelable(SUPER_STATE_ARG, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    state.getParcelable<Parcelable>(SUPER_STATE_ARG)
                }
            super.onRestoreInstanceState(superState)

            val storyVO =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    state.getSerializable(CURRENT_STORY_VO_ARG, StoryVO::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    state.getSerializable(CURRENT_STORY_VO_ARG) as? StoryVO
                }

            // Throws IllegalStateException when the Bundle has no story state.
            checkNotNull(storyVO) {
                "Missing arg $CURRENT_STORY_VO_ARG"
            }

            setStoryState(storyVO)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Stores the superclass state and the current StoryVO under separate keys so
     * onRestoreInstanceState can split them.
     */
    override fun onSaveInstanceState(): Parcelable =
        bundleOf(
            SUPER_STATE_ARG to super.onSaveInstanceState(),
            CURRENT_STORY_VO_ARG to currentStoryVO,
        )

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus pauses the bar, and regaining it resumes or starts playback.
        if (hasWindowFocus) {
            resumeAnimation()
        } else {
            pauseAnimation()
        }
    }

    fun pauseAnimation() {
        progressAnimator?.pause()
    }

    fun setCloseButtonVisible(value: Boolean) {
        binding.storyCloseButton.isVisible = value
    }

    fun setOnActionButtonClickListener(listener: ((StoryFrameAdapterItem) -> Unit)?) {
        actionButtonListener = listener
    }

    fun setOnCloseClickListener(listener: OnClickListener) {
        binding.storyCloseButton.setOnClickListener(listener)
    }

    fun setOnStoryFrameSelectedListener(listener: StoryFrameListener?) {
        storyFrameListener = listener
    }

    // Always consumes the event so that the release is delivered as well.
    private fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onPressDown()
            }

            MotionEvent.ACTION_UP -> {
                handleTap(view, event)
            }

            else -> {}
        }
        return true
    }

    // A short tap switches frames by side; releasing a longer hold resumes playback.
    private fun handleTap(
        view: View,
        event: MotionEvent,
    ) {
        // Press duration is measured from onPressDown. Under 200 ms counts as a tap: on a 400 px
        // wide view, x = 100 goes back and x = 300 advances. Longer presses only resume the
        // animation paused on press.
        val diff = System.currentTimeMillis() - lastTouchTime

        when {
            diff < 200 -> {
                val x1 = view.width / 2
                if (event.x < x1) {
                    showPreviousFrame()
                } else {
                    advanceFrame(ActionType.MANUAL)
                }
            }

            else -> {
                resumeAnimation()
            }
        }
    }

    companion object {
        private const val INDICATOR_MAX_PROGRESS = 500
        private const val SUPER_STATE_ARG = "super_state"
        private const val CURRENT_STORY_VO_ARG = "current_story_vo"
    }
}
