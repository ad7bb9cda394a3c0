package app.calendar.details

import app.assets.list.CalendarAssetsUseCase
import entitydetails.AssetButtonVO

/**
 * Written because no file holds it: the asset buttons of a calendar entry, one for each of its
 * assets that the app has loaded; a button opens its asset while asset selection is on and the
 * asset is among the available ones.
 */
class AssetButtonMapper(
    private val calendarAssetsUseCase: CalendarAssetsUseCase,
) {
    fun buildAssetButtons(
        allAssetIds: List<String>,
        availableAssetIds: List<Int>,
        isAssetSelectionEnabled: Boolean,
    ): List<AssetButtonVO> = allAssetIds.distinct().mapNotNull { ric ->
        val name = calendarAssetsUseCase.nameOf(ric) ?: return@mapNotNull null
        AssetButtonVO(ric, name, isAssetSelectionEnabled && calendarAssetsUseCase.idOf(ric) in availableAssetIds)
    }
}
