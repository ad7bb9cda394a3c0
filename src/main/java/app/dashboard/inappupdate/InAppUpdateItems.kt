/*
 * Builds sample in-app update menu states. Three menu items share a key, title and icon, and
 * differ only in description, end icon and badge. The items list wraps them in InAppUpdateUiState,
 * adding a progress value for the downloading samples.
 */
package app.dashboard.inappupdate

import android.graphics.Color
import inappupdate.InAppUpdateUiState
import com.lorremex.trading.R
import app.resources.DrawableResources
import app.text.fromRes
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry
import resources.BgIcons

object InAppUpdateItems {
    /**
     * This item shows the download end icon with a yellow badge, and the red-badge sample copies
     * it.
     */
    private val inAppUpdateItem = createItem(
        descriptionRes = R.string.in_app_update_available_download_description,
        endIconRes = DrawableResources.downloadEndIcon,
        endIconColor = DrawingToolPanelItem.MenuBadge.MenuBadgeColored(Color.YELLOW)
    )

    /**
     * The downloading item keeps no end icon and MenuBadgeNone, and the states that use it set the
     * progress.
     */
    private val defaultItem = createItem(
        descriptionRes = R.string.in_app_update_downloading_description
    )

    private val installItem = createItem(
        descriptionRes = R.string.in_app_update_install_description,
        endIconRes = DrawableResources.endDrawable,
        endIconColor = DrawingToolPanelItem.MenuBadge.MenuBadgeColored(Color.GREEN)
    )

    /**
     * Every entry in items copies this state, changing only the menu item and, for downloading,
     * progress.
     */
    val mainItem = InAppUpdateUiState(inAppUpdateItem, null)

    /**
     * Sample states in display order: main, red badge, downloading with progress 0, 33 and 96, then
     * install.
     */
    val items = listOf(
        mainItem,
        mainItem.copy(
            menuListItemVO = inAppUpdateItem.copy(endIconBadge = DrawingToolPanelItem.MenuBadge.MenuBadgeColored(Color.RED))
        ),
        mainItem.copy(menuListItemVO = defaultItem, progress = 0),
        mainItem.copy(menuListItemVO = defaultItem, progress = 33),
        mainItem.copy(menuListItemVO = defaultItem, progress = 96),
        mainItem.copy(menuListItemVO = installItem)
    )

    /**
     * Arrow is null when endIconRes is left out.
     */
    private fun createItem(descriptionRes: Int, endIconRes: Int? = null,
        endIconColor: DrawingToolPanelItem.MenuBadge = DrawingToolPanelItem.MenuBadge.MenuBadgeNone
     ) =
        DrawingToolPanelItem(
            ItemKey = "InAppUpdate",
            Title = fromRes(R.string.in_app_update_title),
            Icon = BgIcons.order,
            Description = fromRes(descriptionRes),
            Section = object : MenuEntry {},
            style = DrawingToolPanelItem.MenuStyle.H4,
            Arrow = endIconRes,
            endIconBadge = endIconColor
        )
}
