package onedaypromo

/**
 * Written because no file holds it: what the one-day promo button (OneDayPromoButtonView.render)
 * shows: itself, its text, and either its icon or the challenge's progress with its label.
 */
data class OneDayPromoViewState(
    val isVisible: Boolean,
    val isTextVisible: Boolean,
    val isProgressVisible: Boolean,
    val progressText: String,
    val progress: Int,
)
