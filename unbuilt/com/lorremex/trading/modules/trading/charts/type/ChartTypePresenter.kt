/*
 * Fills a bottom-sheet list with the controller's chart types when the view attaches. Each type is
 * mapped to a view item, flagged when it equals the current selection. Choosing a type updates the
 * controller first, then dismisses the sheet.
 */
package com.lorremex.trading.modules.trading.charts.type

import bottomsheet.BottomSheetController
import charttype.ChartTypeController
import com.lorremex.trading.modules.trading.charts.ChartType
import com.lorremex.trading.presentation.Presenter
import charts.chartfilter.ChartTypeMapper
import typeadapter.ChartTypeVO

class ChartTypePresenter(
    private val chartTypeController: ChartTypeController,
    private val chartTypeMapper: ChartTypeMapper,
    private val sheetController: BottomSheetController
) : Presenter<ChartTypeFragment>() {

    private fun buildTypeItems(): List<ChartTypeVO> =
        chartTypeController.chartTypes.map { type ->
            val isSelected = chartTypeController.selectedType == type
            chartTypeMapper.map(type, isSelected)
        }

    fun onTypeSelected(type: ChartType) {
        chartTypeController.selectType(type)
        dismissSheet()
    }

    override fun onViewAttached(view: ChartTypeFragment) {
        super.onViewAttached(view)
        view.setTypes(buildTypeItems())
    }

    private fun dismissSheet() {
        sheetController.dismiss()
    }
}
