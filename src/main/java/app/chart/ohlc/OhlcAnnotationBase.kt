package app.chart.ohlc

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** A chart annotation that draws Compose content at its anchor point. */
open class OhlcAnnotationBase(context: Context) : LabelAnnotation(context) {

    fun setContent(content: @Composable () -> Unit) {
        contentView = ComposeView(context).apply { setContent(content) }
    }
}
