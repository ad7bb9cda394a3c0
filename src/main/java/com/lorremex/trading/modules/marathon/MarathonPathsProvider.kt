package com.lorremex.trading.modules.marathon

class MarathonPathsProvider {
    fun top1(eventId: String) = "${basePath(eventId)}top1.png"

    fun top2(eventId: String) = "${basePath(eventId)}top2.png"

    fun top3(eventId: String) = "${basePath(eventId)}top3.png"

    fun prizeBackground(eventId: String) = "${basePath(eventId)}prize_background.jpg"

    /**
     * Ends with a slash so file names append directly, e.g. "42" gives marathon/42/top1.png.
     */
    fun basePath(eventId: String) = "marathon/$eventId/"
}
