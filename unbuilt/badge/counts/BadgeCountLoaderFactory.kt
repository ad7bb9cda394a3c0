/*
 * Builds a BadgeCountLoader from a set of BadgeCount values. LoaderProvider lets callers delay
 * that: it stores a Provider of the set and, on invoke, reads it and calls the Set overload of
 * create.
 */
package badge.counts

import counters.BadgeCount
import dev.zacsweers.metro.internal.Factory
import loader.BadgeCountLoader
import dev.zacsweers.metro.Provider

object BadgeCountLoaderFactory {

    fun create(badgeCounters: Set<BadgeCount>) = BadgeCountLoader(
        badgeCounters = badgeCounters
    )

    class LoaderProvider private constructor (
            private val countersProvider: Provider<Set<@JvmSuppressWildcards BadgeCount>>
        ) : Factory<BadgeCountLoader>{

        companion object {
            @JvmStatic
            fun create(badgeCounters: Set<BadgeCount>) =
                BadgeCountLoaderFactory.create(badgeCounters)

            /**
             * Returns the interface type, so callers never depend on LoaderProvider itself.
             */
            @JvmStatic
            fun create(badgeCounters: Provider<Set<@JvmSuppressWildcards BadgeCount>>) =
                LoaderProvider(badgeCounters) as Factory<BadgeCountLoader>
        }

        override fun invoke() : BadgeCountLoader {
            return create(countersProvider())
        }

    }
}
