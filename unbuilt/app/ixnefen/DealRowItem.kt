package app.ixnefen

interface DealRowItem : DealEntry {

    /**
     * Supplies the holder that wraps this entry's state.
     */
    fun ric(): DealListItemHolder

}
