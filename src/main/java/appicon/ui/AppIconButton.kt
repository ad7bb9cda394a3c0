/*
 * Renders a selectable app-icon tile in Compose: a fixed-width column holding a clipped icon image
 * with an animated border, and a name label of up to two lines below it. The value object drives
 * everything: selection sets the border width, the border color follows from that width, and
 * selection or enablement picks the label color. A click reports the icon to the caller only when
 * it is enabled and not already selected.
 */
package appicon.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ext.clickable
import app.icon.AppIcon
import app.icon.AppIconVO as AppIconVo
import IxmeVo.AppTheme
import androidx.compose.material3.Text

/**
 * Serves as both the column width and the square tile size, so the label is exactly as wide as the
 * icon.
 */
private val IconSize = 60.dp

@Composable
fun AppIconButton(
  vo: AppIconVo,
  onSelected: (AppIcon) -> Unit,
  modifier: Modifier = Modifier,
) {
  // A selected tile ignores clicks, so tapping the current icon again never calls onSelected.
  val clickable = vo.isEnabled && !vo.isSelected

  Column(
    modifier = modifier
      .testTag(vo.appIcon.alias)
      .clickable(clickable) { onSelected(vo.appIcon) }
      .width(IconSize),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val borderWidth by animateDpAsState(targetValue = vo.getBorderWidth())
    // The color comes from the animated width rather than from isSelected. It stays opaque while
    // the border shrinks and turns transparent only once the width reaches exactly 0.dp.
    val borderColor = getBorderColor(borderWidth)

    Box(
      modifier = Modifier
        .size(IconSize)
        .clip(AppTheme.shapes.button)
        .border(
          width = borderWidth,
          color = borderColor,
          shape = AppTheme.shapes.button,
        ),
      contentAlignment = Alignment.Center,
    ) {
      Image(
        painter = painterResource(vo.iconRes),
        contentDescription = null,
        modifier = Modifier
          .fillMaxWidth()
          .aspectRatio(1.6f),
      )
    }

    IconNameLabel(
      vo = vo,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = AppTheme.paddings.small),
    )
  }
}

@Composable
private fun IconNameLabel(
  vo: AppIconVo,
  modifier: Modifier = Modifier,
) {
  // Selection is checked before enablement, so a selected icon that is also disabled still gets
  // the selected text color.
  val targetColor = when {
    vo.isSelected -> AppTheme.colors.selectedText
    vo.isEnabled -> AppTheme.colors.enabledText
    else -> AppTheme.colors.disabledText
  }
  val textColor by animateColorAsState(targetValue = targetColor)
  Text(
    text = stringResource(vo.nameRes),
    modifier = modifier,
    color = textColor,
    textAlign = TextAlign.Center,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = AppTheme.typography.label,
  )
}

@Composable
private fun AppIconVo.getBorderWidth(): Dp {
  return when {
    isSelected -> AppTheme.dimens.borderWidth
    else -> 0.dp
  }
}

@Composable
private fun getBorderColor(borderWidth: Dp): Color {
  return when {
    borderWidth == 0.dp -> Color.Transparent
    else -> AppTheme.colors.border
  }
}
