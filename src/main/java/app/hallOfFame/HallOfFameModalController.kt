/*
 * Shows the hall-of-fame "reached" sheet when the modal is wanted and the signed-in user appears
 * in any of the three top-trader lists. start launches one coroutine in the given scope that
 * combines the modal flag, the top-trader lists and the loaded profile. Each combination is turned
 * into a screen or null, and only a non-null screen reaches the sheet controller. After showing
 * it, the current period start is saved in the repository. cancel stops this work by cancelling
 * the whole scope.
 */
package app.hallOfFame

import app.flags.HallOfFameReachedFragmentSpec
import app.profile2.StatusUseCase
import app.hallOfFame.data.HallOfFameRepository
import app.sheet.SheetController
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.hallOfFame.HallOfFameTopTraders
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class HallOfFameModalController(
    private val scope: CoroutineScope,
    private val sheetController: SheetController,
    private val hallOfFameNeedShowModalUseCase: HallOfFameModalFlow,
    private val hallOfFameRepository: HallOfFameRepository,
    private val profileRepository: StatusUseCase,
) {

    fun start() {
        scope.launch {
            // combine emits only after all three flows have emitted once, so nothing is shown
            // until a non-null profile and a top-traders value both exist; the trailing
            // distinctUntilChanged drops a result equal to the one before.
            combine(
                flow = hallOfFameNeedShowModalUseCase.modalVisibleFlow,
                flow2 = hallOfFameRepository.topTradersFlow()
                    .distinctUntilChanged(),
                flow3 = profileRepository.passportProfileState.filterNotNull()
                    .distinctUntilChanged(),
                transform = {
                        needShowHallOfFameModalFlow: Boolean,
                        hallOfFameTopTraders: HallOfFameTopTraders,
                        profile: PassportProfile,
                    ->
                    buildModalScreen(needShowHallOfFameModalFlow, hallOfFameTopTraders, profile)
                }
            )
                .distinctUntilChanged()
                .collect {
                    showModalAndSaveState(screen = it)
                }
        }
    }

    private fun showModalAndSaveState(screen: FragmentScreen?) {
        screen ?: return
        sheetController.replaceScreen(screen)
        val hallOfFameTopTraders = hallOfFameRepository.getTopTraders()
        // If no top traders are cached, the safe call gives null and toString turns it into the
        // text "null", which is what gets saved.
        val beginAtString = hallOfFameTopTraders?.beginAtInclusive.toString()
        hallOfFameRepository.saveModalState(beginAtString)
    }

    fun cancel() {
        // This cancels the job of the shared scope, so any other work launched in it stops too,
        // and a later start launches nothing.
        scope.coroutineContext.cancel()
    }

    private fun buildModalScreen(
        needShowHallOfFameModalFlow: Boolean,
        hallOfFameTopTraders: HallOfFameTopTraders,
        profile: PassportProfile,
    ): FragmentScreen? {
        // A false flag ends here before any list is scanned.
        if (needShowHallOfFameModalFlow.not()) return null

        // Profile ids are compared as text, so an id of 42 matches a trader whose userId is "42".
        val isUserInTopTraders = isUserInTopTraders(hallOfFameTopTraders, profile.id.toString())
        return if (isUserInTopTraders) {
            HallOfFameReachedFragmentSpec()
        } else {
            null
        }
    }

    private fun isUserInTopTraders(
        hallOfFameTopTraders: HallOfFameTopTraders,
        userId: String,
    ): Boolean {
        val winRateUserIds = hallOfFameTopTraders.maxWinRateTopTraders.map { it.userId }
        val dealsCountUserIds = hallOfFameTopTraders.maxDealsCountTopTraders.map { it.userId }
        val turnoverUserIds = hallOfFameTopTraders.maxTurnoverTopTraders.map { it.userId }
        // The lists are only concatenated, so a user in several lists appears more than once,
        // which any tolerates.
        val topTradersUserIds =
            winRateUserIds + dealsCountUserIds + turnoverUserIds
        return topTradersUserIds.any { it == userId }
    }

}
