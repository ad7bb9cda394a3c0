/*
 * Compares an old and a new bonus list for DiffUtil and treats equal items as unchanged. For a
 * changed item, the payload is the new item itself.
 */
package app.bonus2

import androidx.recyclerview.widget.DiffUtil
import jalnoLor.BonusBase

class BonusDiffCallback(
    private val oldList: List<BonusBase>,
    private val newList: List<BonusBase>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size



    // Items are matched by their view type.
    override fun areItemsTheSame(o: Int, n: Int) =
        oldList[o].type == newList[n].type

    override fun areContentsTheSame(o: Int, n: Int) =
        oldList[o] == newList[n]

    /**
     * This uses the same equality test as areContentsTheSame, so a payload exists only for changed
     * contents.
     */
    override fun getChangePayload(o: Int, n: Int) =
        if (oldList[o] == newList[n]) null else  newList[n]
}
