/*
 * Navigation screen that holds the prize values and builds the fragment from them on demand
 * through newInstance, under a fixed tag.
 */
package com.lorremex.trading.modules.marathon.lootboxes.prize

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class MarathonLootboxPrizeScreen(
    private val amount: Long,
    private val code: String?,
    private val type: String
) : FragmentScreen() {

    override val tag: String get() =
        "marathon_lootbox_prize_fragment"

    override fun createFragment(): Fragment =
        MarathonLootboxPrizeFragment.newInstance(amount = amount, code = code, type = type)
}
