package common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.ext.isLandscapeOrientation

/**
 * The side padding of a page's list: [landscape] when the screen lies on its side, else
 * [portrait], and never less than the page's margin.
 */
@Composable
fun Modifier.standardPageHorizontalPadding(landscape: Dp, portrait: Dp, pageMargin: Dp): Modifier =
    padding(horizontal = maxOf(if (isLandscapeOrientation()) landscape else portrait, pageMargin))
