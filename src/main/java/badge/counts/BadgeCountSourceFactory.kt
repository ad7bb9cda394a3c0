/*
 * Builds a ProfileMenuItem that holds the given counter set as profileMenuBadgeCounters. It does
 * this either directly or through SourceProvider, a Factory that reads the set from its Provider
 * on each invoke.
 */
package badge.counts

import badges.BadgeCounter
import dev.zacsweers.metro.internal.Factory
import brilaTec.ProfileMenuItem
import dev.zacsweers.metro.Provider

object BadgeCountSourceFactory {

    fun create(badgeCounters: Set<BadgeCounter>) = ProfileMenuItem(
        profileMenuBadgeCounters = badgeCounters
    )

    class SourceProvider private constructor (
            private val countersProvider: Provider<Set<@JvmSuppressWildcards BadgeCounter>>
        ) : Factory<ProfileMenuItem>{

        companion object {
            @JvmStatic
            fun create(badgeCounters: Set<BadgeCounter>) =
                BadgeCountSourceFactory.create(badgeCounters)

            @JvmStatic
            fun create(badgeCounters: Provider<Set<@JvmSuppressWildcards BadgeCounter>>) =
                SourceProvider(badgeCounters) as Factory<ProfileMenuItem>
        }

        override fun invoke() : ProfileMenuItem {
            // This call resolves to the companion's Set overload, so every invoke builds a new
            // item from a fresh read of the provider.
            return create(countersProvider())
        }

    }
}
