/*
 * Reads the current trading state and, only when a trading tool is selected, picks a calendar
 * category from its type. It then replaces the sheet's current screen with a calendar preview for
 * that category.
 */
package calendar.preview2

import app.assets.list.CalendarCategory
import app.sheet.SheetController
import com.lorremex.trading.modules.calendar.preview.CalendarPreviewScreen
import trading.state.TradingStateProvider

internal class CalendarSheetOpener(
    private val tradingStateUseCase: TradingStateProvider,
    private val sheetController: SheetController
) {

    fun open() {
        // When tradingTool is null, let is skipped, so open does nothing and the sheet stays as it
        // is.
        tradingStateUseCase.currentTradingState().tradingTool?.let { trade ->
            // Asset type 19 opens the crypto calendar, every other type the economic one
            val category = if (trade.type == 19) CalendarCategory.CRYPTO else CalendarCategory.ECONOMIC
            sheetController.replaceScreen(CalendarPreviewScreen(pageType = category))
        }
    }
}
