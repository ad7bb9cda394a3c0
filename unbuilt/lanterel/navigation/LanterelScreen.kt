package lanterel.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.zI5PjB1oVqht9HBpu3Ui
import com.lorremex.trading.modules.lanterel.main.LanterelFragment

class LanterelScreen : zI5PjB1oVqht9HBpu3Ui() {
    /**
     * Returns a new LanterelFragment on every call; none is reused.
     */
    override fun nNiFTJkQ1L9q5hTupQa0gw(): LanterelFragment {
        return LanterelFragment()
    }

    override fun BOuyV5uft9OQgswE7RW40Z(): String {
        return "lanterel_fragment"
    }
}
