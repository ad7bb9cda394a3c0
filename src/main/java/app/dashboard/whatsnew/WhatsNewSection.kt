/*
 * Draws the dashboard's what's new card from DashboardWhatsNewUiState. The card has a clickable
 * header row with the title, plus the badge count when the state carries a badge. Below it sits a
 * preview of the loaded post, when there is one. Taps go out through the callbacks, and the
 * preview reports its post as visible once per post id.
 */
package app.dashboard.whatsnew

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppTheme

/**
 * Written because no file draws it: the dashboard's what's new section. Its header (with the
 * unseen posts' count) opens the posts' list, the newest post's preview opens the post.
 */
@Composable
internal fun WhatsNewSection(
    state: DashboardWhatsNewUiState,
    onHeaderClick: () -> Unit,
    onPostClick: (String) -> Unit,
    onPostVisible: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier
            .testTag("WhatsNewSection")
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.surface),
    ) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onHeaderClick).padding(AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title the row's free width, which pushes the count to the row's
            // end.
            Text(stringResource(R.string.dashboard_whats_new), Modifier.weight(1f), style = AppTheme.typography.title)
            // With no badge in the state, no count is drawn and the header shows only the title.
            state.badge?.let { badge ->
                Text(badge.count.toString(), style = AppTheme.typography.caption, color = AppTheme.colors.error)
            }
        }
        // Nothing is drawn below the header until the loading state holds data. LaunchedEffect
        // keyed on the id calls onPostVisible once for a shown post, and again only when the id
        // changes.
        state.postPreviewVOLoadingState.data?.let { post ->
            LaunchedEffect(post.id) { onPostVisible(post.id) }
            Column(
                Modifier.fillMaxWidth().clickable { onPostClick(post.id) }.padding(AppTheme.spacing.medium),
            ) {
                Text(post.title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                Text(post.previewText, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary, maxLines = 2)
                Text(post.date, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
        }
    }
}
