/*
 * Shared base that lets one adapter hold every bonus row type and bind each one from a BonusBase
 * value.
 */
package app.bonus.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jalnoLor.BonusBase

abstract class BonusViewHolder(
    itemView : View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(vo: BonusBase)
}
