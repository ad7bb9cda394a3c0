package badge.counts

import badges.BadgeCounter as BadgeCount
import dev.zacsweers.metro.internal.Factory
import brilaTec.ProfileMenuItem
import dev.zacsweers.metro.Provider

object BadgeCountSourceFactory {

    fun create(badgeCounters: Set<BadgeCount>) = ProfileMenuItem(
        profileMenuBadgeCounters = badgeCounters
    )

    /**
     * The private constructor leaves companion create as the only entry point. The Set overload
     * skips the provider and builds one ProfileMenuItem directly.
     */
    class SourceProvider private constructor (
            private val countersProvider: Provider<Set<@JvmSuppressWildcards BadgeCount>>
        ) : Factory<ProfileMenuItem>{

        companion object {
            @JvmStatic
            fun create(badgeCounters: Set<BadgeCount>) =
                BadgeCountSourceFactory.create(badgeCounters)

            @JvmStatic
            fun create(badgeCounters: Provider<Set<@JvmSuppressWildcards BadgeCount>>) =
                SourceProvider(badgeCounters) as Factory<ProfileMenuItem>
        }

        // Nothing is cached here: each call reads the provider again and constructs a fresh
        // ProfileMenuItem.
        override fun invoke() : ProfileMenuItem {
            return create(countersProvider())
        }

    }
}
