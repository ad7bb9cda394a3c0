/*
 * Opens the settings screen for an indicator id by looking up its config key, and forwards
 * deletion to the indicator controller.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorSettingsScreen
import app.indicator.config.IndicatorConfigController
import app.sheet.SheetController

class IndicatorSettingsController(
    private val sheetController: SheetController,
    private val indicatorsManager: FendaLixController,
    private val indicatorConfigsUseCase: IndicatorConfigController,
) {
    fun openSettings(id: Int) {
        // getValue throws NoSuchElementException when the id has no available config.
        val config = indicatorConfigsUseCase.getAvailableConfigs().getValue(id)
        sheetController.replaceScreen(
            IndicatorSettingsScreen(
                key = config.key,
                id = id,
            )
        )
    }

    fun deleteIndicator(id: Int) {
        indicatorsManager.deleteIndicator(id)
    }
}
