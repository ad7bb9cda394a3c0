/*
 * Supplies a screen that creates a fresh AppearanceFragment on every call, under a fixed tag.
 */
package app.appearance2

import com.lorremex.trading.modules.appearance.AppearanceFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class AppearanceFragmentFactory() : FragmentScreen() {

    override val tag: String get() = "appearance_fragment"

    override fun createFragment(): AppearanceFragment = AppearanceFragment()
}
