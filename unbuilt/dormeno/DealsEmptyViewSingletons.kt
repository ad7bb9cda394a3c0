/*
 * Holds the composable lambdas that DealsEmptyView reuses: the empty-state icon, the deposit
 * button's text, and a private sample rendering of the view. Keeping them in an object gives every
 * call the same lambda instances.
 */
package dormeno

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.Drawables
import com.lorremex.trading.R.string as Strings
import resources.resolvePainter
import resources.resolveString
import IxmeVo.AppThemeAccessors as AppTheme

object DealsEmptyViewSingletons {
    /**
     * With a null contentDescription, accessibility services treat the icon as decorative; its
     * tint comes from the theme.
     */
    val emptyIcon: @Composable () -> Unit = {
        Icon(
            resolvePainter(Drawables.dealsEmptyIcon),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
        )
    }
    /**
     * Typed as a RowScope extension so it can be passed straight into CustomButton's content slot.
     */
    val depositButtonContent: @Composable RowScope.() -> Unit = {
        Text(resolveString(Strings.depositButton))
    }

    // Sample content: the empty view with the deposit button shown and a no-op click.
    private val previewContent: @Composable () -> Unit = {
        DealsEmptyView(
            resolveString(Strings.dealsEmptyTitle),
            true,
            {},
            Modifier.padding(AppTheme.spacing.medium),
        )
    }
}
