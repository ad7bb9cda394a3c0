/*
 * Exposes one composable that draws MarathonUiScreen inside AppTheme, returned by
 * getToolbarLambda.
 */
package app.flow3

import androidx.compose.runtime.Composable
import app.marathon.ui.MarathonUiScreen
import IxmeVo.AppTheme

object MarathonFragmentComposables {

    /**
     * mainContentLambda is declared later but read only when this runs, after the object has
     * initialized.
     */
    private val toolbarLambda: @Composable () -> Unit = {
        AppTheme(mainContentLambda)
    }

    private val mainContentLambda: @Composable () -> Unit = {
        MarathonUiScreen()
    }

    fun getToolbarLambda(): @Composable () -> Unit {
        return toolbarLambda
    }
}
