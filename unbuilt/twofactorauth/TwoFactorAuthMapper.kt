package twofactorauth

import android.content.Context

import extensions.getColor
import app.logo.colorStrings
import app.logo.underlineStrings

import resources.R

class TwoFactorAuthMapper(context: Context) {

    // Cache
    private val backupCodeTitle: String by lazy { loadBackupCodeTitle(context) }
    private val backupCodeDescription: String by lazy { loadBackupCodeDescription(context) }
    /**
     * Inserts backupCodeDescription into the TOTP subtitle, so reading this resolves
     * backupCodeDescription first.
     */
    private val authCodeTitle: String by lazy { loadAuthCodeTitle(context, mapper = this) }
    /**
     * Inserts backupCodeTitle into the TOTP button string, so reading this resolves
     * backupCodeTitle first.
     */
    private val authCodeDescription: String by lazy { loadAuthCodeDescription(context, mapper = this) }
    private val textColor: Int by lazy { loadTextColor(context) }

    companion object {

        private fun loadAuthCodeTitle(context: Context, mapper: TwoFactorAuthMapper): String =
            context.getString(R.string.two_factor_auth_body_subtitle_totp, mapper.backupCodeDescription)

        private fun loadAuthCodeDescription(context: Context, mapper: TwoFactorAuthMapper): String =
            context.getString(R.string.two_factor_auth_totp_button, mapper.backupCodeTitle)

        private fun loadTextColor(context: Context): Int =
            getColor(context, R.color.string_color_highlight)

        private fun loadBackupCodeTitle(context: Context): String =
            context.getString(R.string.two_factor_auth_body_subtitle_backup_code)

        private fun loadBackupCodeDescription(context: Context): String =
            context.getString(R.string.two_factor_auth_body_title_backup_code)
    }

    /**
     * Colours and underlines each occurrence of backupCodeTitle inside authCodeDescription; cached
     * strings are reused.
     */
    private fun buildUseBackupCodeButtonText(): CharSequence =
        listOf(backupCodeTitle).let { subStrings ->
            authCodeDescription.colorStrings(color = textColor, subStrings).underlineStrings(subStrings)
        }


    /**
     * Colours and underlines backupCodeDescription inside authCodeTitle.
     */
    private fun buildBackupCodeContent(): CharSequence =
        listOf(backupCodeDescription).let { subStrings ->
            authCodeTitle.colorStrings(color = textColor, subStrings).underlineStrings(subStrings)
        }


    /**
     * Both button texts are rebuilt on every call, whatever the mode.
     */
    fun createViewState(twoFactorAuthMode: TwoFactorAuthMode, isHelpButtonVisible: Boolean) = TwoFactorAuthVO(
        isHelpButtonVisible = isHelpButtonVisible,
        isAuthCodeContentVisible = twoFactorAuthMode == TwoFactorAuthMode.AUTH_CODE,
        isBackupCodeContentVisible = twoFactorAuthMode == TwoFactorAuthMode.BACKUP_CODE,
        useBackupCodeButtonText = buildUseBackupCodeButtonText(),
        useAuthCodeButtonText = buildBackupCodeContent()
    )
}
