/*
 * Builds Compose content lambdas once, at object level, so that callers reuse the same instances.
 * The public filterLambda and cashierLambda each wrap a private banner lambda in AppTheme.
 * filterLambda shows the asset banner. cashierLambda shows an interactive mini banner whose action
 * opens the cashier. Both banners share the same banner id and the same full-width, padded
 * modifier.
 */
package app.asset.state

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cyrazo.banner.ui.CyraZoAssetBanner
import cyrazo.banner.ui.miniBanner
import app.stories.action.ActionType
import IxmeVo.AppTheme
import themevalues.ThemeValues

object AssetsComposableSingletons {

    private val bannerLambda = @Composable {
        assetsBanner()
    }

    val filterLambda = @Composable {
        expirationsContent()
    }

    val cashierLambda = @Composable {
        riskFreeContent()
    }

    @Composable
    private fun expirationsContent() {
        AppTheme {
            bannerLambda.invoke()
        }
    }

    @Composable
    private fun riskFreeContent() {
        AppTheme {
            cashierBannerLambda.invoke()
        }
    }

    @Composable
    private fun assetsBanner() {
        CyraZoAssetBanner(
            bannerId = "assets_banner",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeValues.dimens.padding2)
                .padding(top = ThemeValues.dimens.paddingTop),
        )
    }

    /**
     * This is declared after cashierLambda, but it is only read when riskFreeContent composes,
     * after the object has finished initializing.
     */
    private val cashierBannerLambda = @Composable {
        openCashierBanner()
    }

    @Composable
    private fun openCashierBanner() {
        miniBanner(
            actionType = ActionType.OPEN_CASHIER,
            bannerId = "assets_banner",
            isInteractive = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeValues.dimens.padding2)
                .padding(top = ThemeValues.dimens.paddingTop)
        )
    }
}
