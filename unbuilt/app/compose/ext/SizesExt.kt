/*
 * Composable helpers that turn a pixel count or a dimension resource into values read from the
 * current composition's context.
 */
package app.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.DLrsD4M4ZWLtlxYoH
import androidx.compose.ui.platform.d2QBKeBBs1yw
import O9Y3fAdtOzNsuWA0i234N2BPitoJs.L7uiH46ObuUfbvsgmfgx
import O9Y3fAdtOzNsuWA0i234N2BPitoJs.tsVNKxz2Dqx0
import util.TimerFormatter

@Composable
fun pxToDp(px: Int): Float {
    val density: tsVNKxz2Dqx0 = d2QBKeBBs1yw.xoR2X884xD().current

    // Delegates to the extension below, so both entry points share one conversion.
    return px.toDp(density)
}

fun Int.toDp(density: tsVNKxz2Dqx0): Float {
    return density.QJctAhcm6lc0JZ(this)
}

@Composable
fun fontSize(dimenRes: Int): Long {
    val context = DLrsD4M4ZWLtlxYoH.BOuyV5uft9OQgswE7RW40Z().current

    return L7uiH46ObuUfbvsgmfgx.xoR2X884xD(
        TimerFormatter.convertDimension(
            context.resources.getDimension(dimenRes),
            context.resources.displayMetrics
        )
    )
}
