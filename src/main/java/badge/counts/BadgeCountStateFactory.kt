package badge.counts

import badges.BadgeCounter
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import settings.SettingsTab

object BadgeCountStateFactory {

    fun create(badgeCounters: Set<BadgeCounter>) = SettingsTab(
        settingsBadgeCounters = badgeCounters
    )

    /**
     * Built only through the companion's create, which hands callers the Factory interface rather
     * than this class. Wildcard suppression keeps the Java-visible type as Set<BadgeCounter> without
     * variance wildcards.
     */
    class StateProvider private constructor (
            private val countersProvider: Provider<Set<@JvmSuppressWildcards BadgeCounter>>
        ) : Factory<SettingsTab>{

        companion object {
            @JvmStatic
            fun create(badgeCounters: Set<BadgeCounter>) =
                BadgeCountStateFactory.create(badgeCounters)

            @JvmStatic
            fun create(badgeCounters: Provider<Set<@JvmSuppressWildcards BadgeCounter>>) =
                StateProvider(badgeCounters) as Factory<SettingsTab>
        }

        // Asks the provider on every call, so each SettingsTab is new and holds whatever counter
        // set the provider returns then.
        override fun invoke() : SettingsTab {
            return create(countersProvider())
        }

    }
}
