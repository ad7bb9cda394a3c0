package trade.timer.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Written because no file holds it: the countdown of an open trade, its progress round its text
 * (the text as the first commit's preview singletons draw it).
 */
@Composable
fun TradeTimerWidget(data: TradeTimerVO) {
    Box(contentAlignment = Alignment.Center) {
        CircularProgressIndicator(progress = { data.progress })
        AnimatedContent(data.text, content = ComposableSingletons.animatedTextContent)
    }
}
