/*
 * Shows a payment-result popup row in a RecyclerView, inflating its own binding by default and
 * routing clicks through PopupViewHolder. bind maps the status string to a message and an icon,
 * and setPopupContent applies them with a white tint.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import extensions.resolveColor
import app.common2.PaymentPopupData
import popup.listener.OnPopupClickListener
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewPopupPaymentBinding

internal class PaymentPopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupPaymentBinding =
            ViewBindingInflater(ViewPopupPaymentBinding::class.java)
    .inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener) {

    /**
     * Resolved once when the holder is built, so every bind reuses the same color value.
     */
    private val tintColor = context.resolveColor(R.color.white)

    private fun setPopupContent(
        messageRes: Int,
        iconRes: Int,
        iconColor: Int?,
    ) {
        binding.paymentMessage.setText(messageRes)
        binding.image.setImageResource(iconRes)
        // A null color clears the filter so that a tint from an earlier bind does not stay on a
        // recycled view.
        if (iconColor != null) {
            binding.image.setColorFilter(iconColor)
        } else {
            binding.image.colorFilter = null
        }
    }

    fun bind(popupData: PaymentPopupData) {
        // Any other status leaves the current content unchanged
        when (popupData.status) {
            "success" -> {
                // Both statuses pass the same white tint and differ only in message and drawable.
                setPopupContent(R.string.successMessage, R.drawable.payment_greenhinting, tintColor)
            }
            "rejected" -> {
                setPopupContent(R.string.rejectedMessage, R.drawable.payment_rejectedhinting, tintColor)
            }
        }
    }
}
