/*
 * Hosts a Compose view inside a SciChart box annotation and redraws it from the latest PriceRange
 * pushed in. setDrtAnnotationsVO writes to a state flow, which the composition collects and, once
 * non-null, renders through AnnotationsLayout inside AppTheme.
 */
package app.chart.cursor

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.scichart.charting.visuals.annotations.BoxAnnotation
import kotlinx.coroutines.flow.MutableStateFlow
import IxmeVo.AppTheme

@SuppressLint("ViewConstructor")
class DrtAnnotation(context: Context) : BoxAnnotation(context) {

    /**
     * Starts null, so nothing is drawn until the first range arrives; setting a value equal to the
     * current one causes no recomposition.
     */
    private val annotationsState = MutableStateFlow<PriceRange?>(null)

    init {
        setContentView(createComposeView(context))
    }

    private fun createComposeView(context: Context): ComposeView = ComposeView(context).apply {
        // Disposes the composition only when the view tree's lifecycle is destroyed, not on
        // detach.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            drtAnnotationHost()
        }
    }

    @Composable
    private fun drtAnnotationHost() {
        AppTheme {
            drtAnnotationContent()
        }
    }

    @Composable
    private fun drtAnnotationContent() {
        readAnnotationsState(annotationsState.collectAsState())?.let { annotations ->
            AnnotationsLayout(annotations)
        }
    }

    private fun readAnnotationsState(
        state: State<PriceRange?>
    ): PriceRange? = state.value

    fun setDrtAnnotationsVO(vo: PriceRange) {
        annotationsState.value = vo
    }
}
