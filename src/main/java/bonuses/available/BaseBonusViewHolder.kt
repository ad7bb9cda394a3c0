/*
 * Common RecyclerView holder base type that bonus card holders extend.
 */
package bonuses.available

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
