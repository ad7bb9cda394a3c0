package ext

/**
 * A list item that stays pinned to the top of its lazy list while the rest scrolls under it.
 * Implementing it pins the item; an item that is pinned only at times overrides [sticky].
 */
interface StickyItem {
    val sticky: Boolean
        get() = true
}
