/*
 * Renders one status tab as an outlined, selectable button whose label color follows the tab's
 * selection state. Tapping it passes the tab's own value object back to the caller.
 */
package profile.status.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.text.text
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import app.ui.dimens.Dimens
import IxmeVo.AppThemeAccessors as Theme

@Composable
fun StatusTab(
    vo: StatusTabVO,
    onClick: (vo: StatusTabVO) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click lambda is remembered with both onClick and vo as keys, so it is rebuilt only when
    // one of them changes and otherwise stays the same across recompositions.
    CustomButton(
        testTag = "SelectorButton",
        style = ButtonStyle.outline(Theme.colors.surface),
        scale = ButtonStyle2.Outlined,
        onClick = remember(onClick, vo) {
            { onClick(vo) }
        },
        modifier = modifier
            .padding(start = Dimens.padding(1)),
        shape = Theme.shapes.small,
        selected = vo.isSelected,
    ) {
        Text(
            vo.title.text(),
            color = getTextColor(vo.isSelected),
            lineHeight = Theme.typography.body.lineHeight,
            style = Theme.typography.body
        )
    }
}

/**
 * The label color contrasts with the button's selected or unselected state, taking onPrimary when
 * selected and onSurface otherwise.
 */
@Composable
private fun getTextColor(isSelected: Boolean): Color =
    if (isSelected) {
        Theme.colors.onPrimary
    } else Theme.colors.onSurface
