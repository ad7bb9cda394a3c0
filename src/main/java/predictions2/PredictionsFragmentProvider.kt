/*
 * Screen entry that supplies a fixed tag and builds a new PredictionsFragment on each
 * createFragment call.
 */
package predictions2

import com.lorremex.trading.modules.predictions.main.PredictionsFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class PredictionsFragmentProvider : FragmentScreen() {
    override val tag: String
        get() = "predictions_fragment"

    override fun createFragment(): PredictionsFragment {
        return PredictionsFragment()
    }
}
