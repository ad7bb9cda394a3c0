package app.delegate

/**
 * Interface for item which can be displayed in the [DelegatingListAdapter] or [DelegateAdapter].
 */
interface DelegateItem {
    /**
     * Identifier used to identify unique items.
     */
    val id: String

    /**
     * Called to check whether two objects represent the same item.
     *
     * @param other The other object to compare with.
     */
    fun isSameItem(other: DelegateItem): Boolean = this.javaClass == other.javaClass && id == other.id

    /**
     * Returns the payload describing the change to [other], or null if the contents are equal.
     *
     * @param other The other object to compare with.
     */
    fun changePayload(other: DelegateItem): Any? = if (isContentEqual(other)) null else other

    /**
     * Called to check whether two items have the same contents.
     *
     * @param other The other object to compare with.
     */
    fun isContentEqual(other: DelegateItem): Boolean = this == other
}
