/*
 * Binds an info popup from InfoPopupData: the text, the icon drawable and whether the icon or a
 * leading spacer is shown.
 */
package popup.ui

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.common2.InfoPopupData
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupInfoBinding
import popup.listener.OnPopupClickListener

internal class InfoPopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupInfoBinding = ViewBindingInflater(ViewPopupInfoBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : PopupViewHolder(binding.root, onPopupClickListener) {

    fun bind(popupData: InfoPopupData) {
        // startSpace and icon are toggled in opposite ways, so only one of them shows. When
        // isIconVisible is false the icon is gone and the spacer takes its place.
        binding.startSpace.isVisible = !popupData.isIconVisible
        binding.icon.isVisible = popupData.isIconVisible
        binding.icon.setImageDrawable(popupData.icon)
        binding.text.setText(popupData.text)
    }
}
