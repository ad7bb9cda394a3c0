/*
 * Holds a composable lambda that draws the info screen inside the app theme.
 */
package demo.deals.limit

import QuadeVo.DemoAlriLixInfoUiScreen
import IxmeVo.AppTheme

import androidx.compose.runtime.Composable

internal object DemoAlriLixComposables {

    val demoAlriLixInfoContent = @Composable {
        AppTheme {
            DemoAlriLixInfoUiScreen()
        }
    }
}
