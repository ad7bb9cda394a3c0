package resources

import com.lorremex.trading.R

/** The welcome stories' titles and texts (WelcomeStoriesProvider); the first text takes the app's name. */
object ConfigRuleProvider {
    val accordion: Int = R.string.welcome_story_trade_title
    val delta: Int = R.string.welcome_story_trade_text
    val duel: Int = R.string.welcome_story_demo_title
    val dipstick: Int = R.string.welcome_story_demo_text
    val doll: Int = R.string.welcome_story_learn_title
    val blender: Int = R.string.welcome_story_learn_text
    val duct: Int = R.string.welcome_story_secure_title
    val entanglement: Int = R.string.welcome_story_secure_text
}
