/*
 * Keeps the popups in a state flow that starts empty, offers lookups by type, id and position, and
 * replaces the whole list on each add or remove. Adding sorts the list by ascending priority, and
 * removing keeps the remaining order. Callers read popupDataItems, while popupDataItemsFlow
 * exposes the same flow for collectors.
 */
package app.popup2

import app.common2.NotificationType
import app.common2.PopupData
import app.flow2.observableDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PopupRepository {
    private val popupDataItemsState = MutableStateFlow(emptyList<PopupData>())
    private val items: Flow<List<PopupData>> = popupDataItemsState

    var popupDataItems: List<PopupData> by (items as MutableStateFlow<List<PopupData>>).observableDefault()
        private set

    val popupDataItemsFlow: Flow<List<PopupData>>
        get() = items

    /**
     * The new item goes first and sortedWith is stable, so it ends up ahead of older items with
     * the same priority: with priorities [1, 3], adding a 3 gives [1, new 3, old 3].
     */
    fun addPopup(popupData: PopupData) {
        // Add new item and sort by priority
        popupDataItems = (listOf(popupData) + popupDataItems)
            .sortedWith(PriorityComparator())
    }

    fun removePopup(popupData: PopupData) {
        popupDataItems = popupDataItems - popupData
    }

    fun findPopupByType(popupType: NotificationType) =
        popupDataItems.firstOrNull { it.popupType == popupType }

    fun findPopupById(id: String) = popupDataItems.find { it.uniqueId == id }

    fun getPopupCount() = popupDataItems.size

    fun containsPopupType(popupType: NotificationType): Boolean =
        popupDataItems.any { it.popupType == popupType }

    fun getPopupAt(position: Int): PopupData? =
        popupDataItems.getOrNull(position)

    /**
     * Indexing throws for a position outside the list, unlike getPopupAt, which returns null.
     */
    fun removePopupAt(position: Int) {
        popupDataItems = popupDataItems - popupDataItems[position]
    }

    private class PriorityComparator : Comparator<PopupData> {
        override fun compare(p0: PopupData, p1: PopupData): Int {
            return compareValues(p0.priority, p1.priority)
        }
    }
}
