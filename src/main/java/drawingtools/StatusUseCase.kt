package drawingtools

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chart.annotations.DrawingToolAnnotation
import app.chart.ohlc.usingSuspended
import com.scichart.charting.visuals.SciChartSurface
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Keeps the drawing tools' annotations on [surface] while it is attached to a window: each list
 * that the flow handed in emits takes the place of the last one.
 */
class StatusUseCase(private val surface: SciChartSurface) {
    private var flow: Flow<List<DrawingToolAnnotation>>? = null
    private var job: Job? = null
    private var shown: List<DrawingToolAnnotation> = emptyList()

    fun setDrawingToolAnnotationsFlow(flow: Flow<List<DrawingToolAnnotation>>) {
        this.flow = flow
        if (surface.isAttachedToWindow) onAttached()
    }

    fun onAttached() {
        job?.cancel()
        val annotations = flow ?: return
        job = surface.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { annotations.collect(::show) }
    }

    fun release() {
        job?.cancel()
        job = null
    }

    private fun show(annotations: List<DrawingToolAnnotation>) {
        surface.usingSuspended {
            surface.annotations.removeAll(shown)
            surface.annotations.addAll(annotations)
        }
        shown = annotations
    }
}
