/*
 * Retrofit endpoints for authentication: sign-up, sign-in, social login, nonce requests,
 * two-factor validation, password reminders, config and traffic tracking. Each method only builds
 * a Call, and nothing is sent until the caller executes or enqueues it. Relative paths resolve
 * against the base URL of the Retrofit instance that creates this interface.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.AuthConfigResponse
import com.lorremex.trading.data.rest.api.response.AuthResponse
import com.lorremex.trading.data.rest.api.response.NonceResponse
import com.lorremex.trading.data.rest.api.response.SocialAuthResponse
import com.lorremex.trading.data.rest.api.response.TrackTokenResponse
import com.lorremex.trading.data.rest.api.response.TwoFactorAuthTokenResponse
import com.lorremex.trading.data.types.NonceRequestBody
import com.lorremex.trading.data.types.PasswordRemindBody
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.data.types.SocialAuthData
import com.lorremex.trading.data.types.authentification.TwoFactorAuthBackup
import com.lorremex.trading.data.types.authentification.TwoFactorAuthOtp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    /**
     * The body is a free-form map. JvmSuppressWildcards keeps its value type as Object rather than
     * a wildcard, which Retrofit cannot resolve to a converter.
     */
    @POST("v1/sign_up")
    fun signUp(@Header("App-Info") appInfo: String, @Body data: Map<String, @JvmSuppressWildcards Any>): Call<AuthResponse>

    @POST("v2/oauth/mobile")
    fun socialAuthMobile(
        @Header("App-Info") appInfo: String, @Body data: Map<String, @JvmSuppressWildcards Any>
    ): Call<SocialAuthResponse>

    @POST("v2/nonce")
    fun requestNonce(@Body request: NonceRequestBody): Call<NonceResponse>

    @POST("v1/2fa/validate/backup")
    fun validateBackupCode(@Body data: TwoFactorAuthBackup): Call<TwoFactorAuthTokenResponse>

    @GET("v1/config")
    fun getAuthConfig(): Call<AuthConfigResponse>

    @POST("v1/oauth/proceed")
    fun proceedSocialAuth(@Body data: SocialAuthData): Call<SocialAuthResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL.
     */
    @POST("/traffic-tracker/v1/track/mobile")
    fun trackMobile(@Body data: Map<String, @JvmSuppressWildcards Any>): Call<TrackTokenResponse>

    @POST("v2/sign_in")
    fun signIn(@Header("App-Info") appInfo: String, @Body request: SignInBody): Call<AuthResponse>

    @POST("v1/password/remind")
    fun remindPassword(@Body data: PasswordRemindBody): Call<EmptyResponse>

    /**
     * Shares its response type with validateBackupCode, so both two-factor routes yield the same
     * token response.
     */
    @POST("v1/2fa/validate/otp")
    fun validateOtp(@Body data: TwoFactorAuthOtp): Call<TwoFactorAuthTokenResponse>
}
