/*
 * Turns a CashbackState into the ordered rows of the cashback screen, which toViewState wraps in
 * CashbackUiState. buildItems picks the groups by hasRequiredUserStatus: a status percent row,
 * today's actual cashback, then either tomorrow's future cashback or an upgrade prompt, and
 * finally history. Each group's rows follow one of the shared section headers from the companion
 * object. formatTime and formatBalance only pass their value to the injected formatters.
 */
package cashback.presentation

import app.compose.ext.Identifiable
import app.datetime.TimerFormatter
import app.money.MoneyFormatter
import app.text.fromRes
import cashback.ui.CashbackInfoItemVO as CashbackInfoItem
import cashback.ui.CashbackUpgradeStatusItemVO as CashbackUpgradeStatusItem
import cashback.presentation.ActualCashbackItemMapper as ActualCashbackMapper
import com.lorremex.trading.data.types.cashback.findActualCashback
import com.lorremex.trading.data.types.cashback.findFutureCashback
import com.lorremex.trading.data.types.status.isGold
import com.lorremex.trading.data.types.status.isPremium
import com.lorremex.trading.data.types.status.isVip
import dev.zacsweers.metro.Inject
import app.resources.Strings
import sections.MenuSection

internal class CashbackListBuilder @Inject constructor(
    private val timerFormatter: TimerFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val actualCashbackMapper: ActualCashbackMapper,
    private val futureCashbackMapper: CashbackItemMapper,
    private val cashbackHistoryMapper: CashbackHistoryMapper
) {

    private fun buildItems(state: CashbackState): List<Identifiable> {
        return buildList {
            if (state.hasRequiredUserStatus) {
                add(userPercentItem(state))
            }

            addAll(actualCashbackItems(state))

            if (state.hasRequiredUserStatus) {
                addAll(futureCashbackItems(state))
            } else {
                // Without the required status, the tomorrow section offers the gold percentage as
                // an upgrade prompt, so a gold value of 5 shows "5%".
                addAll(percentItems(state.cashbackPercentages.gold))
            }

            val historyItems =
                cashbackHistoryMapper.toHistoryItems(state.cashbacks, state.hasRequiredUserStatus)

            // The history header is added only when the mapper returns rows, so an empty history
            // leaves no header on its own.
            if (historyItems.isNotEmpty()) {
                add(history)
                addAll(historyItems)
            }
        }
    }

    private fun actualCashbackItems(state: CashbackState): List<Identifiable> {
        // With no actual cashback in the list, the today section is left out entirely.
        val actual = state.cashbacks.findActualCashback()
            ?: return emptyList()

        // A zero amount is still shown to a user with the required status, but a user without it
        // sees no today section until the amount is above zero.
        return if (actual.amount > 0 || state.hasRequiredUserStatus) {
            val viewItem = actualCashbackMapper.map(
                cashback = actual,
                isPremium = state.userStatus.isPremium(),
                isLoading = state.isReceiveCashbackLoading
            )
            listOf(today, viewItem)
        } else {
            emptyList()
        }
    }

    private fun percentItems(cashbackPercent: Int): List<Identifiable> {
        val item = CashbackUpgradeStatusItem(cashbackPercent = "$cashbackPercent%")
        return listOf(tomorrow, item)
    }

    private fun futureCashbackItems(state: CashbackState): List<Identifiable> {
        // With no future cashback, no tomorrow section appears for a user with the required
        // status.
        val future = state.cashbacks.findFutureCashback()
            ?: return emptyList()

        val item = futureCashbackMapper.map(future)
        return listOf(tomorrow, item)
    }

    private fun userPercentItem(state: CashbackState): CashbackInfoItem {
        // Without a matching status the item shows only the percent sign
        val percent: Any = when {
            state.userStatus.isGold() -> state.cashbackPercentages.gold
            state.userStatus.isVip() -> state.cashbackPercentages.vip
            state.userStatus.isPremium() -> state.cashbackPercentages.premium
            else -> ""
        }

        return CashbackInfoItem(cashbackPercent = "$percent%")
    }

    fun toViewState(state: CashbackState): CashbackUiState {
        return CashbackUiState(buildItems(state))
    }

    fun formatTime(timeMs: Long): String {
        return timerFormatter.format(timeMs)
    }

    fun formatBalance(balance: Long): String {
        return moneyFormatter.formatPlain(balance)
    }

    /**
     * The headers live in the companion object, so every list built by this class shares the same
     * section instances and their first-argument ids.
     */
    internal companion object {
        val today = MenuSection("Today", fromRes(Strings.today))
        val tomorrow =
            MenuSection("Tomorrow", fromRes(Strings.tomorrow))
        val history = MenuSection("History", fromRes(Strings.history))
    }
}
