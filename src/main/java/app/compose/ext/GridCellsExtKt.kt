/*
 * Picks a fixed lazy-grid column count from the isPortrait flag of the current Context.
 */
package app.compose.ext

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.channel.isPortrait

@Composable
fun fixedGridCells(portraitCols: Int, landscapeCols: Int): GridCells {
    val context = LocalContext.current
    // Example: fixedGridCells(2, 4) yields two columns when isPortrait is true, otherwise four.
    return if (context.isPortrait) GridCells.Fixed(portraitCols)
    else GridCells.Fixed(landscapeCols)
}
