/*
 * Shows a mixed list of available and active indicator rows, held as ChartTyped items. Each item's
 * type picks its row kind: onCreateViewHolder builds the matching holder with its callbacks, and
 * onBindViewHolder casts the item to that holder's VO type.
 */
package ui.indicators

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.indicators2.IndicatorVO

import indicators.list.ActiveIndicatorVO

import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartTyped

class IndicatorAdapter(
    private val onItemClick: (Int) -> Unit,
    private val onEditClick: (Int) -> Unit,
    private val onToggleVisibilityClick: (Int) -> Unit,
    private val onRemoveClick: (Int) -> Unit
) : RecyclerView.Adapter<BaseIndicatorViewHolder>() {

    /**
     * Callers fill and edit this list. The adapter sends no change notifications, so each edit
     * needs one before it shows.
     */
    val items = mutableListOf<ChartTyped>()

    override fun onBindViewHolder(holder: BaseIndicatorViewHolder, position: Int) {
        val vo = items[position]
        // The holder was created for this position's type, so the cast follows that type: for
        // example, a type-1 item reaches ActiveIndicatorViewHolder and is bound as an
        // ActiveIndicatorVO.
        when (holder) {
            is AvailableIndicatorViewHolder -> holder.bind(vo as IndicatorVO)
            is ActiveIndicatorViewHolder -> holder.bind(vo as ActiveIndicatorVO)
            else -> error("ViewHolder is not supported: $holder")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type picks the holder: it must be 0 for IndicatorVO and 1 for
     * ActiveIndicatorVO, or the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseIndicatorViewHolder {
        return when (viewType) {
            0 -> AvailableIndicatorViewHolder(
                parent = parent,
                onItemClicked = onItemClick
            )

            1 -> ActiveIndicatorViewHolder(
                parent = parent,
                onEditClick = onEditClick,
                onToggleVisibilityClick = onToggleVisibilityClick,
                onRemoveClick = onRemoveClick
            )

            else -> error("Type is not supported: $viewType")
        }
    }
}
