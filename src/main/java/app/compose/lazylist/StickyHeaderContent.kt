/*
 * Draws sticky-header content in a lazy list, choosing the composable by the runtime type of the
 * captured item with the same branches, modifiers and callbacks as ListItemContent. All user
 * actions lead into onEvent. Argument-free clicks pass through adapter objects that emit fixed
 * events, tab selections become StatusTabClick events, and StatusSection gets onEvent directly for
 * info clicks. The two renderers repeat their branches, so a change to how one type is drawn or
 * wired is needed in both for headers and rows to stay alike.
 */
package app.compose.lazylist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.cache.StatusLabel
import app.compose.ext.Identifiable
import app.profile.info.MessageItem
import app.profile.info.ProfileInfo
import profile.status.tabs.StatusTabsVO as StatusTabs
import profile.status.tabs.StatusTabs as statusTabs
import beltarel.menu.BeltaRelMenuListItem
import app.status.mapper.ProfileStatusEvent
import app.status2.StatusSection
import app.status2.StatusSectionVO
import IxmeVo.AppThemeAccessors as AppTheme

/** Content of a sticky header, chosen by the type of [item]; the header index is not used. */
class StickyHeaderContent(
    private val item: Identifiable,
    private val onEvent: (ProfileStatusEvent) -> Unit,
    private val mapBalance: (Long) -> String
) {
    /**
     * The output depends only on item and the three constructor values, so a header draws the same
     * way at every position. The MessageItem branch fills the width and applies both the
     * horizontal and vertical theme paddings. The BeltaRelMenuListItem branch does not fill the
     * width and uses the horizontal value on all four sides. A tapped tab value is wrapped in
     * StatusTabClick before it reaches onEvent.
     */
    @Composable
    fun invoke(stickyHeader: LazyItemScope, index: Int) = with(stickyHeader) {
        // Adapters are remembered with onEvent as the key, keeping one instance per callback
        // across recompositions. Unmatched types render nothing. StatusSectionVO alone takes
        // mapBalance, and animateItem() comes from the scope entered through with.
        when (item) {
            is MessageItem -> ProfileInfo(
                vo = item,
                onCopyIdClick = remember(onEvent) { DismissAdapter(onEvent) },
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.paddings.horizontal,
                        vertical = AppTheme.paddings.vertical,
                    ),
            )
            is BeltaRelMenuListItem -> StatusLabel(
                label = "profile_statuses",
                modifier = Modifier
                    .animateItem()
                    .padding(AppTheme.paddings.horizontal)
            )
            is StatusTabs -> statusTabs(
                item,
                { onEvent(ProfileStatusEvent.StatusTabClick(it)) },
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
            )
            is StatusSectionVO -> StatusSection(
                vo = item,
                mapBalance = mapBalance,
                onDepositClick = remember(onEvent) { ScreenEventAdapter(onEvent) },
                onInfoClick = onEvent,
                onUnlockClick = remember(onEvent) { ItemClickAdapter(onEvent) },
                modifier = Modifier.animateItem()
            )
            else -> {}
        }
    }
}
