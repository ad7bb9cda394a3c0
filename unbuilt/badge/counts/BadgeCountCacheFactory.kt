/*
 * Builds a BadgeCountCache from a set of BadgeCount values, either at once or later through
 * CacheProvider. CacheProvider keeps only the Provider and reads the set when it is invoked.
 */
package badge.counts

import cache.BadgeCountCache
import counters.BadgeCount
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider

object BadgeCountCacheFactory {

    fun create(badgeCounters: Set<BadgeCount>) = BadgeCountCache(
        badgeCounters = badgeCounters
    )

    /**
     * The private constructor leaves the companion's Provider overload as the only way to get an
     * instance, and that overload returns it typed as Factory.
     */
    class CacheProvider private constructor (
            private val countersProvider: Provider<Set<@JvmSuppressWildcards BadgeCount>>
        ) : Factory<BadgeCountCache>{

        companion object {
            @JvmStatic
            fun create(badgeCounters: Set<BadgeCount>) =
                BadgeCountCacheFactory.create(badgeCounters)

            @JvmStatic
            fun create(badgeCounters: Provider<Set<@JvmSuppressWildcards BadgeCount>>) =
                CacheProvider(badgeCounters) as Factory<BadgeCountCache>
        }

        override fun invoke() : BadgeCountCache {
            return create(countersProvider())
        }

    }
}
