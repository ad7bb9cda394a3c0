/*
 * Gives the single-item response wrapper a concrete HallOfFameTopTraders payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.hallOfFame.HallOfFameTopTraders

class HallOfFameTopTradersResponse : SingleResponse<HallOfFameTopTraders>()
