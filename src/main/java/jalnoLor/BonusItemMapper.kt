/*
 * Turns bonus data into display items of type BonusBase, building their text from Android string
 * resources and a MoneyFormatter. Private helpers each format one piece of text, and the two
 * public mapping methods put those pieces together. Fields that the mappers need are checked with
 * requireNotNull, so a missing value throws IllegalArgumentException before any item is built. The
 * nested Factory builds mappers from providers.
 */
package jalnoLor

import android.annotation.SuppressLint
import android.content.Context
import app.bonus.TorriLinAmountCalculator
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Bonus
import com.lorremex.trading.data.types.RiskFreeTrades
import dev.zacsweers.metro.internal.Factory as InstanceFactory
import app.money.MoneyFormatter
import app.core.functional.Provider
import app.channel.formatQuantityString
import jalnoLor.RiskFreeTradesActiveBonusVO as RiskFreeActiveBonus
import kotlin.math.roundToInt

class BonusItemMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val torriLinAmountCalculator: TorriLinAmountCalculator
) {

    /**
     * Resolved once at construction, so every leverage line reuses the same label and the context
     * must already give strings when the mapper is created.
     */
    private val leverageLabel: String = context.getString(R.string.leverageTitle)

    /**
     * Rounds bets as a share of wager to a whole percent; for example, bets 30 and wager 120 give
     * 3000 / 120 = 25.
     */
    private fun wagerPercent(bonus: Bonus): Int =
        ((requireNotNull(bonus.bets).toDouble() * 100.0) / requireNotNull(bonus.wager).toDouble()).roundToInt()

    /**
     * Bets come first and wager second in betWagerFormat, and both are formatted plainly as Long
     * values.
     */
    private fun formatBetWager(bonus: Bonus): String = context.getString(
        R.string.betWagerFormat,
        moneyFormatter.formatPlain(requireNotNull(bonus.bets).toLong()),
        moneyFormatter.formatPlain(requireNotNull(bonus.wager).toLong())
    )

    /**
     * Builds a fixed "label: value" pattern in code rather than formatting it through a resource
     * string.
     */
    @SuppressLint("StringFormatInvalid")
    private fun formatLeverage(bonus: Bonus): String = String.format(
        "%s: %s",
        leverageLabel,
        bonus.leverage.toString()
    )

    /**
     * The value of left chooses the plural form and is also the first format argument, with limit
     * second; for example, left 2 and limit 5 pick the form for 2 with the arguments "2" and "5".
     */
    private fun formatRiskFreeLimits(riskFreeTrades: RiskFreeTrades): String {
        val left = requireNotNull(riskFreeTrades.left).toInt()
        val limit = requireNotNull(riskFreeTrades.limit).toInt()

        return context.formatQuantityString(
            R.plurals.itemsAlpha,
            left,
            left.toString(),
            limit.toString()
        )
    }

    /**
     * The limit count and the smart-formatted amount are passed to riskFreeTitleFormat in that
     * order.
     */
    private fun formatRiskFreeTitle(riskFreeTrades: RiskFreeTrades): String {
        val amount = moneyFormatter.formatSmart(requireNotNull(riskFreeTrades.amount).toLong())
        return context.getString(
            R.string.riskFreeTitleFormat, requireNotNull(riskFreeTrades.limit).toInt().toString(),
            amount
        )
    }

    /**
     * The title and icon are fixed. The last argument marks whether the calculator accepts the
     * bonus coefficient.
     */
    fun toBonusItem(bonus: Bonus): BonusBase =
        DepositActiveBonusVO(
            R.string.bonus_past_title, R.drawable.icon_deposit_bonus,
            moneyFormatter.formatPlain(requireNotNull(bonus.amount).toLong()),
            formatBetWager(bonus),
            formatLeverage(bonus),
            wagerPercent(bonus),
            bonus.id,
            torriLinAmountCalculator.isValidCoefficient(bonus.bonusCoefficient)
        )

    /**
     * The values of left and limit go in twice, once inside the formatted text and once as raw Int
     * values.
     */
    fun toRiskFreeItem(riskFreeTrades: RiskFreeTrades): BonusBase = RiskFreeActiveBonus(
        R.string.riskFreeTitle,
        R.drawable.icon_risk_free_bonus,
        formatRiskFreeTitle(riskFreeTrades),
        formatRiskFreeLimits(riskFreeTrades),
        requireNotNull(riskFreeTrades.left).toInt(),
        requireNotNull(riskFreeTrades.limit).toInt()
    )

    @Deprecated(
        message = "This synthesized declaration should not be used directly",
    )
    /**
     * Keeps the providers and calls each one on every invoke, so each invoke builds a new mapper
     * from the current provided values.
     */
    public class Factory private constructor(
        context: Provider<Context>,
        moneyFormatter: Provider<MoneyFormatter>,
        torriLinAmountCalculator: Provider<TorriLinAmountCalculator>
    ) : InstanceFactory<BonusItemMapper> {
        private val context: Provider<Context> = context

        private val moneyFormatter: Provider<MoneyFormatter> = moneyFormatter

        private val torriLinAmountCalculator: Provider<TorriLinAmountCalculator> =
            torriLinAmountCalculator

        override fun invoke(): BonusItemMapper = newInstance(
            context
            .invoke(),
            moneyFormatter.invoke(), torriLinAmountCalculator.invoke()
        )

        // create wraps the providers in a Factory, while newInstance calls the constructor
        // directly.
        public companion object {
            @JvmStatic
            public fun create(
                context: Provider<Context>,
                moneyFormatter: Provider<MoneyFormatter>,
                torriLinAmountCalculator: Provider<TorriLinAmountCalculator>
            ): InstanceFactory<BonusItemMapper> = Factory(context, moneyFormatter,
                    torriLinAmountCalculator)

            @JvmStatic
            public fun newInstance(
                context: Context,
                moneyFormatter: MoneyFormatter,
                torriLinAmountCalculator: TorriLinAmountCalculator
            ): BonusItemMapper = BonusItemMapper(context, moneyFormatter,
                    torriLinAmountCalculator)
        }
    }

    companion object
}
