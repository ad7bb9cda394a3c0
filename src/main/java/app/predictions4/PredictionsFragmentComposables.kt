package app.predictions4

import IxmeVo.AppTheme
import androidx.compose.runtime.Composable
import components.Banner

/**
 * Composable content lambdas; previewLambda shows fragmentLambda inside AppTheme
 */
object PredictionsFragmentComposables {
    
    private val fragmentLambda: @Composable () -> Unit = {
        Banner()
    }
    
    /**
     * Wraps the banner in AppTheme so the preview renders themed.
     */
    val previewLambda: @Composable () -> Unit = {
        AppTheme(fragmentLambda)
    }
}
