/*
 * Exposes two remote profile services, a passport service and a monolith service, as suspend
 * functions. Each method asks the injected TradingApiServices for the service on every call, sends
 * one request, awaits it and returns the data field of the response. No state is kept between
 * calls, so the methods can be called in any order.
 */
package app.profile2

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.ProfileCountry
import com.lorremex.trading.data.types.ProfileEmail
import javax.inject.Inject
import net.ellazo.client.await

class ProfileRepository @Inject constructor(
    private val apiServiceProvider: TradingApiServices
) {

    suspend fun updatePassportProfile(newProfile: PassportProfile): PassportProfile {
        return apiServiceProvider.getAuthorizedPassportApiService().updateProfile(newProfile).await().data
    }

    suspend fun fetchPassportProfile(): PassportProfile {
        return apiServiceProvider.getAuthorizedPassportApiService().getProfile().await().data
    }

    /**
     * Country changes go to the monolith service and return the whole updated monolith profile,
     * not just the country.
     */
    suspend fun updateCountry(profileCountry: ProfileCountry): MonolithProfile {
        return apiServiceProvider.getMonolithApiService().updateProfileCountry(profileCountry).await().data
    }

    suspend fun fetchMonolithProfile(): MonolithProfile {
        return apiServiceProvider.getMonolithApiService().getProfile().await().data
    }

    suspend fun updateMonolithProfile(monolithProfile: MonolithProfile): MonolithProfile {
        return apiServiceProvider.getMonolithApiService().updateProfile(monolithProfile).await().data
    }

    /**
     * Awaited only for completion; the response is discarded.
     */
    suspend fun syncPassportProfile() {
        apiServiceProvider.getAuthorizedPassportApiService().sync().await()
    }

    suspend fun fetchPassportProfileByToken(token: String): PassportProfile {
        return apiServiceProvider.getAuthorizedPassportApiService().getProfileWithToken(token).await().data
    }

    suspend fun fetchMonolithProfileByToken(token: String): MonolithProfile {
        return apiServiceProvider.getMonolithApiService().getProfileByToken(token).await().data
    }

    /**
     * The address is wrapped in ProfileEmail before sending, and the awaited result is dropped, so
     * the caller gets no profile back.
     */
    suspend fun updateEmail(email: String) {
        apiServiceProvider.getAuthorizedPassportApiService().changeEmail(ProfileEmail(email)).await()
    }
}
