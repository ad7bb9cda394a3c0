/*
 * Inflates ViewPopupMakeDepositBinding unless one is passed in, then hands its root and the click
 * listener to PopupViewHolder. It adds no bind step, so the layout shows as inflated.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupMakeDepositBinding
import popup.listener.OnPopupClickListener

class MakeDepositPopupHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    binding: ViewPopupMakeDepositBinding = ViewBindingInflater(ViewPopupMakeDepositBinding::class.java).inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener)
