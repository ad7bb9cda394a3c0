/*
 * Base popup holder: a click on the item view reports the holder's bindingAdapterPosition, read at
 * click time, to the listener.
 */
package popup.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import popup.listener.OnPopupClickListener

abstract class PopupViewHolder(itemView: View, onPopupClickListener: OnPopupClickListener) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener { onPopupClickListener.onPopupClick(bindingAdapterPosition) }
    }
}
