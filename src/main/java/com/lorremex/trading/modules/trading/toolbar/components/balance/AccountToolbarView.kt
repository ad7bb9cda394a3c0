/*
 * Shows the current account in the toolbar: a label, the balance text, a static or animated
 * account icon and an optional tournament position. The presenter is fetched from TradingGraph and
 * drives the view through the BalanceView methods. The view calls the presenter back on tournament
 * clicks and on every frame of a balance animation. animateBalance never writes text itself; it
 * only reports interpolated values to the presenter. The view is also Checkable: a checked flag
 * adds android's checked drawable state, and at most one balance animator is kept.
 */
package com.lorremex.trading.modules.trading.toolbar.components.balance

import views.setEnabledWithChildren
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewToolbarAccountBinding
import androidx.core.content.ContextCompat
import app.channel.layoutInflater
import com.synevik.view.PresenterView
import tournaments.TournamentPositionVO
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class AccountToolbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : PresenterView<CurrentAccountPresenter>(
    context,
    attributeSet,
    defStyle,
    { TradingGraph.get(context).currentAccountPresenter() }
), Checkable, BalanceView {

    // Passing true attaches the inflated layout as children of this view.
    private val binding: ViewToolbarAccountBinding = ViewBindingInflater(ViewToolbarAccountBinding::class.java)
        .inflate(context.layoutInflater, this, true)

    private var checked = false

    // Keeps the last started animator so the next animateBalance call can cancel it.
    private var balanceAnimator: ValueAnimator? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        // Color state lists rather than fixed colors, so the text tints follow view states such as
        // the enabled flag set in setEnabled.
        binding.accountTextTiles.labelText.setTextColor(ContextCompat.getColorStateList(context, R.color.text_secondary_colors))
        binding.accountTextTiles.contentText.setTextColor(ContextCompat.getColorStateList(context, R.color.text_primary_colors))
        binding.tournamentButton.setOnClickListener {
            presenter.onTournamentClick()
        }
    }

    override fun setBalanceLabel(prefix: String?, balanceType : String) {
        binding.accountTextTiles.setData(prefix, balanceType)
    }

    override fun animateBalance(from: Long, to: Long) {

        // Cancelling comes before the equality check, so a running animation stops even when the
        // new range is empty.
        balanceAnimator?.cancel()

        if (from == to) return
        // The icon animation plays only when the balance rises.
        if (to > from) {
            binding.animationIcon.playAnimation()
        }

        val animator = ValueAnimator().apply {
            setFloatValues(0.0f, 1.0f)
            duration = ANIMATION_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            // For example, from 100 to 300 gives a difference of 200, so at fraction 0.25 the
            // presenter receives 100 + 50 = 150. With from 1000 and to 500, a fraction of 0.5
            // gives 750.
            val difference = to - from
            // Pushes the interpolated balance to the presenter on every frame
            addUpdateListener {
                val fraction = it.animatedValue as Float
                presenter.onBalanceChanged(from + (fraction * difference).toLong())
            }
        }
        animator.start()
        // Stored only after start, so the next call can cancel it.
        balanceAnimator = animator
    }

    override fun isChecked(): Boolean {
        return checked
    }

    // The button and the position label are hidden together, and setTournamentUserPosition shows
    // them together.
    override fun hideTournament() {
        binding.tournamentButton.isVisible = false
        binding.tournamentPositionLabel.isVisible = false
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for state_checked, which is merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // The drawable state is refreshed only when the value actually changes.
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.root.setEnabledWithChildren(enabled)
        // When disabled, the icon and the position label drop to 25% opacity.
        val iconAlpha = if (enabled) 1.0f else 0.25f
        binding.accountIcon.alpha = iconAlpha
        binding.tournamentPositionLabel.alpha = iconAlpha
    }

    override fun setTournamentUserPosition(tournamentUserPositionVO: TournamentPositionVO) {
        binding.tournamentButton.isVisible = true
        binding.tournamentPositionLabel.isVisible = true
        binding.tournamentPositionLabel.text = tournamentUserPositionVO.getPositionText()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun setBalanceText(balance: String) {
        binding.accountTextTiles.contentText.text = balance
    }

    override fun setAccountIcon(
        icon: Drawable?,
        animationRes: Int?,
        status: AccountStatus.Level?,
    ) {
        binding.accountIcon.setImageDrawable(icon)
        binding.accountIcon.setVisibility(if (icon != null) VISIBLE else GONE)
        binding.animationIcon.setVisibility(if (animationRes != null) VISIBLE else GONE)

        // Selected marks VIP and activated marks PREMIUM; a null or any other level clears both.
        binding.animationIcon.isSelected = status == AccountStatus.Level.VIP
        binding.animationIcon.isActivated = status == AccountStatus.Level.PREMIUM

        // An animation replaces the static icon. The account icon becomes INVISIBLE, which keeps
        // its space, and this overrides the visibility set above even when an icon was given.
        if (animationRes != null) {
            binding.animationIcon.setAnimation(animationRes)
            binding.accountIcon.setVisibility(INVISIBLE)
        }
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        /**
         * 1000 ms.
         */
        private val ANIMATION_DURATION_MS = TimeUnit.SECONDS.toMillis(1)
    }
}
