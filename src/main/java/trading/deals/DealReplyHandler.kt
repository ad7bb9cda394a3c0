/*
 * Handles the reply to a single deal request identified by ref. On success, the reply's uuid goes
 * to onPhoenixReplyDeal together with ref. If the response also has a numeric "radius" field, it
 * is parsed as BoDealData and mapped to a DrtDeal, which is passed to onPhoenixReplyDrtDeal first.
 * On errors, onDealError receives ref, and then every deal listener gets the error list.
 */
package trading.deals

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BoDealData
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import welbeLix.PhoenixReplyListener

internal class DealReplyHandler<T : Deal>(
    channelEvent: String,
    private val ref: Long,
    private val onPhoenixReplyDeal: (Long, String) -> Unit,
    private val onPhoenixReplyDrtDeal: (DrtDeal) -> Unit = {},
    private val onDealError: (Long) -> Unit,
    private val dealListeners: Set<DealsManager.DealsListener<T>>,
    private val gson: Gson,
    private val dealMapper: DealMapper,
) : PhoenixReplyListener<BaseReplyPayload>(channelEvent) {
    companion object {
        private val DUPLICATE_ERROR_CODES = setOf("duplicate_deal")
    }

    // A readable "radius" number is the only sign of a DrtDeal, and the cast throws if the mapper
    // returns another Deal type.
    private fun parseDrtDeal(replyPhoenixResponse: BaseReplyPayload): DrtDeal? {
        val response = replyPhoenixResponse.response
        val drtDeal =
            response?.get("radius")?.asDouble
                ?.run {
                    val deal: BoDealData = gson.fromJson(response, BoDealData::class.java)
                    dealMapper.map(deal) as DrtDeal
                }
        return drtDeal
    }

    override fun onErrors(errors: List<Error>) {
        onDealError(ref)
        dealListeners.forEach {
            it.onErrors(errors)
        }
    }

    override fun onReply(replyPhoenixResponse: BaseReplyPayload) {
        val response: JsonObject? = replyPhoenixResponse.response
        val uuid = response?.get("uuid")?.asString
        val drtDeal = parseDrtDeal(replyPhoenixResponse)
        if (drtDeal != null) {
            onPhoenixReplyDrtDeal(drtDeal)
        }
        // A reply without a uuid throws IllegalArgumentException here, after any DrtDeal callback
        // has already run.
        onPhoenixReplyDeal(ref, requireNotNull(uuid))
    }

    // Only duplicate_deal is reported to the base listener as an ignored error code.
    override fun isIgnoredErrorCode(code: String): Boolean = DUPLICATE_ERROR_CODES.contains(code)
}
