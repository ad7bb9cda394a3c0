package lottery.main.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The lambda ignores its state argument, so every state draws an empty box.
 */
object LotteryPrizeDrawComposables {

    // Image state slot that intentionally renders nothing
    val prizeDrawContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    }

}
