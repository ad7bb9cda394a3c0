/*
 * Shows a bonus popup with the coupon's name and a live countdown to the coupon's validTo time,
 * measured against server time. runUpdate starts a tick that reposts itself on the item view, and
 * stopTimer cancels it. Ticks that run before bind only reschedule and leave the text alone.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import app.common2.BonusPopupData
import app.coupons.CouponPopupVO
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupBonusBinding
import javax.inject.Inject
import app.ui.di.UiGraph
import popup.listener.OnPopupClickListener

internal class BonusPopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupBonusBinding = ViewBindingInflater(ViewPopupBonusBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener) {

    @Inject
    internal lateinit var timerFormatter: TimerFormatter

    @Inject
    internal lateinit var serverTimeProvider: ServerTimeProvider

    /**
     * Passes this holder to the companion's tickTimer. The same Runnable instance is posted every
     * time, so the single removeCallbacks call in stopTimer cancels the pending tick.
     */
    private val updateTask: Runnable = Runnable {
        tickTimer(this)
    }

    private lateinit var coupon: CouponPopupVO

    init {
        // Injection runs in init, so timerFormatter and serverTimeProvider are set before any tick
        // can read them.
        UiGraph.get(parent.context).inject(this)
    }

    private fun updateTimerText() {
        // Remaining time in ms: validTo 10,000 and server time 7,500 give 2,500.
        val time = coupon.validTo - serverTimeProvider.currentTimeMs()

        binding.popupTimer.text = timerFormatter.format(time)
    }

    private fun hasCoupon(): Boolean = this::coupon.isInitialized

    fun runUpdate() {
        updateTask.run()
    }

    fun bind(popupData: BonusPopupData) {
        coupon = popupData.coupon

        binding.popupHeader.setText(coupon.couponName)
    }

    fun stopTimer() {
        itemView.removeCallbacks(updateTask)
    }

    companion object {
        // Refreshes the countdown text and reschedules itself every 500 ms.
        private fun tickTimer(holder: BonusPopupViewHolder) {
            // Skips the text update when bind has not yet set coupon, because reading the
            // uninitialized lateinit would throw.
            if (holder.hasCoupon()) {
                holder.updateTimerText()
            }

            holder.itemView.postDelayed(holder.updateTask, 500)
        }
    }
}
