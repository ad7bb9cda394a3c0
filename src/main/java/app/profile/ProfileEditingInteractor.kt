/*
 * Applies profile edits by comparing an edited value object with the stored passport and monolith
 * profiles and sending only the parts that differ through the use case. updateProfile checks
 * personal data first, then country, then email. An email change also stores the current time and
 * then logs the session out. createProfileEditingVO needs both profiles and includes whether the
 * one-hour email confirmation cooldown has passed.
 */
package app.profile

import app.session.SplashScreenRunner
import app.profile.ProfileEditingUseCase as ProfileManager
import app.logo.SystemClock2
import com.lorremex.trading.data.types.Country
import java.util.concurrent.TimeUnit

class ProfileEditingInteractor(
    private val logoutSessionUseCase: SplashScreenRunner,
    private val profileEditingMapper: ProfileMapper,
    private val profileEditingUseCase: ProfileManager,
    private val profilePrefs: ProfilePreferences,
    private val systemTimeProvider: SystemClock2
) {

    /**
     * Expired only strictly after one hour past the stored time; for example, saved at 1,000,000
     * ms means expired from 4,600,001 ms. With the default 0 it counts as expired at once.
     */
    fun isEmailConfirmationCooldownExpired(): Boolean {

        val time = profilePrefs.lastEmailConfirmationTimeMs + COOLDOWN_MS
        return systemTimeProvider.now() > time
    }

    suspend fun updateProfile(newProfileEditingVO: ProfileEditingVO) {

        // Email is ignored here because the email branch below handles it. requireNotNull throws
        // only if the passport profile becomes null between the check and this call.
        if (hasPersonalDataChanged(newProfileEditingVO, true)) {
            profileEditingUseCase.updatePassportProfile(
                newProfileEditingVO.toPassportProfile(
                    requireNotNull(profileEditingUseCase.getPassportProfile())
                )
            )
        }

        if (isCountryChanged(newProfileEditingVO)) {
            profileEditingUseCase.updateCountry(newProfileEditingVO.toProfileCountry())
        }

        if (isEmailChanged(newProfileEditingVO.email)) {

            profileEditingUseCase.updateEmail(newProfileEditingVO.email)
            // Runs after updateEmail and before logout, so the cooldown starts from the accepted
            // email change.
            saveEmailConfirmationTime()
            logoutSessionUseCase.logout()
        }
    }

    private fun saveEmailConfirmationTime() {
        profilePrefs.lastEmailConfirmationTimeMs = systemTimeProvider.now()
    }

    fun isCountryChanged(newProfileEditingVO: ProfileEditingVO): Boolean {

        // Without a monolith profile no change is reported, so the country is never updated.
        val profile = profileEditingUseCase.getMonolithProfile() ?: return false
        return !(newProfileEditingVO.countryIso == profile.countryIso
                && newProfileEditingVO.countryName == profile.countryName)
    }

    fun hasPersonalDataChanged(newProfileEditingVO: ProfileEditingVO, ignoreEmail: Boolean): Boolean {

        val profile = profileEditingUseCase.getPassportProfile() ?: return false

        // Stored nulls compare as empty strings, so an empty edited field against a null stored
        // value counts as unchanged.
        return (newProfileEditingVO.firstName == (profile.firstName ?: "")
                && newProfileEditingVO.lastName == (profile.lastName ?: "")
                && newProfileEditingVO.birthday == (profile.birthday ?: "")
                && (ignoreEmail || newProfileEditingVO.email == profile.email))
                .not()
    }

    fun createProfileEditingVO(): ProfileEditingVO? {
        val profile = profileEditingUseCase.getPassportProfile()
        val profileStatus = profileEditingUseCase.getMonolithProfile()
        return when {
            profile != null && profileStatus != null -> profileEditingMapper.map(
                profile,
                profileStatus,
                isEmailConfirmationCooldownExpired()
            )
            else -> null
        }
    }

    suspend fun getCountries(): List<Country> = profileEditingUseCase.getCountries()

    /**
     * With no passport profile the right side is null, so any email counts as changed.
     */
    fun isEmailChanged(email: String): Boolean = email != profileEditingUseCase.getPassportProfile()?.email

    suspend fun refreshAndSaveEmailConfirmationTime() {
        profileEditingUseCase.refreshProfile()
        saveEmailConfirmationTime()
    }

    companion object {
        // Minimum time between email confirmation attempts
        private val COOLDOWN_MS = TimeUnit.HOURS.toMillis(1)
    }
}
