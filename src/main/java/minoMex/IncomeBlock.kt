/*
 * Shows a row with a text description on the left and a formatted income amount on the right. The
 * caller's mapIncome turns the raw value into the shown string. A change of description animates
 * with the transition defined below.
 */
package minoMex

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.animation.defaultAnimationSpec
import app.text.text
import app.text.TextSource
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
public fun IncomeBlock(
  income: Long,
  incomeDescription: TextSource,
  mapIncome: (Long) -> String,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The transition runs only when the new TextSource is not equal to the previous one.
    // weight(1f) gives the description the width the amount text leaves free.
    AnimatedContent(
      targetState = incomeDescription,
      modifier = Modifier.weight(1f),
      transitionSpec = { incomeDescriptionTransform() }
    ) { state ->
      Text(text = state.text())
    }

    // maxLines = 1 and a line height equal to the font size keep the amount on one compact line.
    Text(
      text = mapIncome(income),
      color = AppTheme.colors.textPrimary,
      lineHeight = AppTheme.typography.bodyBold.fontSize,
      maxLines = 1,
      style = AppTheme.typography.bodyBold
    )
  }
}

// Fades and slides the new description in while the old one fades and slides out.
private fun AnimatedContentTransitionScope<TextSource>.incomeDescriptionTransform(): ContentTransform =
  fadeIn(defaultAnimationSpec()) +
          slideIntoContainer(SlideDirection.Up, defaultAnimationSpec()) togetherWith
          /**
           * togetherWith runs enter and exit at once, so the old text leaves upward as the new one
           * rises into place.
           */
          fadeOut(defaultAnimationSpec()) +
          slideOutOfContainer(SlideDirection.Up, defaultAnimationSpec())
