/*
 * Produces a flow of whether the tournament panel is enabled by combining five upstream flows into
 * one Boolean. The value is recomputed whenever any source emits, once each source has emitted at
 * least once. The combined flow is built once per instance and is cold, so each collector of
 * getPanelEnabled starts its own collection of the five sources.
 */
package app.trading.deals2

import app.asset.state.AssetAvailability
import app.assets.usecase.CurrentAssetAvailabilityUseCase
import app.drawing.DrawingToolEditorEnabledUseCase
import app.instances.TournamentBalanceState
import app.instances.TournamentBalanceController
import binary.deals.DealAvailabilityChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TournamentPanelEnabled @Inject constructor(
    assetStatusUseCase: AssetAvailability,
    tournamentBalanceObserver: TournamentBalanceController,
    currentAssetAvailabilityUseCase: CurrentAssetAvailabilityUseCase,
    drawingToolEditorEnabledUseCase: DrawingToolEditorEnabledUseCase,
    creatingDealAvailabilityUseCase: DealAvailabilityChecker
) {

    /**
     * The source order must match the parameter order of isPanelEnabled; four sources are Boolean,
     * so swapping two of them would still compile but would feed values into the wrong checks.
     */
    private val panelEnabled = combine(
        assetStatusUseCase.availability,
        tournamentBalanceObserver.balanceState,
        currentAssetAvailabilityUseCase(),
        drawingToolEditorEnabledUseCase(),
        creatingDealAvailabilityUseCase.creatingDealAvailability,
        ::isPanelEnabled
    )

    private fun isPanelEnabled(
        isCurrentAssetAvailableByUserStatus: Boolean,
        tournamentBalanceState: TournamentBalanceState,
        isCurrentAssetAvailable: Boolean,
        isDrawingToolEditingEnabled: Boolean,
        isCreatingDealAvailable: Boolean
    ): Boolean {
        // Every condition must hold; for example, with all checks passing but the drawing tool
        // editor active, the result is false.
        return isCurrentAssetAvailable &&
            isCreatingDealAvailable &&
            isCurrentAssetAvailableByUserStatus &&
            tournamentBalanceState is TournamentBalanceState.SecondInstance &&
            !isDrawingToolEditingEnabled
    }

    /**
     * Every call returns the same flow instance rather than building a new combine.
     */
    fun getPanelEnabled(): Flow<Boolean> = panelEnabled
}
