/*
 * Converts an InAppUpdateState into an InAppUpdateUiState by reading its one card value object
 * twice, once to build a drawing-tool panel menu row and once to pull out download progress. The
 * card's subtype drives both results, so the row's description, trailing icon and badge match the
 * same card as the progress value. The mapper holds no state, so calls can be made in any order
 * and repeated freely.
 */
package inappupdate

import app.text.fromRes
import resources.BgIcons
import resources.ResourceIds
import inappupdate.card.InAppUpdateCardVO
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry

class InAppUpdateUiStateMapper {

    fun toUiState(
        state: InAppUpdateState
    ): InAppUpdateUiState {
        return InAppUpdateUiState(
            menuListItemVO = toMenuItem(state.inAppUpdateCardVO),
            progress = extractProgress(state.inAppUpdateCardVO)
        )
    }

    /**
     * Only the Downloading subtype carries progress; every other subtype, including any not listed
     * here, yields null.
     */
    private fun extractProgress(vo: InAppUpdateCardVO): Int? {
        return when (vo) {
            is InAppUpdateCardVO.Downloading -> vo.progressValue
            else -> null
        }
    }

    private fun toMenuItem(
        vo: InAppUpdateCardVO
    ): DrawingToolPanelItem {
        // AvailableDownload and AvailableInstall both show their own end icon with a badge tinted
        // by their color; Downloading keeps its description but drops icon and badge; any other
        // card gets no description, icon or badge.
        val (
            textRes: Int?,
            endIconRes: Int?,
            endIconBadge: DrawingToolPanelItem.MenuBadge
        ) = when (vo) {
            is InAppUpdateCardVO.AvailableDownload ->
                Triple(
                    vo.descriptionRes,
                    vo.endIconRes,
                    DrawingToolPanelItem.MenuBadge.MenuBadgeColored(vo.endIconColor)
                )

            is InAppUpdateCardVO.Downloading ->
                Triple(
                    vo.descriptionRes,
                    null,
                    DrawingToolPanelItem.MenuBadge.MenuBadgeNone
                )

            is InAppUpdateCardVO.AvailableInstall ->
                Triple(
                    vo.descriptionRes,
                    vo.endIconRes,
                    DrawingToolPanelItem.MenuBadge.MenuBadgeColored(vo.endIconColor)
                )

            else ->
                Triple(
                    null,
                    null,
                    DrawingToolPanelItem.MenuBadge.MenuBadgeNone
                )
        }

        // Key, icon, title, section and style are fixed, so only Description, Arrow and
        // endIconBadge vary with the card; a null textRes leaves Description null instead of
        // resolving a resource.
        return DrawingToolPanelItem(
            ItemKey = "InAppUpdate",
            Icon = BgIcons.order,
            Title = fromRes(ResourceIds.InAppUpdateTitle),
            Section = UpdateMenuEntry(),
            style = DrawingToolPanelItem.MenuStyle.H4,
            Description = textRes?.let { fromRes(it) },
            Arrow = endIconRes,
            endIconBadge = endIconBadge
        )
    }

    /**
     * Marker section type; a fresh instance is created for each mapped row.
     */
    class UpdateMenuEntry : MenuEntry
}
