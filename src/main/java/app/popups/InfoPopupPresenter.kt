/*
 * Displays an info popup. It first pushes any popup of the same type that the manager already
 * holds, then shows the given data.
 */
package app.popups

import app.common2.InfoPopupData
import app.popup2.PopupManager

internal class InfoPopupPresenter(
    private val popupsInteractor: PopupManager
) {
    private fun pushInfoPopup(infoPopupData: InfoPopupData) {
        popupsInteractor.findPopup(infoPopupData.popupType)?.let {
            popupsInteractor.pushPopup(it)
        }
    }

    fun showInfoPopup(infoPopupData: InfoPopupData) {
        pushInfoPopup(infoPopupData)
        popupsInteractor.showPopup(popupData = infoPopupData)
    }
}
