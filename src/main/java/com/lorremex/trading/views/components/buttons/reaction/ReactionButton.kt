/*
 * A FrameLayout that inflates a reaction button and hands its enabled, selected and click state to
 * the inflated root view. bind applies a ReactionButtonVO: isSelected picks the selected or
 * unselected icon, stroke color and background color, and isLike picks the like or dislike icon.
 * If animateNextUpdate is called just before bind, that one bind animates the colors and the icon
 * swap; every other bind snaps them at once. The two color animators are built lazily, on their
 * first use.
 */
package com.lorremex.trading.views.components.buttons.reaction

import ui.animation.DefaultIntAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewReactionButtonBinding
import designsystem.AnimIds
import designsystem.ColorIds
import designsystem.DrawableIds
import app.channel.getColorCompat
import extensions.layoutInflater
import imageviews.animateIcon
import reaction.button.ReactionButtonVO

class ReactionButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    // Set by animateNextUpdate and cleared by bind, so it covers a single bind only.
    private var animateNextUpdate = false

    private val binding = ViewBindingInflater(ViewReactionButtonBinding::class.java).inflate(this.context.layoutInflater, this, true)

    private val selectedStrokeColor = context.getColorCompat(ColorIds.reactionStrokeSelected)
    private val unselectedStrokeColor = context.getColorCompat(ColorIds.reactionStrokeUnselected)

    private val selectedBackgroundColor = context.getColorCompat(ColorIds.reactionBackgroundSelected)
    private val unselectedBackgroundColor = context.getColorCompat(ColorIds.reactionBackgroundUnselected)

    // Lazy, so each animator's initial value is the color for the selection state at its first
    // use, which in bind comes after isSelected has been set.
    private val strokeColorAnimator by lazy { createStrokeColorAnimator() }
    private val backgroundColorAnimator by lazy { createBackgroundColorAnimator() }

    // These overrides act on the inner root view, not on this FrameLayout, so the color and icon
    // getters below read the root's selected state.
    override fun setEnabled(enabled: Boolean) {
        binding.reactionButtonRoot.isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return binding.reactionButtonRoot.isEnabled
    }

    override fun isSelected(): Boolean {
        return binding.reactionButtonRoot.isSelected
    }

    override fun setSelected(selected: Boolean) {
        binding.reactionButtonRoot.isSelected = selected
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.reactionButtonRoot.setOnClickListener(l)
    }

    fun bind(vo: ReactionButtonVO) {
        // This must run before updateLikeState, because the icon and color getters all read
        // isSelected.
        isSelected = vo.isSelected

        binding.label.text = vo.text

        updateLikeState(vo.isLike, isAnimated = animateNextUpdate)

        // Only the first update after animateNextUpdate() is animated
        animateNextUpdate = false
    }

    fun animateNextUpdate() {
        animateNextUpdate = true
    }

    private fun getLikeIconRes(): Int {
        return if (isSelected) DrawableIds.likeSelected else DrawableIds.likeUnselected
    }

    private fun getDislikeIconRes(): Int {
        return if (isSelected) DrawableIds.dislikeSelected else DrawableIds.dislikeUnselected
    }

    private fun getBackgroundColor(): Int {
        return if (isSelected) selectedBackgroundColor else unselectedBackgroundColor
    }

    private fun getStrokeColor(): Int {
        return if (isSelected) selectedStrokeColor else unselectedStrokeColor
    }

    private fun updateLikeState(
        isLike: Boolean,
        isAnimated: Boolean,
    ) {
        // For example, isLike false with isSelected true gives DrawableIds.dislikeSelected.
        val iconRes = if (isLike) getLikeIconRes() else getDislikeIconRes()

        if (isAnimated) {
            strokeColorAnimator.animateTo(getStrokeColor())
            backgroundColorAnimator.animateTo(getBackgroundColor())
            // The icon swap takes 500 ms, the same as the default duration of both color
            // animators.
            binding.icon.animateIcon(AnimIds.iconOut, AnimIds.iconIn, iconRes, false, duration = 500, scaleDepth = 0.45f)
        } else {
            // Snapping sets the color with no transition, so a bind that is not animated ends in
            // the same final colors as an animated one.
            strokeColorAnimator.snapTo(getStrokeColor())
            backgroundColorAnimator.snapTo(getBackgroundColor())
            binding.icon.setImageResource(iconRes)
        }
    }

    private fun createBackgroundColorAnimator(): DefaultIntAnimator {
        // The background animator uses an overshooting curve with tension 3, and the stroke
        // animator below accelerates.
        return DefaultIntAnimator(initialValue = getBackgroundColor(), defaultDurationMs = 500, defaultInterpolator = OvershootInterpolator(3f)) { color: Int ->
            binding.reactionButtonRoot.setCardBackgroundColor(color)
        }
    }

    private fun createStrokeColorAnimator(): DefaultIntAnimator {
        return DefaultIntAnimator(initialValue = getStrokeColor(), defaultDurationMs = 500, defaultInterpolator = AccelerateInterpolator(3f)) { color: Int ->
            binding.reactionButtonRoot.strokeColor = color
        }
    }

    companion object
}
