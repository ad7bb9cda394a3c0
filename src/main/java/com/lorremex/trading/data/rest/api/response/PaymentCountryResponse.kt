/*
 * Specializes ListResponse to a list of PaymentCountry entries, adding no members.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse

class PaymentCountryResponse: ListResponse<PaymentCountry>()
