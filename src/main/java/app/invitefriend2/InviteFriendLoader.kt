package app.invitefriend2

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.invitefriend.InviteFriendCode
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrerStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendRulesInfo
import com.lorremex.trading.data.types.invitefriend.InviteFriendStatus
import net.ellazo.client.await

/**
 * Fetches the invite-a-friend data from the backend's REST calls, one request per call; a failed
 * request throws, so the store keeps what it held.
 */
class InviteFriendLoader(private val apiServiceProvider: TradingApiServices) {

    private val api get() = apiServiceProvider.inviteFriendApiService

    suspend fun loadStatus(): InviteFriendStatus = api.getStatus().await().data

    suspend fun loadRulesInfo(): InviteFriendRulesInfo = api.getRulesInfo().await().data

    suspend fun loadCode(): InviteFriendCode = api.getInviteCode().await().data

    suspend fun loadReferralStat(): InviteFriendReferralStat = api.getReferral().await().data

    suspend fun fetchReferrerStat(): InviteFriendReferrerStat = api.getReferrer().await().data
}
