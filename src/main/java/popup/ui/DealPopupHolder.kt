/*
 * Shows one deal popup. bind copies the amount and income texts and the income color, hides the
 * glow, and, for a glow-enabled deal under a second old, starts the glow just before the next
 * draw. The glow fades the glow view's alpha from 1 to 0 over a second while glowAnimation moves
 * its background color from -1 to the glare color.
 */
package popup.ui

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import com.lorremex.trading.R
import extensions.getColor
import app.channel.layoutInflater
import app.channel.loadAnimation
import app.common2.DealPopupData
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import com.lorremex.trading.databinding.ViewPopupDealBinding
import popup.listener.OnPopupClickListener
import ui.animation.DefaultIntAnimator

class DealPopupHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupDealBinding = ViewBindingInflater(
        ViewPopupDealBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false)
) :
    PopupViewHolder(binding.root, onPopupClickListener) {

    companion object {
        const val BORDER_WIDTH = 8
    }

    private val glareColor: Int = getColor(context, R.color.AnimationGlareBackground)
    private val glowAnimation: DefaultIntAnimator = DefaultIntAnimator(
        -1,
        defaultDurationMs = 1000L,
        defaultInterpolator = DecelerateInterpolator(),
        updateListener = binding.glow::setBackgroundColor
    )

    init {
        binding.root.isClickable = false
    }

    // A deal counts as recent for one second after its timestamp.
    private fun isRecent(popupData: DealPopupData): Boolean {
        // The comparison is strict: with timestamp 10000, now 10999 is recent but 11000 is not.
        return popupData.timestamp + 1000 > System.currentTimeMillis()
    }

    private fun scheduleGlow(popupData: DealPopupData) {
        if (popupData.glowEnabled && isRecent(popupData)) {
            val view = binding.root
            // Waiting for the view to be about to draw means the fade starts only once the bound
            // content is on screen.
            view.doOnPreDraw { startGlowAnimation() }
        }
    }

    fun bind(popupData: DealPopupData) {
        binding.title.text = popupData.amountText
        binding.incomeLabel.text = popupData.incomeText
        binding.incomeLabel.setTextColor(popupData.colorRes)
        // This is reset on every bind so that a reused holder shows no glow left over from an
        // earlier deal.
        binding.glow.alpha = 0f
        scheduleGlow(popupData)
    }

    private fun startGlowAnimation() {
        binding.glow.alpha = 1f
        val animator = binding.glow.animate()
        animator.alpha(0f)
        animator.duration = 1_000L
        animator.interpolator = DecelerateInterpolator(2f)
        animator.start()
        // Snapping first makes every run start from -1, not from wherever a previous run stopped.
        glowAnimation.snapTo(-1)
        glowAnimation.animateTo(glareColor)
        binding.glare.startAnimation(context.loadAnimation(R.anim.none))
    }
}
