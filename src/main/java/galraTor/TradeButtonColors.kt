package galraTor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ColorValue
import IxmeVo.AppTheme

data class TradeButtonColors(
	val containerColor: ColorValue,
	val disabledContainerColor: ColorValue,
	val contentColor: ColorValue,
	val disabledContentColor: ColorValue
) {

	companion object {

		/**
		 * Must run in composition because the content default reads AppTheme.colors. The disabled
		 * content default follows contentColor, with alpha set to 0.5.
		 */
		@Composable
		fun defaults(
			containerColor: ColorValue,
			disabledContainerColor: ColorValue,
			contentColor: ColorValue = AppTheme.colors.onSurface,
			disabledContentColor: ColorValue = contentColor.copy(alpha = 0.5f)
		): TradeButtonColors = TradeButtonColors(
			containerColor = containerColor,
			disabledContainerColor = disabledContainerColor,
			contentColor = contentColor,
			disabledContentColor = disabledContentColor
		)
	}
}
