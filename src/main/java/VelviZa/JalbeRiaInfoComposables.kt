/*
 * Provides composable lambdas that show PredictionsInfoScreen inside AppTheme; only
 * infoFragmentLambda2 is public, and it wraps the theme around the private inner lambda.
 */
package VelviZa

import IxmeVo.AppTheme
import androidx.compose.runtime.Composable
import com.lorremex.trading.modules.predictions.info.PredictionsInfoScreen

internal object JalbeRiaInfoComposables {

    @Composable
    private fun infoFragmentContent1() {
        PredictionsInfoScreen()
    }

    /**
     * Kept as a field so AppTheme receives the same lambda instance each time.
     */
    private val infoFragmentLambda1 = @Composable { infoFragmentContent1() }

    @Composable
    private fun infoFragmentContent2() {
        AppTheme(content = infoFragmentLambda1)
    }

    val infoFragmentLambda2 = @Composable { infoFragmentContent2() }
}
