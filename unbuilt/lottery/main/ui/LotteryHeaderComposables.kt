package lottery.main.ui

import FJjSRieqIq0LBg1fTJ4Uu3c.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Same empty slot as the prize draw; the state value is ignored.
 */
object LotteryHeaderComposables {

    // Image state slot that intentionally renders nothing
    val headerContent: @Composable BoxScope.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5) -> Unit = {
    }

}
