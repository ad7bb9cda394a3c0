/*
 * Renders a custom notification popup: message text, icon drawable and whether the whole root view
 * accepts clicks, all taken from CustomNotificationPopupData.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import app.common2.CustomNotificationPopupData
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupCustomNotificationBinding
import popup.listener.OnPopupClickListener

internal class CustomNotificationViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupCustomNotificationBinding = ViewBindingInflater(ViewPopupCustomNotificationBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : PopupViewHolder(binding.root, onPopupClickListener) {

    fun bind(popupData: CustomNotificationPopupData) {
        binding.message.setText(popupData.text)
        binding.icon.setImageDrawable(popupData.icon)

        // This is assigned on every bind, so a reused holder takes the flag from the current data
        // instead of keeping an earlier one.
        binding.root.isClickable = popupData.isClickable
    }
}
