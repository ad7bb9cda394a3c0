package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.Tournament

/**
 * The tournaments.
 */
class TournamentsResponse : ListResponse<Tournament>()
