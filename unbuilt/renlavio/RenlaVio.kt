/*
 * Builds a fixed list of fourteen numbered labels, one per string resource, in list order.
 */
package renlavio

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import labels.NumberedLabel
import android.content.Context

object RenlaVio {

    /**
     * Position in this list sets each label's id and number, so inserting an entry renumbers every
     * later one.
     */
    private val resourceIds = listOf(
        ResourceIds5.numbered_label_1,
        ResourceIds5.numbered_label_2,
        ResourceIds5.numbered_label_3,
        ResourceIds5.numbered_label_4,
        ResourceIds5.numbered_label_5,
        ResourceIds5.numbered_label_6,
        ResourceIds5.numbered_label_7,
        ResourceIds5.numbered_label_8,
        ResourceIds5.numbered_label_9,
        ResourceIds5.numbered_label_10,
        ResourceIds5.numbered_label_11,
        ResourceIds5.numbered_label_12,
        ResourceIds5.numbered_label_13,
        ResourceIds5.numbered_label_14
    )

    // The id is the zero-based position, the count a one-based "N." prefix.
    fun createLabels(context: Context): List<NumberedLabel> {
        // For the fourth resource, index 3 gives id "3" and count "4.", with the text resolved
        // through the passed Context.
        return resourceIds.mapIndexed { index, resourceId ->
            NumberedLabel(
                id = index.toString(),
                count = "%d.".format(index.inc()),
                data = context.getString(resourceId)
            )
        }
    }
}
