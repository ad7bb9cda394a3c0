/*
 * Declares two suspending calls, each bound by an annotation to a path. One returns a list of
 * AccountState, and the other sends a CtsRequest and returns a CtsResponse.
 */
package proactive.messaging2

import campaigns.AccountState
import cts.CtsRequest
import cts.CtsResponse
import pQCzzVVvKjhtIb.N1gkUAnTPweSyq7TdQjLbrLkEx
import pQCzzVVvKjhtIb.d8ucud756CAXERiu5
import pQCzzVVvKjhtIb.g5E0V083wXFXqSx18Mpt
import pQCzzVVvKjhtIb.gBtV5ptUZY7M8FRwcMj3ULlw

interface CampaignApi {

    /**
     * The integrationId argument fills the {integrationId} placeholder in this path.
     */
    @g5E0V083wXFXqSx18Mpt("/embeddable/campaigns/{integrationId}")
    suspend fun fetchCampaigns(
        @gBtV5ptUZY7M8FRwcMj3ULlw("integrationId") integrationId: String,
    ): List<AccountState>

    @N1gkUAnTPweSyq7TdQjLbrLkEx("/api/v2/cts/proactive_message")
    suspend fun postCtsMessage(
        @d8ucud756CAXERiu5 ctsRequest: CtsRequest,
    ): CtsResponse
}
