/*
 * Wraps a set of BadgeCount values in a BadgeCountState. CountProvider delays this by holding a
 * Provider and building a new state from it on each invoke. Its companion's Set overload forwards
 * straight to the object's create.
 */
package badge.counts

import counters.BadgeCount
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import state.BadgeCountState

object BadgeCountFactory {

    fun create(badgeCounters: Set<BadgeCount>) = BadgeCountState(
        badgeCounters = badgeCounters
    )

    class CountProvider private constructor (
            private val countersProvider: Provider<Set<@JvmSuppressWildcards BadgeCount>>
        ) : Factory<BadgeCountState>{

        companion object {
            @JvmStatic
            fun create(badgeCounters: Set<BadgeCount>) =
                BadgeCountFactory.create(badgeCounters)

            @JvmStatic
            fun create(badgeCounters: Provider<Set<@JvmSuppressWildcards BadgeCount>>) =
                CountProvider(badgeCounters) as Factory<BadgeCountState>
        }

        override fun invoke() : BadgeCountState {
            // Nothing is cached between calls, so each state reflects whatever the provider
            // returns at that moment.
            return create(countersProvider())
        }

    }
}
