package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.Locales

/**
 * The languages of the platform.
 */
class LocalesResponse : SingleResponse<Locales>()
