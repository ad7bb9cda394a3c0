/*
 * Registers MarathonFragment as a FragmentScreen under the tag marathon_fragment, and builds a new
 * fragment on each call.
 */
package app.flow3

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.marathon.main.MarathonFragment

class MarathonScreen : FragmentScreen() {
    override val tag: String get() {
        return "marathon_fragment"
    }

    override fun createFragment(): MarathonFragment {
        return MarathonFragment()
    }
}
