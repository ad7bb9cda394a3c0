package info

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.predictions.info.PredictionsInfoFragment

/** The predictions' info screen, opened from the info icon of the predictions list. */
class NavigationScreen : FragmentScreen() {
    override val tag: String
        get() = "predictions_info_fragment"

    override fun createFragment(): PredictionsInfoFragment = PredictionsInfoFragment()
}
