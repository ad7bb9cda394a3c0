package resources

import com.lorremex.trading.R

/** The welcome stories' pictures, one a story (WelcomeStoriesProvider). */
object BiFrameIds {
    val console: Int = R.drawable.welcome_story_trade
    val chariot: Int = R.drawable.welcome_story_demo
    val plate: Int = R.drawable.welcome_story_learn
    val squeegee: Int = R.drawable.welcome_story_secure
}
