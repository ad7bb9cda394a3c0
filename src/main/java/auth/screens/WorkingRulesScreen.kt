package auth.screens

import com.lorremex.trading.modules.authorization.workingRules.WorkingRulesFragment

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * Navigation screen that creates a new working rules fragment each time and registers it under a
 * fixed tag.
 */
class WorkingRulesScreen : FragmentScreen() {
    override val tag = FRAGMENT_TAG_NAME

    override fun createFragment(): WorkingRulesFragment = WorkingRulesFragment()

    companion object {
        const val FRAGMENT_TAG_NAME: String = "working_rules_fragment"
    }
}
