package lottery.main.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.assets.ElleLor
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import app.ui.components.iconPlaceholder

/**
 * Holding the lambda in an object gives one shared instance, so callers get the same reference
 * each time.
 */
object LotteryTicketSingletons {
    // Image slot content for the lottery ticket: shows a placeholder icon.
    val placeholderIcon: @Composable BoxScope.(ElleLor.Tab) -> Unit = { tab ->
        instance(this, tab)
    }


    @Composable
    private fun instance(scope: BoxScope, tab: ElleLor.Tab) {
        iconPlaceholder(ResourceIds4.ticketImagePlaceholder)
    }
}
