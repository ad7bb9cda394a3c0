package auth.screens

import com.lorremex.trading.modules.authorization.welcome.WelcomeStoriesFragment

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * Navigation screen that creates a new welcome stories fragment each time and registers it under a
 * fixed tag.
 */
class WelcomeStoriesScreen : FragmentScreen() {
    override val tag = FRAGMENT_TAG_NAME

    override fun createFragment(): WelcomeStoriesFragment = WelcomeStoriesFragment()

    companion object {
        const val FRAGMENT_TAG_NAME: String = "welcome_stories_fragment"
    }
}
