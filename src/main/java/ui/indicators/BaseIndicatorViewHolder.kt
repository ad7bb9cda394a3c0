/*
 * A common holder base lets IndicatorAdapter host both row kinds.
 */
package ui.indicators

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseIndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
