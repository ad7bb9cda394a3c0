/*
 * Limited bonus content: a progress bar value and its caption text.
 */
package bonuses.available

data class LimitedContent(
    val progress: Int,
    val progressText: String,
) : BonusContent
