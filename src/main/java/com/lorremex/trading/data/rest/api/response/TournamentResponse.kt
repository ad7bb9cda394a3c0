package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.Tournament

/**
 * One tournament.
 */
class TournamentResponse : SingleResponse<Tournament>()
