package selectionlist

/** One option of a selection list: its position among the options, its text and whether it is the chosen one. */
data class SelectionItem(
    val index: Int,
    val text: String,
    val isSelected: Boolean,
)
