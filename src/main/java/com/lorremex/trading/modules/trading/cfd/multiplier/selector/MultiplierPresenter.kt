/*
 * Drives the multiplier selection sheet. On attach it builds one view object per multiplier from
 * the controller, flags the currently selected one and passes the list to the fragment. Applying a
 * value stores it in the controller and closes the sheet.
 */
package com.lorremex.trading.modules.trading.cfd.multiplier.selector

import app.sheet.SheetController
import multipliermapping.MultiplierModels
import com.lorremex.trading.presentation.Presenter
import multiplier.MultiplierController
import multipliermodel.MultiplierVO

class MultiplierPresenter(
    private val sheetController: SheetController,
    private val multiplierController: MultiplierController,
) : Presenter<MultiplierFragment>() {

    override fun onViewAttached(view: MultiplierFragment) {
        super.onViewAttached(view)
        view.setMultipliers(buildMultiplierItems())
    }

    private fun buildMultiplierItems(): List<MultiplierVO> {
        val selectedMultiplier = multiplierController.selectedMultiplier()
        return multiplierController.multipliers().map {
            val value = it.toInt()
            // Only an entry whose converted Int equals selectedMultiplier is flagged as selected.
            MultiplierModels.create(value, selectedMultiplier == value)
        }
    }

    fun applyMultiplier(multiplier: Int) {
        multiplierController.select(multiplier)
        // Dismissal comes after select, so the controller already holds the new value when the
        // sheet closes.
        sheetController.dismiss()
    }

    fun currentMultiplier(): Int = multiplierController.current()
}
