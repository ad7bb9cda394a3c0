/*
 * Gives the list response wrapper OhlcQuote as its element type, one entry per candle.
 */
package com.lorremex.trading.data.rest.api.response

import app.candles.OhlcQuote
import com.lorremex.trading.data.ListResponse

class CandlesResponse : ListResponse<OhlcQuote>()
