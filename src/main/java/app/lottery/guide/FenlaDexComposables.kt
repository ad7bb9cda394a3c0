/*
 * Holds composable lambdas: the public one renders the guide content inside AppTheme by passing
 * the private lambda as its content.
 */
package app.lottery.guide

import androidx.compose.runtime.Composable
import IxmeVo.AppTheme
import lottery.guide.GuideContent

object FenlaDexComposables {
    private val firstGuideLambda: @Composable () -> Unit = {
        GuideContent()
    }

    val secondGuideLambda: @Composable () -> Unit = {
        AppTheme(firstGuideLambda)
    }
}
