/*
 * Navigation screen that builds the lootbox info fragment from a prize list and registers it under
 * a fixed tag.
 */
package com.lorremex.trading.modules.marathon.lootboxes.info

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.text.TextSource

class MarathonLootboxInfoScreen(private val prizes: List<TextSource>) : FragmentScreen() {

  override val tag: String = "marathon_lootbox_info_fragment"

  override fun createFragment(): Fragment = MarathonLootboxInfoFragment.newInstance(prizes)
}
