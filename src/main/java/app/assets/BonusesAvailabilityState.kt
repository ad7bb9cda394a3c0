/*
 * Stores two popup-related values in the "preferences.popup" preference store: the last doc
 * verification list status as an enum, with INITIAL as its default, and the last time the email
 * confirmation popup was shown, in milliseconds.
 */
package app.assets

import app.verification.notify.DocVerificationStatus as DocVerificationListStatus
import delegates.EnumProperty
import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class BonusesAvailabilityState : PreferenceStore("preferences.popup") {

    var lastDocVerificationListStatus: DocVerificationListStatus by EnumProperty(
        "LAST_DOC_VERIFICATION_LIST_STATUS",
        DocVerificationListStatus.INITIAL,
        DocVerificationListStatus.values().toSet()
    )

    var lastEmailConfirmationPopupShowTimeMs: Long by PreferenceDelegate("LAST_EMAIL_CONFIRMATION_POPUP_SHOW_TIME_MS", 0L, Long::class)

    companion object
}
