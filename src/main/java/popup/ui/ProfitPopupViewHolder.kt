/*
 * Shows a profit popup with a header, an image and a countdown to the popup's expiry, measured
 * against server time. Construction inflates the layout and registers the holder with UiGraph,
 * which injects the formatter and the time provider. bind stores the popup values. tickNow starts
 * a loop that refreshes the timer text and reposts itself every 500 ms on the item view until
 * stopTimer removes it. Ticks that run before bind only reschedule.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import app.common2.FenbeRioData
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import fenberio.FenbeRioVO
import popup.listener.OnPopupClickListener
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupCyraZoBinding
import javax.inject.Inject
import app.ui.di.UiGraph

class ProfitPopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupCyraZoBinding = ViewBindingInflater(
        ViewPopupCyraZoBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener) {

    @Inject
    lateinit var timerFormatter: TimerFormatter

    @Inject
    lateinit var serverTimeProvider: ServerTimeProvider

    private lateinit var popupVO: FenbeRioVO

    private fun updateTimerText() {
        // Example: a validToMs of 10000 with a server time of 7500 leaves 2500 ms.
        val remainingMs = popupVO.validToMs - serverTimeProvider.currentTimeMs()
        binding.popupTimer.text = timerFormatter.format(remainingMs)
    }

    private fun hasPopupState(): Boolean = this::popupVO.isInitialized

    /**
     * Kept as one instance so that removeCallbacks in stopTimer matches every posted tick.
     */
    private val timerTick = Runnable { tick(this) }

    init {
        UiGraph.get(parent.context).register(this)
    }

    /** Pushes timer to next state as soon as possible. */
    fun tickNow() = timerTick.run()

    fun bind(popupData: FenbeRioData) {
        popupVO = popupData.popupVO

        binding.popupHeader.setText(popupVO.textRes)
        binding.popupImage.setImageResource(popupVO.iconRes)
    }

    fun stopTimer() {
        itemView.removeCallbacks(timerTick)
    }

    companion object {
        // Refreshes the remaining time and schedules the next tick in 500 ms.
        private fun tick(viewHolder: ProfitPopupViewHolder) {
            if (viewHolder.hasPopupState()) {
                viewHolder.updateTimerText()
            }
            viewHolder.itemView.postDelayed(viewHolder.timerTick, 500)
        }
    }
}
