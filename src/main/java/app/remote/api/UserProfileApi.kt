/*
 * Retrofit calls for a user profile: read, patch, block, sync, change email, resend verification,
 * sign out and read two-factor status. Each returns an unsent Call, and sync, resend and signOut
 * post no body.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.PassportProfileResponse
import com.lorremex.trading.data.rest.api.response.TwoFactorAuthStatusResponse
import com.lorremex.trading.data.types.BlockProfile
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.ProfileEmail
import retrofit2.http.PATCH
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserProfileApi {

    @GET("v1/user_profile")
    fun getProfile(): Call<PassportProfileResponse>

    /**
     * Same GET as getProfile, but adds the given token as an Authorization-Token header on this
     * request only.
     */
    @GET("v1/user_profile")
    fun getProfileWithToken(
        @Header("Authorization-Token") token: String
    ): Call<PassportProfileResponse>

    /**
     * The response is parsed as PassportProfileResponse, the same type getProfile returns.
     */
    @PATCH("v1/user_profile")
    fun updateProfile(@Body profile: PassportProfile): Call<PassportProfileResponse>

    @POST("v1/user_profile/block")
    fun blockProfile(@Body blockProfile: BlockProfile): Call<EmptyResponse>

    @POST("v1/user_profile/sync")
    fun sync(): Call<EmptyResponse>

    @POST("v1/user_profile/email")
    fun changeEmail(@Body profileEmail: ProfileEmail): Call<EmptyResponse>

    @POST("v1/user_profile/email/resend")
    fun resendEmailVerification(): Call<EmptyResponse>

    @POST("v1/sign_out")
    fun signOut(): Call<EmptyResponse>

    @GET("v1/2fa")
    fun getTwoFactorStatus(): Call<TwoFactorAuthStatusResponse>
}
