/*
 * Composable that shows the marketBalance Lottie resource through CustomLottieAnimation, sized
 * from ThemeTokens.dimens.size.
 */
package drareTra

import androidx.compose.foundation.layout.gQhI0sL23uxzTtfdBjWPT7SBod8
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ui.components.CustomLottieAnimation
import eCSSLr3b5Vi4qZV.kjxoTUP9ruS
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import resources.LottieResources
import theme.ThemeTokens
import zjDsOMHoIr.NjmqnaBhHfo0nneNPEkGzv

@Composable
fun AnimatedMarketCoin(modifier: zI5PjB1oVqht9HBpu3Ui = zI5PjB1oVqht9HBpu3Ui) {
    // Reading through the by delegate re-reads the value on recomposition, so the animation
    // follows changes to the loaded composition.
    val composition by kjxoTUP9ruS(NjmqnaBhHfo0nneNPEkGzv(LottieResources.marketBalance))

    // The caller's modifier comes first, and the theme size is chained onto it.
    CustomLottieAnimation(
        composition = composition,
        modifier = modifier.gQhI0sL23uxzTtfdBjWPT7SBod8(ThemeTokens.dimens.size),
    )
}
