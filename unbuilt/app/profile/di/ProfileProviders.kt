/*
 * Builds profile objects by passing the given dependencies straight into their constructors. Each
 * call returns a new instance and keeps no state, so the calls can be made in any order.
 */
package app.profile.di

import app.profile.ProfileEditingInteractor
import app.profile.ProfileManager
import app.profile.ProfileMapper
import app.profile.data.ProfileLoader
import app.profile2.ProfileRepository
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.ProfileAnalytics

object ProfileProviders {
    /**
     * Returns a ProfileManager, not a view-model type, built from the loader and both repositories
     * in this argument order.
     */
    fun createProfileViewModel(
        profileLoader: ProfileLoader,
        profileRepository: ProfileRepository,
        countriesRepository: app.countries.CountriesRepository
    ): ProfileManager {
        return ProfileManager(profileLoader, profileRepository, countriesRepository)
    }

    /**
     * Takes no dependencies and returns a new ProfileMapper on every call.
     */
    fun createProfileCache(): ProfileMapper {
        return ProfileMapper()
    }

    fun createProfileAnalytics(
        userEventCatcher: AnalyticsEventSender,
        profileRepository: ProfileRepository,
        profileEditingInteractor: ProfileEditingInteractor
    ): ProfileAnalytics {
        return ProfileAnalytics(userEventCatcher, profileRepository, profileEditingInteractor)
    }
}
