/*
 * Builds profile, country and authorization-snackbar objects by hand: each provide function takes
 * its dependencies as parameters and returns a new instance, keeping no state of its own. The
 * countries functions chain together: provideCountriesLoader turns ApiServices into a
 * CountriesLoader, which provideCountriesRepository then wraps, so wiring both needs the loader
 * built first.
 */
package app.profile.di

import app.cookies.ApiServices
import app.countries.CountriesLoader
import app.countries.CountriesRepository
import app.logo.SystemClock2
import app.profile.ProfileEditingInteractor
import app.profile.ProfileManager
import app.profile.ProfileMapper
import app.profile.ProfilePreferences
import app.profile.ProfileRepository
import app.profile.snackbar.AuthorizationSnackbarFactory
import app.profile2.ProfileRepository2
import app.profile2.SessionProfileSync
import app.splash.LogoutSessionUseCase
import auth.screens.AuthorizationSnackbarRepository
import com.lorremex.trading.common.analitycs.AppAnalytics

/**
 * Nothing is cached here, so repeated calls construct separate objects, and keeping a single
 * instance is up to the caller.
 */
object ProfileModule {

    fun provideAuthorizationSnackbar(
        appAnalytics: AppAnalytics,
        authManager: SessionProfileSync,
        authorizationScreenSnackbarRepository: AuthorizationSnackbarRepository,
    ): AuthorizationSnackbarFactory {
        return AuthorizationSnackbarFactory(
            appAnalytics,
            authManager,
            authorizationScreenSnackbarRepository,
        )
    }

    fun provideProfileRepository(
        profileRepository: ProfileRepository2,
    ): ProfileRepository {
        // The result wraps the given ProfileRepository2 rather than returning it as is.
        return ProfileRepository(profileRepository)
    }

    fun provideCountriesRepository(
        countriesLoader: CountriesLoader,
    ): CountriesRepository {
        return CountriesRepository(countriesLoader)
    }

    fun provideProfileEditingViewModel(
        logoutSessionUseCase: LogoutSessionUseCase,
        profileEditingMapper: ProfileMapper,
        profileEditingUseCase: ProfileManager,
        profilePrefs: ProfilePreferences,
        systemTimeProvider: SystemClock2,
    ): ProfileEditingInteractor {
        // Arguments are passed by position in constructor order, so they must follow any change to
        // that constructor's parameter order.
        return ProfileEditingInteractor(
            logoutSessionUseCase,
            profileEditingMapper,
            profileEditingUseCase,
            profilePrefs,
            systemTimeProvider,
        )
    }

    fun provideCountriesLoader(
        apiServiceProvider: ApiServices,
    ): CountriesLoader {
        return CountriesLoader(apiServiceProvider)
    }
}
