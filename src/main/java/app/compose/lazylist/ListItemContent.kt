/*
 * Renders one lazy-list row for a captured Identifiable, choosing the composable by its runtime
 * type and sending every user action back through the single onEvent callback. Clicks that carry
 * no argument go through small adapter objects that emit a fixed event, while tab clicks build a
 * StatusTabClick from the tapped value. Each branch starts its modifier with animateItem from the
 * LazyItemScope, so the row animates as it appears, disappears or moves. invoke has to run inside
 * a composition with the scope of the item being drawn.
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

/** Content of a lazy list item, chosen by the type of [item]; unknown types draw nothing. */
class ListItemContent(
    private val item: Identifiable,
    private val onEvent: (ProfileStatusEvent) -> Unit,
    private val mapBalance: (Long) -> String
) {
    /**
     * remember(onEvent) keeps one adapter instance for as long as onEvent stays the same, so
     * children see an equal callback on recomposition and a new onEvent yields a new adapter. The
     * BeltaRelMenuListItem branch reads nothing from the item: it always shows the same fixed
     * string and pads all four sides with the horizontal theme padding. StatusSection receives
     * onEvent itself as onInfoClick, so it emits those events directly.
     */
    @Composable
    fun invoke(scope: LazyItemScope) = with(scope) {
        // Dispatch is by the runtime type of the captured item. Any other Identifiable falls to
        // the empty branch and gets a list slot with no content. Only StatusSectionVO receives
        // mapBalance.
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
