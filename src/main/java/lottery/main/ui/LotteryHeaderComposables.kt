package lottery.main.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Same empty slot as the prize draw; the state value is ignored.
 */
object LotteryHeaderComposables {

    // Image state slot that intentionally renders nothing
    val headerContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    }

}
