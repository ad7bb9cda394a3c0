package app.dashboard.inappupdate

import android.graphics.Color
import inappupdate.InAppUpdateUiState
import app.resources.R
import app.text.fromRes
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry

object InAppUpdateItems {
    private val inAppUpdateItem = createItem(
        descriptionRes = R.string.in_app_update_description,
        endIconRes = R.drawable.site_version,
        endIconColor = DrawingToolPanelItem.MenuBadge.Colored(Color.YELLOW)
    )

    private val defaultItem = createItem(
        descriptionRes = R.string.version_default
    )

    private val installItem = createItem(
        descriptionRes = R.string.in_app_update_install,
        endIconRes = R.drawable.sync,
        endIconColor = DrawingToolPanelItem.MenuBadge.Colored(Color.GREEN)
    )

    /**
     * Starts with progress null.
     */
    val mainItem = InAppUpdateUiState(inAppUpdateItem, null)

    /**
     * Sample states in display order: main, red badge, default text with values 0, 33 and 96, then
     * install.
     */
    val items = listOf(
        mainItem,
        mainItem.copy(
            progress = inAppUpdateItem.copy(endIconColor = DrawingToolPanelItem.MenuBadge.Colored(Color.RED))
        ),
        mainItem.withItem(defaultItem, 0),
        mainItem.withItem(defaultItem, 33),
        mainItem.withItem(defaultItem, 96),
        mainItem.copy(progress = installItem)
    )

    /**
     * Every item shares the same id, title and icon and differs only in text and end badge.
     * Without endIconRes and endIconColor it has no end icon and no badge.
     */
    private fun createItem(descriptionRes: Int, endIconRes: Int? = null,
        endIconColor: DrawingToolPanelItem.MenuBadge = DrawingToolPanelItem.MenuBadge.MenuBadgeNone
     ) =
        DrawingToolPanelItem(
            id = "InAppUpdate",
            title = fromRes(R.string.in_app_update),
            icon = R.drawable.account,
            text = fromRes(descriptionRes),
            onClick = object : MenuEntry {},
            drawingType = DrawingToolPanelItem.MenuStyle.H4,
            endIconRes = endIconRes,
            endIconColor = endIconColor
        )
}
