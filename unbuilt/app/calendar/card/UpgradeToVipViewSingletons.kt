/*
 * Keeps Composable lambdas for the upgrade-to-VIP view as fields of one object: contentLambda
 * draws the padded, tinted share icon, customButtonLambda shows the upgrade title, and a private
 * lambda renders UpgradeToVipView with a click callback that does nothing.
 */
package app.calendar.card

import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import colors.ColorValue
import components.Image
import ui.dialog.Text
import resourceloading.painterResource
import resourceloading.stringResource
import resources.R
import IxmeVo.AppTheme

/**
 * UpgradeToVipView 使用的 Composable Lambda 单例
 */
object UpgradeToVipViewSingletons {

    private fun noOpAction() {}

    @Composable
    private fun contentBody() {
            Image(
                painter = painterResource(id = R.drawable.share_icon),
                contentDescription = null,
                modifier = Modifier.padding(AppTheme.dimens.buttonPadding),
                tint = ColorValue.tint,
            )
    }

    @Composable
    private fun customButtonContent(scope: ILsCZil3ua) {
            // The ILsCZil3ua scope is passed in but not read; the text comes only from the string
            // resource.
            Text(
                text = stringResource(id = R.string.upgrade_to_vip_title),
            )
    }

    /**
     * remember keeps one empty callback instance across recompositions, so UpgradeToVipView
     * receives the same lambda each time.
     */
    @Composable
    private fun upgradeToVipContent() {
            // 点击回调为空操作
            UpgradeToVipView(remember { { noOpAction() } })
    }

    val contentLambda: @Composable () -> Unit = @Composable { contentBody() }

    val customButtonLambda: @Composable ILsCZil3ua.() -> Unit = @Composable { customButtonContent(this) }

    private val buttonContent: @Composable () -> Unit = @Composable { upgradeToVipContent() }

}
