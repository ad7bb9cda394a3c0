package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.Country

/**
 * The countries a user can pick, each read by CountryDeserializer.
 */
class CountriesResponse : ListResponse<Country>()
