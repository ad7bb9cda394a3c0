package com.lorremex.trading.data.types.cyraZo

/**
 * The answer of `v1/participation` (app/remote/api/ParticipationApi): the increased profit's
 * activation status. Written because no file holds it; no file reads a field of it, so it holds
 * none.
 */
class ActivationStatusResponse
