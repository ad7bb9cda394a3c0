/*
 * Single-object response whose payload is parsed as TwoFactorAuthStatus, with no extra fields.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus

class TwoFactorAuthStatusResponse : SingleResponse<TwoFactorAuthStatus>()
