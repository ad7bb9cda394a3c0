package com.lorremex.trading.data.types.cyraZo

import com.lorremex.trading.modules.cyraZo.CyraZoActivationState

/**
 * The answer of `v1/participation` (app/remote/api/ParticipationApi): the increased profit's
 * activation status, which `CyraZoApi.loadNeedActivate` reads. Written because no file holds it.
 */
class ActivationStatusResponse(
    val status: CyraZoActivationState? = null,
)
