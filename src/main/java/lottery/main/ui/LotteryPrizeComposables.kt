package lottery.main.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Holds one shared lambda instance, so every caller gets the same value.
 */
object LotteryPrizeComposables {

    // Empty image slot: nothing is drawn for this state
    val glideImageContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {}
}
