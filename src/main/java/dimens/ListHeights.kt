package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Written because no file holds it: the most a list inside a page takes, a third of the screen (a guess). */
fun maxListHeight(screenHeightDp: Int): Dp = (screenHeightDp / 3).dp
