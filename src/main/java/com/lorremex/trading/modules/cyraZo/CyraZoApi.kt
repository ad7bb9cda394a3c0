package com.lorremex.trading.modules.cyraZo

import app.cookies.TradingApiServices
import retrofit2.await

/**
 * Written because no file holds it: the increased profit's backend calls (`CyraZoFactory.provideCyraZoApi`
 * builds it from the app's REST clients). `CyraZoStore.fetchNeedActivate` loads through it whether the offer
 * still waits for its activation: the activation status of `v1/participation` (ParticipationApi).
 */
class CyraZoApi(private val apiServiceProvider: TradingApiServices) {

    suspend fun loadNeedActivate(): Boolean =
        apiServiceProvider.getParticipationApiService().getParticipation().await().status == CyraZoActivationState.ACTIVATION_ENABLED
}
