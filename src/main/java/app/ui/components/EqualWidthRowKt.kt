/*
 * Lays out a full-width row and passes its content a width for each column, taken from the row's
 * measured width. That width lives in remembered state, seeded from the box constraint and updated
 * by onSizeChanged, so content recomposes once the real size is known.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ext.toDp

@Composable
fun EqualWidthRow(
    columns: Int,
    gaps: Int,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    reserved: Dp = 0.dp,
    content: @Composable RowScope.(itemWidth: Dp) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // The remember below has no key, so this constraint only seeds the state.
        val maxWidth = maxWidth

        // measured width of the row, starting out as the maximum width allowed
        val widthState = remember { mutableStateOf(maxWidth) }

        // Density converts the pixel width from onSizeChanged into Dp.
        val density = LocalDensity.current

        val width = widthState.value

        // For example, 300dp wide with three columns, two 8dp gaps and 20dp reserved gives (300 -
        // 16 - 20) / 3 = 88dp. A negative remainder clamps to 0dp, and zero or fewer columns give
        // 0dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size ->
                    widthState.value = size.width.toDp(density)
                },
        ) {
            // the space left after gaps and the reserved part is shared equally between the columns
            content(
                this@Row,
                if (columns > 0) (width - (spacing * gaps) - reserved).coerceAtLeast(0.dp) / columns else 0.dp
            )
        }
    }
}
