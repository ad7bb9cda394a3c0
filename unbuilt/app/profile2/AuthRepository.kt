package app.profile2

import app.cookies.TradingApiServices
import coroutines.awaitResponse
import coroutines.awaitResult
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.data.types.SocialAuthData
import logging.AppLoadingLogger

/**
 * Every call uses the unauthorized passport service and returns only the response's data.
 */
class AuthRepository(
    private val apiServiceProvider: TradingApiServices,
    private val appInfoMapper: AppInfoMapper,
    private val appLoadingLogger: AppLoadingLogger,
) {
    suspend fun signIn(data: SignInBody) =
        apiServiceProvider.getUnauthorizedPassportApiService().signIn(
            appInfoMapper.mapAppInfo(),
            data
        ).awaitResponse(appLoadingLogger).data

    /**
     * This overload sends mapped app info plus a raw map through assetName, not signIn, and still
     * awaits with the loading logger.
     */
    suspend fun signIn(data: Map<String, Any>) =
        apiServiceProvider.getUnauthorizedPassportApiService().assetName(
            appInfoMapper.mapAppInfo(),
            data
        ).awaitResponse(appLoadingLogger).data

    // Social requests use the default (no) loading logger.
    suspend fun socialSignIn(data: SocialAuthData) =
        apiServiceProvider.getUnauthorizedPassportApiService().socialAuth(data)
            .awaitResult().data

    /**
     * Unlike socialAuth, this overload also sends mapped app info.
     */
    suspend fun socialSignIn(requestData: Map<String, Any>) =
        apiServiceProvider.getUnauthorizedPassportApiService().socialSignIn(
            appInfoMapper.mapAppInfo(),
            requestData
        ).awaitResult().data
}
