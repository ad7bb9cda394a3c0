package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.TournamentParticipant

/**
 * The participants of a tournament.
 */
class TournamentParticipantsResponse : ListResponse<TournamentParticipant>()
