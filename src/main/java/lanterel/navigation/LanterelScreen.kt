package lanterel.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.lanterel.main.LanterelFragment

class LanterelScreen : FragmentScreen() {
    /**
     * Returns a new LanterelFragment on every call; none is reused.
     */
    override fun createFragment(): LanterelFragment {
        return LanterelFragment()
    }

    override val tag: String
        get() = "lanterel_fragment"
}
