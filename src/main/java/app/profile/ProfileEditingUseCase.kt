/*
 * Edits a user's profile by sending each change through profileLoader, then passing the resulting
 * passport and monolith profiles to profileRepository.applyProfiles so its cached current profiles
 * match. Reads come from profileRepository's cached values, and several methods stop early when
 * one of those is null.
 */
package app.profile

import app.countries.CountriesRepository

import app.profile2.ProfileRepository
import app.profile2.StatusUseCase

import com.lorremex.trading.data.types.Country
import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.ProfileCountry

class ProfileEditingUseCase(
    private val profileLoader: ProfileRepository,
    private val profileRepository: StatusUseCase,
    private val countriesRepository: CountriesRepository
) {

    suspend fun refreshProfile() {
        profileLoader.syncPassportProfile()
    }

    suspend fun updateCountry(profileCountry: ProfileCountry) {
        val monolithProfile = profileLoader.updateCountry(profileCountry)
        profileRepository.applyProfiles(getPassportProfile(), monolithProfile)
    }

    fun getMonolithProfile(): MonolithProfile? = profileRepository.currentMonolithProfileOrNull

    suspend fun getCountries(): List<Country> = countriesRepository.fetchCountries()


    suspend fun setReceiveNews(needReceiveNews: Boolean) {
        // With no cached monolith profile, nothing is sent or applied.
        val monolithProfile = profileRepository.currentMonolithProfileOrNull ?: return
        val newMonolithProfile = monolithProfile.copy(receiveNews = needReceiveNews)
        profileLoader.updateMonolithProfile(newMonolithProfile)
        // The request is sent even when no passport profile is cached; only the local apply is
        // skipped.
        getPassportProfile()?.let {
            profileRepository.applyProfiles(
                it, newMonolithProfile
            )
        }
    }

    suspend fun updatePassportProfile(newProfile: PassportProfile) {
        // Returns before any request when no passport profile is cached.
        getPassportProfile() ?: return
        val newPassport = profileLoader.updatePassportProfile(newProfile)
        profileRepository.applyProfiles(newPassport, getMonolithProfile())
    }

    fun getPassportProfile(): PassportProfile? = profileRepository.currentPassportProfile

    suspend fun updateEmail(email: String) {
        profileLoader.updateEmail(email)
        // The email is already sent here, so a missing cached profile skips only the local copy.
        val profile = getPassportProfile() ?: return
        profileRepository.applyProfiles(profile.copy(email = email), getMonolithProfile())
    }

}
