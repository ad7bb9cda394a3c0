/*
 * Navigation screen that creates a SwitchToFttFragment for one asset RIC; its tag matches the
 * fragment's result key string.
 */
package com.lorremex.trading.modules.calendar.switchToFtt

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class SwitchToFttScreen(private val assetRic: String) : FragmentScreen() {
    override val tag: String get() = "switch_to_ftt_fragment"

    override fun createFragment(): Fragment = SwitchToFttFragment.FACTORY.newInstance(assetRic)
}
