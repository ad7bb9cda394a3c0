/*
 * Inflates the soft-update binding unless one is passed in and hands its root and the click
 * listener to PopupViewHolder. Binding the data only sets the icon.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import app.common2.SoftUpdatePopupData
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupSoftUpdateBinding
import popup.listener.OnPopupClickListener

internal class SoftUpdatePopupHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupSoftUpdateBinding = ViewBindingInflater(ViewPopupSoftUpdateBinding::class.java).inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener) {

    /**
     * Each bind replaces the icon's drawable, so a reused holder never keeps a previous popup's
     * logo.
     */
    fun bind(popupData: SoftUpdatePopupData) {
        binding.updatePopupIcon.setImageDrawable(popupData.appLogo)
    }
}
