/*
 * Holds composable lambdas for icons, button labels and content states, each a fixed value created
 * once with the object. The icon lambdas pad by the theme's assetName spacing and differ in
 * drawable and tint, while the Row-scoped lambdas show string resources as button labels. The
 * private lambdas pass fixed CancelBonusUiData and a handler that ignores events to
 * torriLinContent or torriLinErrorContent.
 */
package torrilin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.CancelBonusEvent
import model.CancelBonusUiData
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.Drawables
import app.resources.Strings
import IxmeVo.AppThemeAccessors as AppTheme

// Composable content shared by the cancel bonus screen and its previews
internal object TorriLinUiSingletons {
    /**
     * Draws the wallet drawable with a null content description, so accessibility services skip
     * it, tinted with iconTint.
     */
    val torriLinTitleLambda: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(Drawables.ic_wallet),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    AppTheme.spacings.assetName,
                ),
            tint = AppTheme.colors.iconTint,
        )
    }
    val torriLinIconLambda: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(Drawables.ic_cancel_bonus),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    AppTheme.spacings.assetName,
                ),
            tint = AppTheme.colors.tint,
        )
    }
    /**
     * Shows content with the toggle on and the fixed "$100" symbol; every event is dropped, so
     * taps change nothing.
     */
    private val torriLinSwitchLambda: @Composable () -> Unit = @Composable {
        val data = CancelBonusUiData(
            currencySymbol = "$100",
            toggleState = true,
        )
        val onAction: (CancelBonusEvent) -> Unit = {}
        torriLinContent(data, onAction)
    }
    /**
     * The RowScope receiver lets this fill a Row-scoped slot such as button content.
     */
    val torriLinButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(Strings.common_general_continue))
    }
    /**
     * Shows the error content with no data and a handler that ignores every event.
     */
    private val torriLinToggleLambda: @Composable () -> Unit = @Composable {
        val onAction: (CancelBonusEvent) -> Unit = {}
        torriLinErrorContent(onAction)
    }
    /**
     * Same fixed symbol as the switch lambda but with toggleState false, giving the off state.
     */
    private val torriLinAmountLambda: @Composable () -> Unit = @Composable {
        val data = CancelBonusUiData(
            currencySymbol = "$100",
            toggleState = false,
        )
        val onAction: (CancelBonusEvent) -> Unit = {}
        torriLinContent(data, onAction)
    }
    val torriLinButtonTextLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(Strings.cancel_bonus_confirm))
    }
}
