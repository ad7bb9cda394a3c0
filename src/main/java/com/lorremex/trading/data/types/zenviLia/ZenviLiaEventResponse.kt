package com.lorremex.trading.data.types.zenviLia

import com.lorremex.trading.data.SingleResponse

/**
 * Carries a single ZenviLiaEvent; all handling comes from SingleResponse.
 */
class ZenviLiaEventResponse : SingleResponse<ZenviLiaEvent>()
