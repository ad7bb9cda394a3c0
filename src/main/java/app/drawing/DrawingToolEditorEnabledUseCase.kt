package app.drawing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether a drawing tool is being edited on the chart: the editor store holds its data then. */
class DrawingToolEditorEnabledUseCase(
    private val drawingToolEditorController: DrawingToolEditorStore,
) {
    operator fun invoke(): Flow<Boolean> =
        drawingToolEditorController.editorDataFlow.map { it != null }.distinctUntilChanged()
}
