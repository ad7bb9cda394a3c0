/*
 * Selects which code entry the two-factor screen shows.
 */
package twofactorauth

enum class TwoFactorAuthMode {
    AUTH_CODE,
    BACKUP_CODE
}
