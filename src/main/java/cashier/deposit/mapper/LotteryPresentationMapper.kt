/*
 * Builds the lottery block shown during a deposit: how many tickets the amount buys, the formatted
 * ticket price placed into two translated texts, and whether the block is visible, based on the
 * availability checker and the user's eligibility at server time.
 */
package cashier.deposit.mapper

import app.deposit2.MimeRaInfoVO
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.isUserCanGetTickets
import com.lorremex.trading.modules.lottery.LotteryAvailabilityChecker
import Formatters.Formatters
import localization.Translations

class LotteryPresentationMapper(
    private val cashierMoneyFormatter: Formatters,
    private val serverTimeProvider: ServerTimeProvider,
    private val lotteryAvailabilityUseCase: LotteryAvailabilityChecker,
) {

    fun buildLotteryState(
        lotteryInfo: LotteryInfo?,
        depositAmount: Long,
        translations: Translations?,
    ): MimeRaInfoVO {
        // Missing lottery data or missing translations both give the shared hidden state, so no
        // partial texts are built.
        if (lotteryInfo == null || translations == null) {
            return emptyState
        }

        val ticketsCount = calculateTicketsCount(depositAmount, lotteryInfo.ticketPrice)
        val formattedPrice = cashierMoneyFormatter.formatPrimary(lotteryInfo.ticketPrice)
        // The checker is asked first; if it answers false, server time is never read.
        val isLotteryInfoAvailable = lotteryAvailabilityUseCase.isAvailableNow() &&
            lotteryInfo.isUserCanGetTickets(serverTimeProvider.currentTimeMillis())

        return MimeRaInfoVO(
            isLotteryInfoAvailable,
            translations.format("cashier_lottery_title_ph", formattedPrice),
            ticketsCount,
            translations.format("cashier_lottery_text_ph", formattedPrice),
        )
    }

    private fun calculateTicketsCount(depositAmount: Long, price: Long): Int {
        // Integer division rounds down, so 2500 / 1000 gives 2; a price of zero or below yields 0
        // instead of dividing.
        return if (price > 0) {
            (depositAmount / price).toInt()
        } else {
            0
        }
    }

    companion object {
        private val emptyState = MimeRaInfoVO(
            isVisible = false,
            ticketsCountHeader = "",
            ticketsCount = 0,
            ticketPriceDescription = "",
        )
    }
}
