package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Written because no file holds it: the layout grid's padding, [step] times 4 dp (a guess). */
object Dimens {
    fun padding(step: Int): Dp = (step * 4).dp
}
