/*
 * Supplies a fixed three-item panel list: color, thickness and line type.
 */
package dashboard.more.ui

import drawingtoolitems.DrawingToolIconMapper
import drawingtoolitems.DrawingToolPanelListState

internal object DependencyAccessors {

    /**
     * Built once, on first access to the object, and then shared by every caller.
     */
    internal val panelListState: DrawingToolPanelListState =
        DrawingToolPanelListState(
            itemList = listOf(
                DrawingToolIconMapper.colorItem(colorId = 2),
                DrawingToolIconMapper.thicknessItem(index = 0),
                DrawingToolIconMapper.lineTypeItem(index = 0),
            )
        )
}
