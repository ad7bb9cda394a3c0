/*
 * Wraps the leaderboard fragment as a FragmentScreen identified by a fixed tag.
 */
package app.marathon.viewmodel

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.marathon.leaderboard.MarathonLeaderboardFragment

/**
 * Marathon leaderboard screen wrapper.
 */
class MarathonLeaderboardTab : FragmentScreen() {
    override val tag: String get() = "marathon_leaderboard_fragment"

    /**
     * Builds a new fragment instance on each call.
     */
    override fun createFragment(): androidx.fragment.app.Fragment = MarathonLeaderboardFragment()
}
