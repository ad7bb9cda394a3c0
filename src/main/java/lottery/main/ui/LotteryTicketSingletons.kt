/*
 * Provides one shared composable lambda for the failure slot of a Glide image, so a ticket image
 * that fails to load shows a placeholder icon instead.
 */
package lottery.main.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.lorremex.trading.R
import com.skydoves.landscapist.glide.GlideImageState
import app.ui.components.iconPlaceholder

object LotteryTicketSingletons {
    // Image slot content for the lottery ticket: shows a placeholder icon.
    val placeholderIcon: @Composable BoxScope.(GlideImageState.Failure) -> Unit = { tab ->
        instance(this, tab)
    }


    /**
     * Uses neither the scope nor the failure details, so every failure shows the same
     * ticketImagePlaceholder drawable.
     */
    @Composable
    private fun instance(scope: BoxScope, tab: GlideImageState.Failure) {
        iconPlaceholder(R.drawable.ticketImagePlaceholder)
    }
}
