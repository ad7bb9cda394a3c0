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

/** Content of a lazy list item, chosen by the type of [item]; unknown types draw nothing. */
class ListItemContent(
    private val item: Identifiable,
    private val onEvent: (StatusEvent) -> Unit,
    private val onSectionEvent: (StatusEvent) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Runs inside LazyItemScope so animateItem() is available. Each adapter is remembered with
     * onEvent as the key, so it keeps one instance across recompositions and is rebuilt only when
     * a different onEvent arrives.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = with(scope) {
        // Dispatch is by the runtime type of the captured item. Any other Identifiable falls to
        // the empty branch and gets a list slot with no content. Only StatusSectionVO receives
        // onSectionEvent, as onAction.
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
