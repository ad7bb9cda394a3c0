package app.drawing.tools2

import com.lorremex.trading.modules.trading.drawing.settings.AccountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether an asset's chart already holds as many drawings as it may: a new one then replaces the oldest. */
class DrawingToolsLimitUseCase(private val drawingToolsRepository: AccountState) {

    fun limitFlow(assetId: Int): Flow<Boolean> =
        drawingToolsRepository.pages.map { it[assetId].orEmpty().size >= MAX_DRAWING_TOOLS }

    companion object {
        /** Drawings kept on one asset's chart. */
        const val MAX_DRAWING_TOOLS = 10
    }
}
