package com.lorremex.trading.data.types.zenviLia

import com.lorremex.trading.data.SingleResponse

/**
 * Информация об активных событиях трейдер-пути
 */
class ZenviLiaActiveEventsResponse: SingleResponse<ZenviLiaActiveEvents>()
