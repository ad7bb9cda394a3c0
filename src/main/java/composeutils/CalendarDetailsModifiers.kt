package composeutils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import IxmeVo.AppTheme

/** Written because no file holds it: hosts an Android view inside Compose content. */
@Composable
fun InteropContainer(content: @Composable () -> Unit) {
    Box { content() }
}

/** Written because no file holds it: a border of [width] in the theme's divider colour, rounded by [radius]. */
@Composable
fun Modifier.roundedBorder(width: Dp, radius: Dp): Modifier =
    border(width, AppTheme.colors.divider, RoundedCornerShape(radius))

/** Written because no file holds it: the theme's surface colour, rounded by [radius]; [elevation] is not drawn. */
@Composable
fun Modifier.roundedSurface(elevation: Dp, radius: Dp): Modifier =
    background(AppTheme.colors.surface, RoundedCornerShape(radius))

/** Written because no file holds it: the scroll state that a scrollbar follows. */
class ScrollbarScrollState(val scrollState: ScrollState)
