package lottery.main.ui

import androidx.compose.foundation.layout.BoxScope as gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Holds one shared lambda instance, so every caller gets the same value.
 */
object LotteryPrizeComposables {

    // Empty image slot: nothing is drawn for this state
    val glideImageContent: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(GlideImageState.Failure) -> Unit = {}
}
