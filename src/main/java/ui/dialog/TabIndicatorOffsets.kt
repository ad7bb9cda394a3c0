package ui.dialog

import androidx.compose.ui.Modifier

/**
 * Declared as a member extension, so tabIndicatorOffset can only be called inside an implementing
 * scope.
 */
internal interface TabIndicatorOffsets {
    /** Offsets the receiver to the tab at [selectedTabIndex]. */
    fun Modifier.tabIndicatorOffset(
        selectedTabIndex: Int,
        /** Set to true to match the indicator's width with the width of the tab content. */
        matchContentSize: Boolean = false,
    ): Modifier
}
