package lottery.main.ui

import FJjSRieqIq0LBg1fTJ4Uu3c.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * The lambda ignores its state argument, so every state draws an empty box.
 */
object LotteryPrizeDrawComposables {

    // Image state slot that intentionally renders nothing
    val prizeDrawContent: @Composable BoxScope.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5) -> Unit = {
    }

}
