/*
 * Fills the status list when the fragment attaches, and on a tap shows a sheet with the title and
 * description for the tapped position. The list order and the provider's positions must match.
 */
package com.lorremex.trading.modules.statuses.description

import app.sheet.SheetController
import statusinfo.StatusInfoProvider
import com.lorremex.trading.presentation.Presenter
import com.lorremex.trading.modules.info.InfoScreen

class StatusDescriptionPresenter(
    private val sheetController: SheetController,
    private val statusInfoProvider: StatusInfoProvider
) : Presenter<StatusDescriptionFragment>() {

    override fun attachView(view: StatusDescriptionFragment) {
        super.attachView(view)
        view.showStatuses(statusInfoProvider.getStatuses())
    }

    fun clickDescription(position: Int) {

        // The adapter position goes straight through as the provider index.
        val titleText = statusInfoProvider.getStatusTitle(position)
        val descriptionText = statusInfoProvider.getStatusDescription(position)

        sheetController.show(InfoScreen(titleText, descriptionText))
    }
}
