/*
 * Contract for receiving a chosen marker-typed item, or just its id.
 */
package app.popup2

interface PopupCallback<T : PopupMarker> {
    fun onItemSelected(item: T)
    fun onItemIdSelected(id: String)
}
