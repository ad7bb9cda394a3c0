package ext

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit

/** Reads this dimension resource as a text size in sp. */
@Composable
fun @receiver:DimenRes Int.toSp(): TextUnit {
    val px = LocalContext.current.resources.getDimension(this)
    return with(LocalDensity.current) { px.toSp() }
}
