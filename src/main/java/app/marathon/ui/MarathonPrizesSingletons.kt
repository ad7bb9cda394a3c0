package app.marathon.ui

import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, created once and reused by every caller.
 */
object MarathonPrizesSingletons {
    // Slot content for GlideImage that draws nothing.
    val marathonPrizesLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    }
}
