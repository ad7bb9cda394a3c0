package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse

/** The provider page that a linked payment method opens (POST payments). */
class PaymentMethodLinkResponse : SingleResponse<PaymentProviderData>()
