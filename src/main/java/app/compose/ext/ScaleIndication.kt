/*
 * Creates a ScaleIndication and returns it as a plain Indication.
 */
package app.compose.ext

import androidx.compose.foundation.Indication
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun scaleIndication(
    color: Color,
    cornerRadius: Dp
): Indication {
    return ScaleIndication(color, cornerRadius)
}
