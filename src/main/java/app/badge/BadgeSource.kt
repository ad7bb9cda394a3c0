package app.badge

import kotlinx.coroutines.flow.Flow

/** A place's badge count: the current one and its changes. */
interface BadgeSource {
    val type: BadgeType
    val badgeCount: Int
    val badgeCountFlow: Flow<Int>
}
