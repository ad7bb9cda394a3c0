package popups

import androidx.recyclerview.widget.DiffUtil
import app.common2.PopupData

/** The popup stack's diff: one popup is one uniqueId; its contents change when it is replaced by an unequal one. */
object PopupDiffCallback : DiffUtil.ItemCallback<PopupData>() {
    override fun areItemsTheSame(oldItem: PopupData, newItem: PopupData): Boolean = oldItem.uniqueId == newItem.uniqueId

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: PopupData, newItem: PopupData): Boolean = oldItem == newItem
}
