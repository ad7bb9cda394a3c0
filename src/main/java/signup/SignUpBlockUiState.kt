/*
 * Display form of the sign-up block; supportEmail is non-null, coming from the email text or the
 * fallback resource.
 */
package signup

import app.text.TextSource

data class SignUpBlockUiState(
    val supportEmail: TextSource,
)
