package app.marathon.ui

import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Cached composable lambda instances to prevent unnecessary recomposition.
 */
object GrandPrizeSingletons {

    // Image slot that renders nothing.
    val grandPrizesLambda1: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    }

    // Image slot that renders nothing.
    val grandPrizesLambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    }
}
