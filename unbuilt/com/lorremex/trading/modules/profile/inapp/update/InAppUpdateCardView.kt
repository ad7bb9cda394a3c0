/*
 * Inflates an update card into this frame and renders an InAppUpdateViewState into it. bind first
 * sets the card, end icon, progress indicator and progress label visibility from flags every state
 * carries. It then picks a helper by the concrete state to fill the description and either
 * progress or icon. The indicator's rotation restarts only when its visibility flips, so binding
 * the same state again does not reset the spin.
 */
package com.lorremex.trading.modules.profile.inapp.update

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewInAppUpdateCardBinding
import extensions.ContextUtils
import images.ImageViewUtils
import app.stories.args.ViewBindingInflater

class InAppUpdateCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewBindingInflater(ViewInAppUpdateCardBinding::class.java)
        .inflate(ContextUtils.layoutInflater(this.context), this, true)

    private fun bindProgress(vo: InAppUpdateViewState.Progress) {
        binding.description.text = vo.description
        // The second argument animates the change from the current value.
        binding.progressIndicator.setProgress(vo.progress, true)
        binding.progressLabel.text = vo.progressLabel
    }

    private fun bindIcon(vo: InAppUpdateViewState.Icon) {
        binding.description.text = vo.description
        binding.endIcon.setImageResource(vo.iconRes)
        ImageViewUtils.load(binding.endIcon, vo.iconUrl)
    }

    // Restarts the rotation only when the visibility actually changes.
    private fun setProgressIndicatorVisibility(isVisible: Boolean) {
        // Example: indicator already VISIBLE and isVisible true returns here and leaves the
        // rotation running; if it is GONE, it is made visible and the rotation starts fresh.
        // INVISIBLE counts as not visible.
        if ((binding.progressIndicator.visibility == View.VISIBLE) == isVisible) {
            return
        }
        binding.progressIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Clearing first stops an old rotation from continuing, and on hide no rotation is left
        // attached.
        binding.progressIndicator.clearAnimation()
        if (isVisible) {
            binding.progressIndicator.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.rotate),
            )
        }
    }

    private fun bindBadge(vo: InAppUpdateViewState.Badge) {
        binding.description.text = vo.description
        binding.endIcon.setImageResource(vo.iconRes)
        ImageViewUtils.load(binding.endIcon, vo.iconUrl)
    }

    fun bind(vo: InAppUpdateViewState) {
        visibility = if (vo.isVisible) View.VISIBLE else View.GONE
        binding.endIcon.visibility = if (vo.showIcon) View.VISIBLE else View.GONE
        // The progress indicator and its label both follow isShown.
        setProgressIndicatorVisibility(vo.isShown)
        binding.progressLabel.visibility = if (vo.isShown) View.VISIBLE else View.GONE
        when (vo) {
            is InAppUpdateViewState.None -> {}
            is InAppUpdateViewState.Badge -> bindBadge(vo)
            is InAppUpdateViewState.Progress -> bindProgress(vo)
            is InAppUpdateViewState.Icon -> bindIcon(vo)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Clicks are taken by the inner root view, not by this frame.
        binding.inAppUpdateRoot.setOnClickListener(l)
    }
}
