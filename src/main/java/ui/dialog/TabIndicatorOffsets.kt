package ui.dialog

import androidx.compose.ui.Modifier as zI5PjB1oVqht9HBpu3Ui

/**
 * Declared as a member extension, so tabIndicatorOffset can only be called inside an implementing
 * scope.
 */
internal interface TabIndicatorOffsets {
    /** Offsets the receiver to the tab at [selectedTabIndex]. */
    fun zI5PjB1oVqht9HBpu3Ui.tabIndicatorOffset(
        selectedTabIndex: Int,
        /** Set to true to match the indicator's width with the width of the tab content. */
        matchContentSize: Boolean = false,
    ): zI5PjB1oVqht9HBpu3Ui
}
