/*
 * Cycles a TextSwitcher through a list of strings, showing each for four seconds while the view
 * tree's lifecycle is resumed. applyState and setVisibility(VISIBLE) relaunch the cycling
 * coroutine, and any other visibility cancels it. The list and position are written to a Bundle on
 * save and restored through applyState.
 */
package com.lorremex.trading.views.components.text.switcher

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.bundleOf
import com.lorremex.trading.databinding.ViewTextSwitcherBinding
import extensions.color
import extensions.dimension
import extensions.layoutInflater
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import textswitcher.TextSwitcherVO
import res.Colors
import res.Dimens
import app.stories.args.ViewBindingInflater

/**
 * Custom view for a [TextSwitcher] view.
 */
class TextSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyle
) {

    private val binding = ViewBindingInflater(
        ViewTextSwitcherBinding::class.java,
    ).inflate(this.context.layoutInflater, this, true)

    private var values: List<String> = listOf()
    private var currentIndex: Int = 0
    /** Holds the [Job] that cycles through the list switching the text. */
    private var cycleJob: Job? = null

    init {
        // The switcher calls this factory for each child view it needs, so every child gets the
        // same size, gravity and colour.
        binding.textSwitcher.setFactory {
            makeTextView(context)
        }
    }

    private fun restartCycle() {
        // Cancelling first keeps at most one job driving the switcher.
        cancelCycle()
        binding.textSwitcher.setCurrentText("")
        // If no lifecycle owner is found in the view tree, the chain yields null and nothing is
        // launched, so the text stays blank.
        cycleJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // repeatOnLifecycle cancels the block when the lifecycle drops below RESUMED and
            // reruns it on return. Because currentIndex is a field and is not reset, a rerun
            // continues from the same text.
            findViewTreeLifecycleOwner()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // There is no wrap-around. With three texts and currentIndex 0, indices 0, 1 and 2
                // are shown over twelve seconds, the loop exits with currentIndex 3, and the last
                // text stays on screen.
                while (currentIndex <= values.lastIndex) {
                    binding.textSwitcher.setText(values[currentIndex])
                    delay(SWITCHER_DELAY_MILLIS)
                    // The index advances only after the delay, so a save taken mid-display stores
                    // the index of the visible text.
                    currentIndex++
                }
            }
        }
    }

    private fun cancelCycle() {
        cycleJob?.cancel()
        cycleJob = null
    }

    override fun onSaveInstanceState(): Parcelable {
        // These keys must match the ones read in onRestoreInstanceState.
        return bundleOf(
            "super_state" to super.onSaveInstanceState(),
            "current_vo" to currentTextSwitcherVO,
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle did not come from onSaveInstanceState here, so it goes to
        // super unchanged.
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(
            @Suppress("DEPRECATION") // why: TIRAMISU brings alternative methods only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) state.getParcelable("super_state", Parcelable::class.java)
            else state.getParcelable("super_state"),
        )
        val vo: TextSwitcherVO = @Suppress("DEPRECATION") // why: TIRAMISU brings alternative methods only.
        // This throws IllegalStateException if the entry is absent or is not a TextSwitcherVO.
        checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) state.getSerializable("current_vo", TextSwitcherVO::class.java)
            else state.getSerializable("current_vo") as? TextSwitcherVO,
        ) {
            "Missing arg ${"current_vo"}"
        }
        applyState(vo)
    }
    /**
     * Returns the current state of this view wrapped in a [TextSwitcherVO] object.
     *
     * @return the current state of this view.
     */
    private val currentTextSwitcherVO: TextSwitcherVO
        get() = TextSwitcherVO(values, currentIndex)

    /**
     * Applies a [TextSwitcherVO] object by setting its [TextSwitcherVO.texts] and
     * [TextSwitcherVO.currentIndex].
     *
     * @param vo the [TextSwitcherVO] that will be set.
     */
    fun applyState(vo: TextSwitcherVO) {
        cancelCycle()
        values = vo.texts
        currentIndex = vo.currentIndex
        // A hidden view keeps the new list and index but starts no job until
        // setVisibility(VISIBLE).
        if (visibility == VISIBLE) {
            restartCycle()
        }
    }

    private fun makeTextView(context: Context): View {
        return TextView(context).apply {
            // The size is applied as raw pixels, with no sp scaling.
            setTextSize(COMPLEX_UNIT_PX, context.dimension(Dimens.textSize))
            gravity = Gravity.CENTER
            setTextColor(context.color(Colors.textColor))
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                // Each call with VISIBLE cancels the running job and restarts from currentIndex,
                // even if the view was already visible.
                restartCycle()
            }

            else -> {
                cancelCycle()
            }
        }
    }

    companion object {
        /**
         * Delay, in milliseconds, between each text change of the [TextSwitcher].
         */
        private const val SWITCHER_DELAY_MILLIS: Long = 4_000
    }
}
