/*
 * Common RecyclerView holder type shared by active and history deal rows.
 */
package ui.deals

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
