/*
 * Shows a promo button whose look follows a OneDayPromoViewState. render toggles the text, icon
 * and progress views, sets the progress text and value, and then changes the corner radius of the
 * cards. The radii come from dimension resources that are read lazily on first use. One shared
 * animator field lets each new render cancel the previous radius animation before it starts its
 * own, and click listeners go to an inner clickable view.
 */
package com.lorremex.trading.modules.challenge.onedaypromo.button

import app.stories.args.ViewBindingInflater
import contextutils.ColorResolver
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewOneDayPromoButtonBinding
import onedaypromo.OneDayPromoViewState

class OneDayPromoButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewBindingInflater(ViewOneDayPromoButtonBinding::class.java)
        .inflate(ColorResolver.getLayoutInflater(context), this, true)

    /**
     * Read only when animateCornerRadius first needs it, so building the view reads no dimensions.
     */
    private val smallCornerRadius by lazy {
        ColorResolver.resolveDimension(context, R.dimen.one_day_promo_small_corner_radius)
    }

    private val largeCornerRadius by lazy {
        ColorResolver.resolveDimension(context, R.dimen.one_day_promo_large_corner_radius)
    }

    private val smallClickableCornerRadius by lazy {
        ColorResolver.resolveDimension(context, R.dimen.one_day_promo_small_clickable_corner_radius)
    }

    private val largeClickableCornerRadius by lazy {
        ColorResolver.resolveDimension(context, R.dimen.one_day_promo_large_clickable_corner_radius)
    }

    /**
     * Kept so a later render can cancel a running animation; without this, two animators would
     * write the radius in turns.
     */
    private var cornerRadiusAnimator: ValueAnimator? = null

    init {
        // The root must already have a LayoutTransition; enabling CHANGING also animates changes
        // in the children's bounds, not only their appearing and disappearing.
        binding.root.layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)
    }

    fun render(vo: OneDayPromoViewState) {
        binding.root.isVisible = vo.isVisible
        binding.text.isVisible = vo.isTextVisible
        // The icon and the progress views exclude each other: one flag shows either the icon or
        // the label together with the indicator.
        binding.icon.isVisible = !vo.isProgressVisible

        binding.progressLabel.isVisible = vo.isProgressVisible
        binding.progressIndicator.isVisible = vo.isProgressVisible
        animateCornerRadius(vo.isProgressVisible)

        binding.progressLabel.text = vo.progressText
        binding.progressIndicator.setProgress(vo.progress, true)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.clickableView.setOnClickListener(l)
    }

    private fun animateCornerRadius(isProgressVisible: Boolean) {
        val endRadius = if (isProgressVisible) largeCornerRadius else smallCornerRadius

        binding.accentCard.clearAnimation()
        cornerRadiusAnimator?.cancel()

        val animator = ValueAnimator().apply {
            // The animation starts from the accent card's current radius, so a render that
            // interrupts a running animation carries on from where it stopped instead of jumping.
            setFloatValues(binding.accentCard.radius, endRadius)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(::updateCornerRadius)
        }
        cornerRadiusAnimator = animator
        animator.start()

        // Unlike the cards, the clickable view gets its radius at once, without animation.
        binding.clickableView.radius = if (isProgressVisible) {
            largeClickableCornerRadius
        } else {
            smallClickableCornerRadius
        }
    }

    private fun updateCornerRadius(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // Both cards get the same value on every frame, which keeps their shapes aligned, though
        // the start value is read from the accent card only.
        binding.backgroundCard.radius = value
        binding.accentCard.radius = value
    }
}
