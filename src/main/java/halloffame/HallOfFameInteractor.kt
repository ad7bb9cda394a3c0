package halloffame

import app.flags.TopTradersSyncUseCase
import app.hallOfFame.data.HallOfFameRepository
import app.profile2.StatusUseCase
import app.ralnolio.ui.CashierLauncher
import app.ralnolio.ui.HallOfFameUiMapper
import com.lorremex.trading.common.analitycs.HallOfFameAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * The hall of fame screen's data: the period's top traders from [HallOfFameRepository], as [HallOfFameUiMapper] maps
 * them for the user.
 */
class HallOfFameInteractor internal constructor(
    private val hallOfFameMapper: HallOfFameUiMapper,
    private val hallOfFameRepository: HallOfFameRepository,
    private val profileRepository: StatusUseCase,
    private val hallOfFameAnalytics: HallOfFameAnalytics,
    private val topTradersUseCase: TopTradersSyncUseCase,
) {
    /** Fetches the period's hall of fame while the top traders are offered. */
    suspend fun loadLauncher() = topTradersUseCase.fetchHallOfFameIfAvailable()

    internal fun launcherFlow(): Flow<CashierLauncher> =
        combine(hallOfFameRepository.topTradersFlow(), profileRepository.passportProfileState.filterNotNull()) { topTraders, profile ->
            hallOfFameMapper.toUiState(topTraders, profile.id)
        }

    internal fun currentLauncher(): CashierLauncher? {
        val userId = profileRepository.userId ?: return null
        return hallOfFameRepository.getTopTraders()?.let { hallOfFameMapper.toUiState(it, userId) }
    }

    fun markSheetOpened() {
        hallOfFameRepository.getTopTraders()?.let { hallOfFameAnalytics.logInfoShown(it.beginAtInclusive) }
    }
}
