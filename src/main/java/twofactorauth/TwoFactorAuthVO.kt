/*
 * Immutable view state: visibility flags and the two styled button texts.
 */
package twofactorauth

data class TwoFactorAuthVO(
    val isHelpButtonVisible: Boolean,
    val isAuthCodeContentVisible: Boolean,
    val isBackupCodeContentVisible: Boolean,
    val useBackupCodeButtonText: CharSequence,
    val useAuthCodeButtonText: CharSequence
)
