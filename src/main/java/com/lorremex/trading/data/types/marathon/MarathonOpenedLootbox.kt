package com.lorremex.trading.data.types.marathon

/**
 * A bought lootbox, opened: the prize it held and the user's marathon score after paying its price.
 * Read by MarathonOpenedLootboxDeserializer from {"score": n, "code": c?, "prize": {"unit", "value"}},
 * the prize in the form that MarathonLootbox prizes use.
 */
sealed class MarathonOpenedLootbox {
    /** The wire "unit" of the prize. */
    abstract val type: String

    /** The user's marathon score once the box is paid. */
    abstract val score: Long

    data class DepositBonus(val percent: Int, val code: String?, override val type: String, override val score: Long) :
        MarathonOpenedLootbox()

    data class BenefitCoins(val amount: Long, override val type: String, override val score: Long) :
        MarathonOpenedLootbox()

    data class Rft(val usdSum: Long, override val type: String, override val score: Long) : MarathonOpenedLootbox()

    data class NoDepositBonus(val usdAmount: Long, override val type: String, override val score: Long) :
        MarathonOpenedLootbox()
}
