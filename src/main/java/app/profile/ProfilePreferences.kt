/*
 * Stores profile timestamps in milliseconds in the "preferences.profile" store. Both default to 0
 * until first written, so the email cooldown check treats an unset value as expired.
 */
package app.profile

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class ProfilePreferences : PreferenceStore("preferences.profile") {

    var lastEmailConfirmationTimeMs by PreferenceDelegate(
        name = "last_email_confirmation_time_ms",
        defaultValue = 0L,
        Long::class
    )

    var lastLowBalanceDepositProposalShowTimeMs by PreferenceDelegate(
            name = "last_low_balance_dep_proposal_show_time",
            defaultValue = 0L,
            Long::class
    )

    companion object
}
