/*
 * Screen entry that produces a new MoneyLeftFragment on every createFragment call, under a
 * constant tag.
 */
package app.profile.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import com.lorremex.trading.modules.profile.deletion.money.MoneyLeftFragment

class MoneyLeftScreen : FragmentScreen() {
    override val tag: String = "money_left_fragment"

    override fun createFragment(): MoneyLeftFragment = MoneyLeftFragment()
}
