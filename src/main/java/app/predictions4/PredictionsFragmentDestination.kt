/*
 * Registers the predictions activity fragment as a screen under a fixed tag; each createFragment
 * call builds a new PredictionsActivityFragment.
 */
package app.predictions4

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment

/**
 * Screen entry for the PredictionsActivityFragment
 */
class PredictionsFragmentDestination : FragmentScreen() {
    
    override val tag: String get() = "predictions_activity_fragment"
    
    /**
     * Create the PredictionsActivityFragment instance
     */
    override fun createFragment(): PredictionsActivityFragment = PredictionsActivityFragment()
}
