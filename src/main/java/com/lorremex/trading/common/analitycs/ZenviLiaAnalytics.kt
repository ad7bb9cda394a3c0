/*
 * Builds and sends analytics events for the ZenviLia screens, and every event carries a "stage"
 * parameter taken from the event's current level. The open event also reports the source screen,
 * the event status and the USD turnover. It adds prize-share details for the current level when
 * they qualify, and the reward once the event is completed. setFrom stores the source screen, and
 * trackZenviLiaOpen consumes it, so setFrom must come before the open for its value to be
 * reported. The other track methods neither read nor clear the stored source.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import com.lorremex.trading.data.types.zenviLia.getLevelConfig
import com.lorremex.trading.data.types.zenviLia.getPrizeShare
import com.lorremex.trading.data.types.zenviLia.getPrizeSharePercent
import com.lorremex.trading.data.types.zenviLia.getUsdTurnover
import com.lorremex.trading.data.types.zenviLia.isCompleted
import com.lorremex.trading.data.types.zenviLia.isTurnoverShareLevel
import dev.zacsweers.metro.Inject

@Inject
class ZenviLiaAnalytics(
    private val userEventCatcher: AnalyticsEventSender
) {

    /**
     * Consumed once: trackZenviLiaOpen sends it as "from" and then clears it, so an open without
     * a preceding setFrom reports "tab".
     */
    private var fromScreen: String? = null

    /**
     * Built only when every check in getLastLevelPrizeInfo passes.
     */
    private data class LastLevelPrizeInfo(
        val sharePercent: Long,
        val prize: Long
    )

    /**
     * A missing progress and a null turnover both report 0, so traders_way_turnover is never null.
     */
    private val ZenviLiaEvent.usdTurnover: Long
        get() = progress?.getUsdTurnover() ?: 0L

    // "stage" goes first; the given params follow it
    private fun buildParams(
        event: ZenviLiaEvent,
        vararg params: Pair<String, Any?>
    ): Map<String, Any?> {
        // The stage is 0 when progress is null. mapOf keeps insertion order and lets later pairs
        // overwrite earlier ones, so a caller passing "stage" would replace the computed value.
        return mapOf(
            "stage" to (event.progress?.currentLevel ?: 0),
            *params
        )
    }

    /**
     * Returns null at the first failing check. The checks are, in order: no progress, no config
     * for the current level, a level that is not turnover-share, a prize pool that is not
     * positive, and no share recorded for the level. For example, a pool of 0 gives null, so both
     * last_level parameters are left out.
     */
    private fun ZenviLiaEvent.getLastLevelPrizeInfo(): LastLevelPrizeInfo? {
        val progress = progress ?: return null
        val currentLevelConfig = levelConfigs.getLevelConfig(progress.currentLevel) ?: return null
        if (!currentLevelConfig.isTurnoverShareLevel) return null

        val lastLevelPrizePool = currentLevelConfig
            .prizePool
            .takeIf { it > 0L }
            ?: return null

        val lastLevelShare = progress.getPrizeShare(progress.currentLevel) ?: return null

        return LastLevelPrizeInfo(
            sharePercent = progress.getPrizeSharePercent(
                level = progress.currentLevel,
                prizePool = lastLevelPrizePool
            ),
            prize = lastLevelShare
        )
    }

    private fun ZenviLiaEvent.buildEventParams(): Map<String, Any?> {
        val prizeInfo = getLastLevelPrizeInfo()

        return buildMap {
            putAll(
                buildParams(
                    this@buildEventParams,
                    "from" to (fromScreen ?: "tab"),
                    "event_status" to status,
                    "traders_way_turnover" to usdTurnover
                )
            )

            if (prizeInfo != null) {
                put("last_level_share", prizeInfo.sharePercent)
                put("last_level_prize", prizeInfo.prize)
            }

            // user_prize is added only for completed events, so an unfinished event sends no
            // reward key.
            if (isCompleted) {
                put("user_prize", reward)
            }
        }
    }

    fun trackZenviLiaOpen(zenviLiaEvent: ZenviLiaEvent) {
        val params = zenviLiaEvent.buildEventParams()

        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADERS_WAY_OPEN,
            params = params
        )

        // This is cleared only after track returns, so if track throws, the stored source stays
        // set for the next open.
        fromScreen = null
    }

    fun trackRulesClick(zenviLiaEvent: ZenviLiaEvent) {
        val params = buildParams(
            event = zenviLiaEvent,
            "traders_way_turnover" to zenviLiaEvent.usdTurnover
        )

        userEventCatcher.track(AnalyticsEventSender.EventName.TRADERS_WAY_RULES_CLICK, params)
    }

    fun trackJoinClick(zenviLiaEvent: ZenviLiaEvent) {
        // The join event sends only "stage", with no turnover.
        val params = buildParams(zenviLiaEvent)

        userEventCatcher.track(AnalyticsEventSender.EventName.TRADERS_WAY_JOIN_CLICK, params)
    }

    fun setFrom(from: String) {
        fromScreen = from
    }

    fun trackHowItWorksClick(zenviLiaEvent: ZenviLiaEvent) {
        // These are the same parameters as trackRulesClick; only the event name differs.
        val params = buildParams(
            event = zenviLiaEvent,
            "traders_way_turnover" to zenviLiaEvent.usdTurnover
        )

        userEventCatcher.track(
            AnalyticsEventSender.EventName.TRADERS_WAY_HOW_IT_WORKS_CLICK,
            params
        )
    }

    companion object
}
