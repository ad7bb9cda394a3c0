package app.ixledex

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import IxmeVo.AppTheme
import app.ui.components.IconCenterInside
import app.resources.Drawables

@Composable
internal fun AddAssetTabButton(
  item: AddAssetTabButtonListItem,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val painter = painterResource(Drawables.ic_outline_add_24px)
  // Clip comes before clickable so the press indication stays inside the button shape; taps are
  // ignored while item.isEnabled is false.
  val buttonModifier = modifier
    .testTag("AddButton")
    .size(AppTheme.dimensions.button)
    .clip(AppTheme.shapes.button)
    .clickable(
      enabled = item.isEnabled,
      onClick = onClick,
    )
    .background(AppTheme.colors.buttonBackground)

  // The border is added here, not in buttonModifier, so its colour can follow item.isEnabled; both
  // colours animate instead of jumping.
  IconCenterInside(
    painter = painter,
    modifier = buttonModifier.border(
      width = AppTheme.dimensions.border,
      color = animateColorAsState(getStrokeColor(item)).value,
      shape = AppTheme.shapes.button,
    ),
    color = animateColorAsState(getIconTint(item)).value,
  )
}

/**
 * Reads AppTheme, so it must run during composition; the active tint applies only while enabled.
 */
@Composable
private fun getIconTint(item: AddAssetTabButtonListItem): Color {
  return when {
    item.isEnabled -> AppTheme.colors.iconActive
    else -> AppTheme.colors.iconInactive
  }
}

/**
 * Same rule as the icon tint: active stroke only while enabled.
 */
@Composable
private fun getStrokeColor(item: AddAssetTabButtonListItem): Color {
  return when {
    item.isEnabled -> AppTheme.colors.strokeActive
    else -> AppTheme.colors.strokeInactive
  }
}
