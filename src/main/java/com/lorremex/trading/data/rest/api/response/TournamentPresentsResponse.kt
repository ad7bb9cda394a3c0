package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.TournamentPresent

/**
 * Prizes waiting to be received.
 */
class TournamentPresentsResponse : ListResponse<TournamentPresent>()
