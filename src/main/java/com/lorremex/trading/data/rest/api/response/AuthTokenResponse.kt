/*
 * Typed single-item response whose payload is read as an AuthToken value.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.BaseSingleResponse
import com.lorremex.trading.data.types.AuthToken

class AuthTokenResponse : BaseSingleResponse<AuthToken>()
