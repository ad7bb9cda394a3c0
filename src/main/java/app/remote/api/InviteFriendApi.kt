/*
 * Invite-a-friend endpoints: five parameterless GET calls. They return the user's status, the
 * rules text, the user's invite code, and referral and referrer statistics, each parsed into its
 * own response type.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.InviteFriendCodeResponse
import com.lorremex.trading.data.rest.api.response.InviteFriendReferralResponse
import com.lorremex.trading.data.rest.api.response.InviteFriendReferrerResponse
import com.lorremex.trading.data.rest.api.response.InviteFriendRulesInfoResponse
import com.lorremex.trading.data.rest.api.response.InviteFriendStatusResponse
import retrofit2.Call
import retrofit2.http.GET

internal interface InviteFriendApi {

  /**
   * Lets the caller check the invite-a-friend status before loading the other data.
   */
  @GET("v1/check_status")
  fun getStatus(): Call<InviteFriendStatusResponse>

  @GET("v1/rules/info")
  fun getRulesInfo(): Call<InviteFriendRulesInfoResponse>

  @GET("v1/invite_code")
  fun getInviteCode(): Call<InviteFriendCodeResponse>

  /**
   * The two stat calls hit separate paths and return separate types.
   */
  @GET("v1/stat/referral")
  fun getReferral(): Call<InviteFriendReferralResponse>

  @GET("v1/stat/referrer")
  fun getReferrer(): Call<InviteFriendReferrerResponse>

}
