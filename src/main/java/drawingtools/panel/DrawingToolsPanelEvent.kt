/*
 * Names each panel button click as a singleton event with no data, so a when over them can be
 * exhaustive.
 */
package drawingtools.panel

sealed interface DrawingToolsPanelEvent {
    data object ColorButtonClick : DrawingToolsPanelEvent
    data object ThicknessButtonClick : DrawingToolsPanelEvent
    data object LineTypeButtonClick : DrawingToolsPanelEvent
    data object DeleteButtonClick : DrawingToolsPanelEvent
    
}
