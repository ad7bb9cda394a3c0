/*
 * Renders a centered profile header with a placeholder avatar, the item's title and a tappable row
 * that copies the item's id. ProfileInfo stacks these three pieces in a column with medium
 * spacing. Tapping the id row runs the caller's callback first, then copies the id to the
 * clipboard and shows a snackbar, so the callback itself does not have to copy anything.
 */
package app.profile.info

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.channel.copyText
import app.ui.components.IconCenterInside
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.material3.Text
import ui.snackbar.showInfoRes

@Composable
fun ProfileInfo(
    vo: MessageItem,
    onCopyIdClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This bottom padding adds to the column's medium spacing, so the gap under the avatar is
        // twice the gap between the other items.
        Avatar(modifier = Modifier.padding(bottom = AppTheme.spacing.medium))

        // Title text
        Text(
            text = vo.title,
            modifier = Modifier.testTag("ProfileTitleText"),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )

        // Clickable Copy ID row: whole row triggers callback
        CopyIdItem(text = vo.id, onClick = onCopyIdClick)
    }
}

@Composable
private fun CopyIdItem(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Both locals are read here during composition because the click lambda runs outside
    // composition and cannot read composition locals itself.
    val context = LocalContext.current
    val view: View = LocalView.current

    // Clipping before clickable keeps the press ripple inside the small shape, and putting the
    // test tag on the row's own modifier lets tests find the whole row.
    val clickModifier = modifier.testTag("CopyIdButton")
        .clip(AppTheme.shapes.small)

    // Copies the id to the clipboard and confirms it with a snackbar
    val copyIdAndNotify: () -> Unit = {
        onClick()
        context.copyText(text)
        view.showInfoRes(R.string.snack_copy_success)
    }

    // Padding comes after clickable, so the padded area still counts as part of the touch target.
    Row(
        modifier = clickModifier
            .clickable(onClick = copyIdAndNotify)
            .padding(AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The id is inserted into the profile_copy_id format string rather than shown on its own.
        Text(
            text = stringResource(R.string.profile_copy_id, text),
            color = AppTheme.colors.textSecondary,
            textDecoration = TextDecoration.Underline,
            style = AppTheme.typography.caption
        )
        IconCenterInside(
            painter = painterResource(R.drawable.ic_copy),
            color = AppTheme.colors.iconSecondary
        )
    }
}

@Composable
private fun Avatar(modifier: Modifier = Modifier) {
    // Size is applied, then clip, then background, so the background fills only the avatar shape
    // inside a fixed 80 dp square.
    IconCenterInside(
        painter = painterResource(R.drawable.ic_avatar_placeholder),
        modifier = modifier
            .size(80.dp)
            .clip(AppTheme.shapes.avatar)
            .background(AppTheme.colors.avatarBackground),
        color = AppTheme.colors.avatarIcon
    )
}
