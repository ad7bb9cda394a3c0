/*
 * Holds the enabled and disabled container and content colors for a trade button, built through a
 * composable factory.
 */
package galraTor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import IxmeVo.AppTheme

data class TradeButtonColors(
	val containerColor: Color,
	val disabledContainerColor: Color,
	val contentColor: Color,
	val disabledContentColor: Color
) {

	companion object {

		/**
		 * Composable because the contentColor default reads AppTheme; disabledContentColor
		 * defaults to the resolved contentColor at alpha 0.5.
		 */
		@Composable
		fun defaults(
			containerColor: Color,
			disabledContainerColor: Color,
			contentColor: Color = AppTheme.colors.onSurface,
			disabledContentColor: Color = contentColor.copy(alpha = 0.5f)
		): TradeButtonColors = TradeButtonColors(
			containerColor = containerColor,
			disabledContainerColor = disabledContainerColor,
			contentColor = contentColor,
			disabledContentColor = disabledContentColor
		)
	}
}
