/*
 * Wraps the unauthorized passport API for password sign-in, registration and two social auth
 * flows, each suspending on await and returning the response's data. All calls except the
 * SocialAuthData one send the mapped app info first, and only signIn and register pass the request
 * tracker to await.
 */
package app.profile2

import app.cookies.TradingApiServices
import net.ellazo.client.await
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.data.types.SocialAuthData
import tracking.RequestTracker

class AuthRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appInfoMapper: AppInfoMapper,
    private val appLoadingLogger: RequestTracker,
) {
    suspend fun signIn(data: SignInBody) =
        apiServiceProvider.getUnauthorizedPassportApiService().signIn(
            appInfoMapper.mapAppInfo(),
            data
        ).await(appLoadingLogger).data

    /**
     * Entries with null values are dropped before sending, so a map such as email to "a", promo to
     * null sends only email.
     */
    suspend fun register(data: Map<String, Any?>) =
        apiServiceProvider.getUnauthorizedPassportApiService().signUp(
            appInfoMapper.mapAppInfo(),
            data.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        ).await(appLoadingLogger).data

    // Social requests use the default (no) loading logger.
    suspend fun socialSignIn(data: SocialAuthData) =
        apiServiceProvider.getUnauthorizedPassportApiService().proceedSocialAuth(data)
            .await().data

    /**
     * Unlike the SocialAuthData overload, this one sends the mapped app info along with the
     * request map.
     */
    suspend fun socialSignIn(requestData: Map<String, Any>) =
        apiServiceProvider.getUnauthorizedPassportApiService().socialAuthMobile(
            appInfoMapper.mapAppInfo(),
            requestData
        ).await().data
}
