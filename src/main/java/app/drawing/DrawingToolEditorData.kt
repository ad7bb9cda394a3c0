/*
 * Immutable snapshot of a drawing editor session: asset id, creating or editing mode, current
 * stage and the drawing being worked on.
 */
package app.drawing

import app.chart.drawing.Drawing

data class DrawingToolEditorData(
    val assetId: Int,
    val mode: Mode,
    val stage: Stage,
    val drawingTool: Drawing,
) {

    enum class Mode {
        CREATION,
        EDITING,
    }

    /**
     * Sealed, so a when over stages must cover all four; each stage is a field-less singleton.
     */
    sealed interface Stage {
        data object Inactivity : Stage
        data object AddPoint1 : Stage
        data object Dragging : Stage
        data object AddPoint2 : Stage
    }

}
