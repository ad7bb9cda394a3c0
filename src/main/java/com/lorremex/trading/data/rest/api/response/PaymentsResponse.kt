package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse

/** The payment groups offered in one country (v3/payments). */
class PaymentsResponse : ListResponse<PaymentGroup>()
