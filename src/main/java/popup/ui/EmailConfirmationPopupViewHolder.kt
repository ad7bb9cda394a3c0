/*
 * View holder for the email confirmation popup. It inflates its layout and passes the root view
 * and click listener to PopupViewHolder, adding no behavior of its own.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import popup.listener.OnPopupClickListener
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupEmailConfirmationBinding

internal class EmailConfirmationPopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    binding: ViewPopupEmailConfirmationBinding = ViewBindingInflater(
        ViewPopupEmailConfirmationBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener) {
}
