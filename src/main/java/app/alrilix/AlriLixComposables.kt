/*
 * Wraps the fake predictions screen in AppTheme and exposes the themed composable as bodyLambda
 * for a host to render.
 */
package app.alrilix

import androidx.compose.runtime.Composable
import app.dormeno.ui2.FakePredictionsUiScreen as FakePredictionsScreen
import IxmeVo.AppTheme

object AlriLixComposables {
    private val previewLambda: @Composable () -> Unit = {
        FakePredictionsScreen()
    }

    val bodyLambda: @Composable () -> Unit = {
        AppTheme(previewLambda)
    }
}
