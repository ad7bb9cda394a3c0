/*
 * Defines a fragment screen whose createFragment returns a new JalbeRiaFragment on every call.
 */
package nonauth.predictions

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.predictions.nonAuth.main.JalbeRiaFragment

class JalbeRiaScreen : FragmentScreen() {
    override val tag = "non_auth_predictions_fragment"

    override fun createFragment(): JalbeRiaFragment {
        return JalbeRiaFragment()
    }
}
