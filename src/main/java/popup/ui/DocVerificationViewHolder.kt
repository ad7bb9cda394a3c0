/*
 * Shows a document-verification popup whose title, icon and icon tint all come from the
 * docVerificationPopupType of the bound data, with clicks passed to the listener through
 * PopupViewHolder.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.getColorCompat
import app.channel.layoutInflater
import app.common2.DocVerificationPopupData
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import com.lorremex.trading.databinding.ViewPopupDocVerificationBinding
import popup.listener.OnPopupClickListener

internal class DocVerificationViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupDocVerificationBinding = ViewBindingInflater(ViewPopupDocVerificationBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : PopupViewHolder(binding.root, onPopupClickListener) {
    fun bind(popupData: DocVerificationPopupData) {
        val type = popupData.docVerificationPopupType

        binding.message.setText(type.title)
        binding.icon.setImageResource(type.iconRes)
        // Tints the drawable that setImageResource just loaded, so this line must come after it.
        // The color resource is resolved through the holder's context.
        binding.icon.drawable.setTint(context.getColorCompat(type.iconColorRes))
    }
}
