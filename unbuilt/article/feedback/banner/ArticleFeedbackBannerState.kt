/*
 * Holds the banner colors, each defaulting to 0, and the feedback options, which default to null.
 */
package article.feedback.banner

import feedback.FeedbackOption

data class ArticleFeedbackBannerState(
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val buttonColor: Int = 0,
    val options: List<FeedbackOption>? = null,
)
