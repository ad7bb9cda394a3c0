/*
 * Hosts a Compose icon inside a chart label annotation and tints it by a win/loss flag. setWin
 * writes a state flow that the composition collects, and the tint animates toward the theme's
 * profit or loss color. The composition is disposed when the view tree's lifecycle is destroyed.
 */
package app.chart.cursor

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.chart.ohlc.LabelAnnotation
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.Icon
import IxmeVo.AppTheme
import IxmeVo.AppTheme as AppThemeTokens
import androidx.compose.ui.res.painterResource

@SuppressLint("ViewConstructor")
class TriangleAnnotationView(
    context: Context,
    private val drawableRes: Int
) : LabelAnnotation(context) {

    /**
     * Starts as true, so the icon first shows the profit color until setWin(false) is called.
     */
    private val isWinState = MutableStateFlow(true)

    init {
        val view = createComposeView(context)
        setContentView(view)
    }

    private fun createComposeView(context: Context): ComposeView =
        ComposeView(context).apply {
            // Keeps the composition alive across detach and reattach, releasing it only when the
            // view tree lifecycle is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    val isWin by isWinState.collectAsState()
                    // The triangle tint animates between the win and loss colors
                    val color = if (isWin) AppThemeTokens.colors.profit else AppThemeTokens.colors.loss
                    val tintColor by animateColorAsState(color)

                    Icon(
                        painter = painterResource(id = drawableRes),
                        contentDescription = null,
                        tint = tintColor
                    )
                }
            }
        }

    fun setWin(isWin: Boolean) {
        // Setting the value it already holds emits nothing, so no recomposition or animation
        // follows.
        isWinState.value = isWin
    }
}
