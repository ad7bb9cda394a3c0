/*
 * Single-object response whose payload is parsed as TwoFactorAuthToken, with no extra fields.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.authentification.TwoFactorAuthToken

class TwoFactorAuthTokenResponse : SingleResponse<TwoFactorAuthToken>()
