/*
 * Keeps the empty view's icon and button-label content as lambdas stored in one object. Each
 * recomposition of ActivityMarketsEmptyView therefore passes the same lambda instances instead of
 * building new ones. A private preview lambda shows the view with the title resource and a click
 * handler that does nothing.
 */
package app.markets.emptystate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

internal object MarketsEmptyViewSingletons {
    /**
     * The null contentDescription marks the icon as decorative for accessibility services. Its
     * tint is read from the app theme's colors each time it composes.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.activityMarketsEmpty),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
        )
    }

    /**
     * The RowScope receiver type fits the button's content slot.
     */
    val customButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.deposit),
        )
    }

    // Sample content showing the empty view with a click handler that does nothing.
    private val previewContent: @Composable () -> Unit = {
        val title = stringResource(R.string.activityMarketsEmptyTitle)
        val onClick = remember { { /* no-op */ } }
        ActivityMarketsEmptyView(
            titleText = title,
            onDepositClick = onClick,
        )
    }
}
