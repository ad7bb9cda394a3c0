package popup.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.popup2.MetricsHolder

abstract class PopupViewHolder(itemView: View, onPopupClickListener: MetricsHolder.OnPopupClickListener) : RecyclerView.ViewHolder(itemView) {
    init {
        // Position is read at click time, so it follows moves but is NO_POSITION (-1) once the
        // item is removed.
        itemView.setOnClickListener { onPopupClickListener.onPopupClick(bindingAdapterPosition) }
    }
}
