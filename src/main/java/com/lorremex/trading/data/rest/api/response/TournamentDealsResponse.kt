/*
 * Single-payload response typed to TournamentDeals, adding no members of its own.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.deal.tournament.TournamentDeals

class TournamentDealsResponse : SingleResponse<TournamentDeals>()
