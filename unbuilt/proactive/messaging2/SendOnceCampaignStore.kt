/*
 * Keeps a list of campaign ids under a single storage key, wrapped in a TabNavigationController.
 * Each operation runs through pqifwFIZ5vHu1iU7w3hKPmrzPb with persistenceDispatcher. Adding or
 * removing an id reads the whole stored list, changes a copy, and writes it back.
 */
package proactive.messaging2

import DdgvPVCSmGo.YNSFiljZ3DAUrGLy1kwPLfKrmeQ
import DdgvPVCSmGo.pqifwFIZ5vHu1iU7w3hKPmrzPb
import persistence.ProactiveMessagingStorage

class SendOnceCampaignStore(
    private val storage: ProactiveMessagingStorage,
    private val persistenceDispatcher: YNSFiljZ3DAUrGLy1kwPLfKrmeQ,
) {

    /**
     * Gives an empty list when nothing is stored under the key.
     */
    suspend fun getSendOnceCampaignIds(): List<String> = pqifwFIZ5vHu1iU7w3hKPmrzPb(persistenceDispatcher) {
        storage.get(
            "ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS",
            TabNavigationController::class.java
        )?.campaignIds() ?: emptyList()
    }

    suspend fun removeSendOnceCampaignId(campaignId: String) = pqifwFIZ5vHu1iU7w3hKPmrzPb(persistenceDispatcher) {
        // Drops every copy of the id; an absent id rewrites the list unchanged.
        val updatedList = getSendOnceCampaignIds().filter { it != campaignId }
        storage.put(
            "ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS",
            TabNavigationController(updatedList),
            TabNavigationController::class.java
        )
    }

    suspend fun addSendOnceCampaignId(campaignId: String) = pqifwFIZ5vHu1iU7w3hKPmrzPb(persistenceDispatcher) {
        val updatedList = getSendOnceCampaignIds().toMutableList()
        // Nothing checks for duplicates, so adding a present id stores it twice; a later remove
        // drops both.
        updatedList.add(campaignId)
        storage.put(
            "ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS",
            TabNavigationController(updatedList),
            TabNavigationController::class.java
        )
    }

    private companion object
}
