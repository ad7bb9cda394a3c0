package app.tables

import collection.IntKeyMap
import collection.IntKeyMaps

// Keys combine the first index, the second index shifted by 6 and the tier shifted by 12.
val table: IntKeyMap<CashierLauncher> = run {
    val base = Composer
    val primary   = base.primary().index()
    val secondary = base.secondary().index()
    val tier      = TierConfig.tier()

    // Each index must stay below 64 or the shifted fields overlap; for example, primary 2,
    // secondary 5 and tier 1 give 2 + 320 + 4096 = 4418.
    IntKeyMaps.of(
        primary or (primary shl 6) or (tier shl 12),
        CashierLauncher.fromSingle(base.primary()),

        primary or (secondary shl 6) or (tier shl 12),
        CashierLauncher(base.primary(), base.secondary(), tier),

        secondary or (primary shl 6) or (tier shl 12),
        CashierLauncher(base.secondary(), base.primary(), tier)
    )
}
