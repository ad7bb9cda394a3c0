/*
 * Registers a screen under a fixed tag whose createFragment call builds a new
 * JalbeRiaInfoFragment.
 */
package VelviZa

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.predictions.nonAuth.info.JalbeRiaInfoFragment

class JalbeRiaFragmentProvider : FragmentScreen() {

    override val tag: String = "non_auth_predictions_info_fragment"

    override fun createFragment() = JalbeRiaInfoFragment()

}
