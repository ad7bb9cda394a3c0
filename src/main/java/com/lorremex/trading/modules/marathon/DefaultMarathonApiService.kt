package com.lorremex.trading.modules.marathon

import app.cookies.ApiException
import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonLeaderboardItem
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import com.lorremex.trading.data.types.marathon.MarathonStageProgress
import net.ellazo.client.await

/**
 * The marathon's calls to the backend ([app.remote.api.MarathonApi]), the loader that
 * MarathonModule builds when no other is injected. No file of the first commit holds it: written
 * from the [MarathonRepository] contract it fills. What the backend does not know (404) is null.
 */
internal class DefaultMarathonApiService(
    private val apiServiceProvider: TradingApiServices,
) : MarathonRepository {

    private val api get() = apiServiceProvider.marathonApiService

    override suspend fun getLeaderboard(eventId: String, stageId: String, top: Int, around: Int): List<MarathonLeaderboardItem>? =
        orNull { api.getLeaderboard(eventId, stageId, top, around).await().data }

    override suspend fun openLootbox(eventId: String, stageId: String, boxId: String): MarathonOpenedLootbox? =
        orNull { api.buyLootbox(eventId, stageId, boxId).await().data }

    override suspend fun getEvent(eventId: String): MarathonEvent? =
        orNull { api.registerForEvent(eventId).await().data }

    override suspend fun getEvents(status: String, regCountryIso: String): List<MarathonEvent>? =
        orNull { api.getEvents(status, regCountryIso).await().data }

    override suspend fun getStageProgress(eventId: String, stageId: String): MarathonStageProgress? =
        orNull { api.getStageProgress(eventId, stageId).await().data }

    override suspend fun getLootboxes(eventId: String): List<MarathonLootbox>? =
        orNull { api.getLootboxes(eventId).await().data }

    private inline fun <T> orNull(call: () -> T): T? = try {
        call()
    } catch (e: ApiException) {
        if (e.statusCode == 404) null else throw e
    }
}
