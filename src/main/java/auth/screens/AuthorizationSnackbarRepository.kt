package auth.screens

import androidx.annotation.StringRes
import ui.snackbar.SnackbarType

/**
 * Holds one snackbar that the authorization screen shows when it next attaches, e.g. after a
 * logout or an account deletion that sent the user back there. Reading it clears it, so each
 * message is shown once.
 */
class AuthorizationSnackbarRepository {

    private var type: SnackbarType? = null

    @StringRes
    private var messageRes: Int? = null

    /** The pending type and message resource, or nulls when none is pending; clears them. */
    fun pendingSnackbar(): Pair<SnackbarType?, Int?> {
        val pending = type to messageRes
        type = null
        messageRes = null
        return pending
    }
}
