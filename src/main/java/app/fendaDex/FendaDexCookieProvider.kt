/*
 * Supplies session credentials for web content: cookies and headers are rebuilt on each call from
 * the current auth token, AppsFlyer UID and API host, and loading is handed straight to
 * FendaDexRepository.
 */
package app.fendaDex

import app.hostconfig.ApiEndpoints
import app.money.AppsFlyerUidProvider
import auth.keystore.AuthTokenProvider

class FendaDexCookieProvider(
    private val apiProvider: ApiEndpoints,
    private val authTokenUseCase: AuthTokenProvider,
    private val deviceIdProvider: AppsFlyerUidProvider,
    private val fendaDexUrlMapper: UrlBuilder,
    private val fendaDexRepository: FendaDexRepository,
) {
    fun getDeviceId(): String = fendaDexUrlMapper.buildUrl(apiProvider.getApiHost())

    suspend fun loadFendaDex() = fendaDexRepository.loadFendaDex()

    /**
     * Each pair becomes one cookie string scoped to the API host and all its subdomains, e.g.
     * authtoken=t; domain=.h; path=/, and requireNotNull throws IllegalArgumentException when no
     * token is present.
     */
    fun getAuthCookies(): List<String> = mapOf(
        "authtoken" to requireNotNull(authTokenUseCase.currentToken()),
        "device_id" to deviceIdProvider.appsFlyerUid,
        "device_type" to "android",
        "authorization_version" to "2",
    ).map { "${it.key}=${it.value}; domain=.${apiProvider.getApiHost()}; path=/" }

    /**
     * Same token rule as the cookies, but these headers carry no authorization_version.
     */
    fun getAuthHeaders(): Map<String, String> = mapOf(
        "Authorization-Token" to requireNotNull(authTokenUseCase.currentToken()),
        "Device-Id" to deviceIdProvider.appsFlyerUid,
        "Device-Type" to "android",
    )
}
