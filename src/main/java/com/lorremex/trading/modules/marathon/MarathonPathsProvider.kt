/*
 * Builds relative asset paths for a marathon event by appending a fixed file name to basePath, so
 * every path lies under marathon/<eventId>/.
 */
package com.lorremex.trading.modules.marathon

class MarathonPathsProvider {
    fun top1(eventId: String) = "${basePath(eventId)}top1.png"

    fun top2(eventId: String) = "${basePath(eventId)}top2.png"

    fun top3(eventId: String) = "${basePath(eventId)}top3.png"

    fun prizeBackground(eventId: String) = "${basePath(eventId)}prize_background.jpg"

    fun getBannerPath(eventId: String) = "${basePath(eventId)}banner.png"

    fun getLeaderboardPath(eventId: String) = "${basePath(eventId)}leaderboard.png"

    fun getSprintPath(eventId: String) = "${basePath(eventId)}sprint.png"

    fun getRulesPath(eventId: String) = "${basePath(eventId)}rules.png"

    /** Prize images lie in the event's prizes folder; the prize's image name is appended as is. */
    fun getPrizeImageBasePath(eventId: String) = "${basePath(eventId)}prizes/"

    /**
     * Ends with a slash so callers can append names directly; eventId "e1" gives marathon/e1/, and
     * top1 gives marathon/e1/top1.png.
     */
    fun basePath(eventId: String) = "marathon/$eventId/"
}
