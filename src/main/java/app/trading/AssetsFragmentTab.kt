/*
 * Describes the assets tab, tagged "assets_fragment", whose fragment is built from the two
 * constructor values.
 */
package app.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import app.asset.state.UpdateMode
import com.lorremex.trading.modules.trading.assets.AssetsFragment

class AssetsFragmentTab(
    private val isWithConfigurationCorrections: Boolean,
    private val assetSelectMode: UpdateMode
) : FragmentScreen() {
    override val tag: String get() = "assets_fragment"

    /**
     * Each call creates a new AssetsFragment with both values packed into its Args.
     */
    override fun createFragment(): Fragment = AssetsFragment.newInstance(AssetsFragment.Args(
        isWithConfigurationCorrections,
        assetSelectMode
    ))
}
