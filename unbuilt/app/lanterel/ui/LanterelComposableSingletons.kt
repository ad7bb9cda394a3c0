/*
 * Holds Compose content lambdas as properties of a singleton object, so each lambda is created
 * once and the same instance is reused wherever it is passed. Each property only calls a private
 * composable function that draws one piece of the trader room screen: theme-tinted icons, a
 * progress bar, a commission line, a signal panel, a divider or a spacer. Three lambdas take
 * AnimatedVisibilityScope as receiver, so they fit the content parameter of AnimatedVisibility,
 * and the rest take no receiver. No state is kept here, because colours, paddings and text styles
 * are read from AppTheme each time a lambda composes.
 */
package app.lanterel.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import graphics.ColorValue
import app.ui.components.IconCenterInside
import app.compose.ext.portraitPadding
import progress.TradingProgressBar
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import signals.TradingSignalPanel
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Cached composable lambdas used by the trader room screen.
 */
object LanterelComposableSingletons {
    val lambda_headerTitle: @Composable () -> Unit = {
            headerContent()
    }


    @Composable
    private fun headerContent() {

            // A null content description marks the icon as decorative for accessibility services.
            Icon(painterResource(ResourceIds4.headerIcon), null, tint = AppTheme.colors.primary)

    }

    /**
     * The AnimatedVisibilityScope receiver is not used in the body and only makes the type match
     * animated content slots.
     */
    val lambda_visibilitycontent_0: @Composable AnimatedVisibilityScope.() -> Unit = {
            visibilityContent()
    }


    @Composable
    private fun visibilityContent() {

            TradingProgressBar(Modifier.portraitPadding(bottom = AppTheme.paddings.bottom))

    }

    val lambda_commission: @Composable AnimatedVisibilityScope.() -> Unit = {
            commissionContent()
    }


    @Composable
    private fun commissionContent() {

            // The literal "0.02" fills the format argument of the commission string resource, and
            // the CommissionText tag lets UI tests find this node.
            Text(stringResource(ResourceIds5.commissionText, "0.02"), modifier = Modifier.testTag("CommissionText").fillMaxWidth().padding(bottom = AppTheme.paddings.bottom), color = AppTheme.colors.secondary, textAlign = TextAlign.Center, lineHeight = AppTheme.textStyles.body3Secondary.lineHeight, style = AppTheme.textStyles.body3Secondary)

    }

    val lambda_footerContenticon: @Composable () -> Unit = {
            footerContent()
    }


    @Composable
    private fun footerContent() {

            IconCenterInside(painterResource(ResourceIds4.footerIcon), colorFilter = ColorValue.tint(AppTheme.colors.primary))

    }

    val lambda_buttonContenticon: @Composable () -> Unit = {
            buttonContent()
    }


    @Composable
    private fun buttonContent() {

            Icon(painterResource(ResourceIds4.buttonIcon), null, tint = AppTheme.colors.primary)

    }

    /**
     * The panel is composed only while the surrounding AnimatedVisibility is showing it.
     */
    val lambda_signalPanel: @Composable AnimatedVisibilityScope.() -> Unit = {
            signalPanelContent()
    }


    @Composable
    private fun signalPanelContent() {

            TradingSignalPanel()

    }

    private val lambda_divider: @Composable () -> Unit = {
            dividerContent()
    }


    @Composable
    private fun dividerContent() {

            LanterelDivider()

    }

    private val lambda_spacercontent_0: @Composable () -> Unit = {
            spacerContent()
    }


    @Composable
    private fun spacerContent() {

            LanterelSpacer()

    }
}
