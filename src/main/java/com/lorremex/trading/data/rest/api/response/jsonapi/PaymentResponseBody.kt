package com.lorremex.trading.data.rest.api.response.jsonapi

import com.lorremex.trading.data.SingleResponse

/** One payment method's deposit form (v3/payments/{payment_system}). */
class PaymentResponse : SingleResponse<PaymentMethodAttributes>()
