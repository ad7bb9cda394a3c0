package app.fendaDex2

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.fendaDex.webview.FendaDexFragment

/**
 * The wheel of fortune's page, which the dashboard's banner opens. Written because no file holds
 * it; the dashboard's view model names it.
 */
class FendaDex2Screen : FragmentScreen() {
    override val tag: String
        get() = "wheel_of_fortune_fragment"

    override fun createFragment(): FendaDexFragment = FendaDexFragment()
}
