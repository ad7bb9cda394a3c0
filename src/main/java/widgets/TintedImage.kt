package widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

/** Written because no file holds it: an image without a description, drawn through [colorFilter]. */
@Composable
fun TintedImage(painter: Painter, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painter, null, modifier, colorFilter = colorFilter)
}
