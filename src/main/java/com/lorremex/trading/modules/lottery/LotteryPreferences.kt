/*
 * Persists the id of the last lottery seen, which is null until one is stored.
 */
package com.lorremex.trading.modules.lottery

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class LotteryPreferences : PreferenceStore("preferences.lottery") {

    companion object

    var lastSeenLotteryId: String? by PreferenceDelegate<String?>(
        "last_seen_lottery_id",
        null,
        String::class
    )
}
