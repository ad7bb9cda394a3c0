package halloffame

import android.content.Context
import app.flags.TopTradersSyncUseCase
import app.hallOfFame.data.HallOfFameRepository
import app.profile2.StatusUseCase
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.HallOfFameAnalytics
import com.lorremex.trading.data.types.hallOfFame.HallOfFameTopTraders
import com.lorremex.trading.data.types.hallOfFame.TopTrader
import app.leaderboard.toptraders.TopTraderAdapterItem
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pelraTro.HallOfFamePageAdapterItem

/**
 * The hall of fame screen's data: the period's top traders from [HallOfFameRepository], as one page per category
 * (win rate, deals count, turnover), the user's own rows marked.
 */
class HallOfFameInteractor(
    private val context: Context,
    private val hallOfFameRepository: HallOfFameRepository,
    private val profileRepository: StatusUseCase,
    private val hallOfFameAnalytics: HallOfFameAnalytics,
    private val topTradersUseCase: TopTradersSyncUseCase,
) {
    /** Fetches the period's hall of fame while the top traders are offered. */
    suspend fun loadLauncher() = topTradersUseCase.fetchHallOfFameIfAvailable()

    internal fun launcherFlow(): Flow<List<HallOfFamePageAdapterItem>> = hallOfFameRepository.topTradersFlow().map(::pages)

    internal fun currentLauncher(): List<HallOfFamePageAdapterItem>? = hallOfFameRepository.getTopTraders()?.let(::pages)

    fun markSheetOpened() {
        hallOfFameRepository.getTopTraders()?.let { hallOfFameAnalytics.logInfoShown(it.beginAtInclusive) }
    }

    private fun pages(topTraders: HallOfFameTopTraders): List<HallOfFamePageAdapterItem> = listOf(
        page("win_rate", R.string.hall_of_fame_win_rate_header, R.string.hall_of_fame_win_rate_description, topTraders.maxWinRateTopTraders) {
            String.format(Locale.US, "%.0f%%", it)
        },
        page("deals_count", R.string.hall_of_fame_deals_count_header, R.string.hall_of_fame_deals_count_description, topTraders.maxDealsCountTopTraders) {
            String.format(Locale.US, "%d", it.toLong())
        },
        page("turnover", R.string.hall_of_fame_turnover_header, R.string.hall_of_fame_turnover_description, topTraders.maxTurnoverTopTraders) {
            String.format(Locale.US, "$%,.2f", it / CENTS_PER_UNIT)
        },
    )

    private fun page(id: String, header: Int, description: Int, traders: List<TopTrader>, format: (Double) -> String) =
        HallOfFamePageAdapterItem(
            id = id,
            backImageRes = null,
            imageRes = R.drawable.ic_image_placeholder,
            header = context.getString(header),
            description = context.getString(description),
            topTraderAdapterItems = traders.sortedBy { it.position }.map { trader -> row(id, trader, format(trader.value)) },
        )

    private fun row(page: String, trader: TopTrader, value: String): TopTraderAdapterItem {
        // The user's id is matched as text, as the hall of fame's modal matches it.
        val isCurrentUser = trader.userId == profileRepository.userId?.toString()
        return TopTraderAdapterItem(
            id = "$page${trader.userId}",
            position = trader.position.toString(),
            userNickname = if (isCurrentUser) context.getString(R.string.leaderboard_current_user) else "ID${trader.userId}",
            profit = value,
            backgroundColorRes = if (isCurrentUser) R.color.leaderboard_current_user_row else R.color.leaderboard_row,
            textAppearanceRes = android.R.style.TextAppearance_Material_Body1,
            positionColorRes = R.color.white,
            positionBackgroundColorRes = R.color.whiteAlpha25,
            userIconColorRes = R.color.white,
            isUserIconVisible = isCurrentUser,
            userIdColorRes = R.color.white,
            profitColorRes = R.color.white,
            flagIconRes = R.drawable.ic_flag_default,
        )
    }

    private companion object {
        const val CENTS_PER_UNIT = 100.0
    }
}
