package app.compose.lazylist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.cache.StatusLabel
import app.compose.ext.ListItems.Identifiable
import app.profile.info.MessageItem
import app.profile.info.profileInfo
import profile.status.tabs.StatusTabs
import beltarel.menu.BeltaRelMenuListItem
import app.status.mapper.StatusEvent
import app.status2.StatusSection
import app.status2.StatusSectionVO
import IxmeVo.AppTheme

/** Content of a sticky header, chosen by the type of [item]; the header index is not used. */
class StickyHeaderContent(
    private val item: Identifiable,
    private val onEvent: (StatusEvent) -> Unit,
    private val onSectionEvent: (StatusEvent) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    /**
     * The header index is ignored, so the content depends only on item. The branches repeat
     * ListItemContent one for one, so a change to either usually needs the same change in the
     * other.
     */
    @Composable
    override fun invoke(stickyHeader: LazyItemScope, index: Int) = with(stickyHeader) {
        // Adapters are remembered with onEvent as the key, keeping one instance per callback
        // across recompositions. Unmatched types render nothing. StatusSectionVO alone routes
        // onAction to onSectionEvent, and animateItem() comes from the scope entered through with.
        when (item) {
            is MessageItem -> profileInfo(
                messageItem = item,
                onDismiss = remember(onEvent) { DismissAdapter(onEvent) },
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.paddings.borderWidth,
                        vertical = AppTheme.paddings.borderColor,
                    ),
            )
            is BeltaRelMenuListItem -> StatusLabel(
                label = "profile_statuses",
                modifier = Modifier
                    .animateItem()
                    .padding(AppTheme.paddings.borderWidth)
            )
            is StatusTabs -> statusTabs(
                userAction = item,
                onEvent = onEvent,
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
            )
            is StatusSectionVO -> StatusSection(
                status = item,
                onAction = onSectionEvent,
                mapAction = remember(onEvent) { ScreenEventAdapter(onEvent) },
                onEvent = onEvent,
                onClick = remember(onEvent) { ItemClickAdapter(onEvent) },
                modifier = Modifier.animateItem()
            )
            else -> {}
        }
    }
}
