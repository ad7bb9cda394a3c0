package resources

import com.lorremex.trading.R

/** The marathon lootbox prize's card images (app.marathon.lootbox.LootboxPrizeMapper): placeholders. */
object Mipmaps {
    val mipmap_marathon_prize_coins_card_RU: Int = R.drawable.marathon_prize_coins_card
    val mipmap_marathon_prize_rt_card_RU: Int = R.drawable.marathon_prize_rt_card
    val mipmap_marathon_prize_bonus_card_RU: Int = R.drawable.marathon_prize_bonus_card
}
