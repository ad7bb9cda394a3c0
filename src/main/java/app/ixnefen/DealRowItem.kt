/*
 * A deal row whose view type comes from itemType.
 */
package app.ixnefen

interface DealRowItem : DealEntry {

    val state: DealListItemHolder

    fun itemType(): Int

    override fun viewType(): Int = itemType()

}
