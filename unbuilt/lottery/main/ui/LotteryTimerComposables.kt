/*
 * Supplies a composable slot, run within animated visibility content, that draws the lottery clock
 * icon through the dialog image component.
 */
package lottery.main.ui

import AppTheme.Tokens
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import resources.ResourceIds
import ui.dialog.DialogImage

object LotteryTimerComposables {
    /**
     * Passes no content description, and takes the bottom padding and the tint from theme tokens
     * rather than fixed values.
     */
    val timerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        val painter = painterResource(ResourceIds.ic_lottery_clock)
        DialogImage(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(bottom = Tokens.paddings.paddingValue()),
            tint = Tokens.colors.borderColor()
        )
    }
}
