package statusbadges

import app.badge.BadgeSource
import app.badge.BadgeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * The badge counts of the account tab's places, each from the badge source that stands for it; a
 * place without a source counts 0.
 */
class ProfileStatusBadgeCounter(private val sources: Map<BadgeType, BadgeSource>) {

    fun getBadgeCounts(types: List<BadgeType>): Map<BadgeType, Int> =
        types.associateWith { sources[it]?.badgeCount ?: 0 }

    fun observeBadgeCounts(types: List<BadgeType>): Flow<Map<BadgeType, Int>> =
        combine(types.map { type -> sources[type]?.badgeCountFlow ?: flowOf(0) }) { counts -> types.zip(counts.toList()).toMap() }

    /** The tab's badge: the counts of all its places together; nothing while it has no source. */
    fun countFlow(): Flow<Int> = combine(sources.values.map { it.badgeCountFlow }) { counts -> counts.sum() }
}
