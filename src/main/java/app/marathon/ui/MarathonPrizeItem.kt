package app.marathon.ui

import app.text.TextSource

/**
 * A prize card: an optional background image, the prize image, a title and the prize name.
 */
data class MarathonPrizeItem(
    val backgroundUrl: String?,
    val imageUrl: String?,
    val title: TextSource,
    val prizeName: TextSource,
)
